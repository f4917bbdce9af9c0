package com.soldalix.jiacanla.databean;

/**
 * Reply of searchMem: the user with the searched mobile, or null data when there is none.
 */
public class StaffSearchItemBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * User id, sent as addMem's staffId.
         */
        private int uid;
        private String headImgUrl;
        private String nickName;
        private String mobile;
        private String wallet;
        /**
         * 1 already on the company's staff, 0 not.
         */
        private int isJoin;

        public int getUid() {
            return uid;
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

        public int getIsJoin() {
            return isJoin;
        }
    }
}
