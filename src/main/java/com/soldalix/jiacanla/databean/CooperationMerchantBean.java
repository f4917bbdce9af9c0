/*
 * Holds the merchants bound to the company as a flat list with no count, unlike the paged replies.
 * Each DataBean has the id, name and contact fields that a merchant row needs.
 */
package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of mercList: the merchants bound to the company.
 */
public class CooperationMerchantBean extends BaseCallbackData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Merchant id, sent back as editMerc's user_id.
         */
        private int uid;
        private String name;
        private String contactOne;
        private String contactPerson;
        private String contactArea;
        /**
         * 1 shown, 2 hidden.
         */
        private int isopen;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getContactOne() {
            return contactOne;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactArea() {
            return contactArea;
        }

        /**
         * Returns 0 when the field is missing, a value that is neither the shown state nor the
         * hidden state.
         */
        public int getIsopen() {
            return isopen;
        }
    }
}
