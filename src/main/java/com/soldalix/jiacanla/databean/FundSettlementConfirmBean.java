/*
 * Holds the orders of one settlement as a count plus a list of order rows, the same shape the
 * other paged replies use.
 */
package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of singleSettlementList: one page of the orders in a settlement.
 */
public class FundSettlementConfirmBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order row. All four fields are text taken straight from the reply, so a missing
         * field reads as null, not as a default.
         */
        public static class ListBean {
            private String orderNum;
            private String ctime;
            private String nickName;
            /**
             * The price stays a String, so amounts are shown exactly as received, with no float
             * rounding.
             */
            private String price;

            public String getOrderNum() {
                return orderNum;
            }

            public String getCtime() {
                return ctime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
