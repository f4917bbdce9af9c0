package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of memList: the company's staff.
 */
public class StaffCompanyItemBean extends BaseCallbackData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Membership id, sent as delMem's staffId.
         */
        private int memid;
        private String headImgUrl;
        private String nickName;
        private String mobile;
        private String wallet;
        /**
         * Ticked in the batch recharge list; kept on the client only.
         */
        private transient boolean selected;

        public int getMemid() {
            return memid;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWallet() {
            return wallet;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
