/*
 * Holds the members that a batch recharge reached. CommonUtils.rechargeSucData keeps these rows
 * for the result screen.
 */
package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of memAddWallet: the members that were recharged.
 */
public class RechargeResultItemBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has no count, unlike the paged replies, so the size of the list is the whole result.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickName;
            private String mobile;
            /**
             * Balance after the recharge.
             */
            private String wallet;

            public String getNickName() {
                return nickName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWallet() {
                return wallet;
            }
        }
    }
}
