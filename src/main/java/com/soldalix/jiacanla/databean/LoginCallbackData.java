/*
 * Holds the login reply. DataBean is the object that CommonUtils.saveLoginData stores as JSON and
 * that isHaveLogin reads back, so any field added here also survives a restart. Only the profile
 * fields have setters, so screens can update the cached profile in place while token, uid and
 * mobile stay as received.
 */
package com.soldalix.jiacanla.databean;

/**
 * Reply of the three login calls: the session token and the company's profile.
 */
public class LoginCallbackData extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A null or empty token makes isHaveLogin treat the stored login as absent.
         */
        private String token;
        /**
         * Company id, shown in the QR code.
         */
        private int uid;
        private String mobile;
        private String name;
        private String contactOne;
        private String contactTwo;
        private String contactPerson;
        private String contactArea;
        /**
         * Number of staff.
         */
        private int memnum;

        public String getToken() {
            return token;
        }

        public int getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        /**
         * The setters change only the bean in memory. A change is stored only when saveLoginData
         * is called again with this bean.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getContactOne() {
            return contactOne;
        }

        public void setContactOne(String contactOne) {
            this.contactOne = contactOne;
        }

        public String getContactTwo() {
            return contactTwo;
        }

        public void setContactTwo(String contactTwo) {
            this.contactTwo = contactTwo;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactArea() {
            return contactArea;
        }

        public void setContactArea(String contactArea) {
            this.contactArea = contactArea;
        }

        public int getMemnum() {
            return memnum;
        }

        public void setMemnum(int memnum) {
            this.memnum = memnum;
        }
    }
}
