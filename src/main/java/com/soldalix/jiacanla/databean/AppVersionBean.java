/*
 * Holds the version reply. getData() returns null when the reply had no data object, so callers
 * check it before they read any version field.
 */
package com.soldalix.jiacanla.databean;

/**
 * Reply of appVersionUpdate: the newest app version.
 */
public class AppVersionBean extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Dotted version such as "1.2.3".
         */
        private String versionName;
        private String versionDesc;
        private String downloadUrl;
        /**
         * 1 means the update is required.
         */
        private int mustUpdate;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * Returns 0 when the field was absent, because an int field defaults to 0, which is not
         * the required case.
         */
        public int getMustUpdate() {
            return mustUpdate;
        }
    }
}
