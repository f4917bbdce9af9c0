/*
 * Holds one page of recharge entries as a count plus a list. Each entry pairs the amount with the
 * balance it produced, and both are kept as text.
 */
package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of chargeLog: one page of the company's wallet recharges.
 */
public class RechargeLogItemBean extends BaseCallbackData {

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
         * One recharge entry. money and wallet are strings, so any sum or comparison must parse
         * them first.
         */
        public static class ListBean {
            private String headImgUrl;
            private String nickName;
            /**
             * Amount recharged.
             */
            private String money;
            /**
             * Balance after the recharge.
             */
            private String wallet;
            private String cTime;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMoney() {
                return money;
            }

            public String getWallet() {
                return wallet;
            }

            public String getCTime() {
                return cTime;
            }
        }
    }
}
