package com.soldalix.jiacanla.databean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of comSettlement: one page of the company's settlements.
 */
public class FundSettlementBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of settlements, not only this page.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable because it is handed to FundSettlementConfirmActivity in a Bundle.
         */
        public static class ListBean implements Serializable {
            /**
             * Settlement id, sent as singleSettlementList's item_id.
             */
            private int id;
            private String starttime;
            private String endtime;
            private String comName;
            private String money;
            /**
             * 1 unpaid, 2 paid.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getComName() {
                return comName;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
