/*
 * Holder for the settings reply: a list of entries, each an index with image and link urls. There
 * are no setters, so values stay null (index 0) unless filled reflectively.
 */
package com.eldalin.buyer.dataManage;

import java.util.List;

/**
 * Reply of app/setting: the home page's settings entries.
 */
public class HomeBean {
    private List<SummaryBean> summary;

    public List<SummaryBean> getSummary() {
        return summary;
    }

    public static class SummaryBean {
        private int index;
        private String imgUrl;
        private String linkUrl;

        public int getIndex() {
            return index;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
