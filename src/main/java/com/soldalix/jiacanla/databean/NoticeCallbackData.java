package com.soldalix.jiacanla.databean;

/**
 * Reply of announcement: the text shown in the main screen's broadcast line.
 */
public class NoticeCallbackData extends BaseCallbackData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
