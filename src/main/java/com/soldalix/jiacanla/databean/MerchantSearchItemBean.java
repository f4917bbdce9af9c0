/*
 * Serves both the search reply and the open-list reply, because both return one page as a count
 * plus a list of merchant rows.
 */
package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of searchMerc and openMercList: one page of merchants the company may add.
 */
public class MerchantSearchItemBean extends BaseCallbackData {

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
         * One merchant row. Compared with CooperationMerchantBean's rows, it carries a logo, a
         * mobile and the bind flag instead of the contact person and visibility.
         */
        public static class ListBean {
            /**
             * Merchant id, sent as addMerc's merc_id.
             */
            private int uid;
            private String logo;
            private String name;
            private String mobile;
            private String contactArea;
            /**
             * 1 already bound to the company, 0 not.
             */
            private int isBind;

            public int getUid() {
                return uid;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getContactArea() {
                return contactArea;
            }

            /**
             * Returns 0 when the field is absent, the same value as not bound.
             */
            public int getIsBind() {
                return isBind;
            }
        }
    }
}
