package com.soldalix.jiacanla.databean;

import java.util.List;

/**
 * Reply of companyBannerList: one entry per banner picture.
 */
public class BannerListCallbackData extends BaseCallbackData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Picture URL.
         */
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
