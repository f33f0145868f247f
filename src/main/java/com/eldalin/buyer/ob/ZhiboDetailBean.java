/*
 * Holds a list of videos that Gson reads under videoModel, each with its media URLs, author,
 * place, counters and tag strings. It does not extend BaseBean, so no status code is read from
 * this reply.
 */
package com.eldalin.buyer.ob;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of video/findbytype: one page of videos.
 */
public class ZhiboDetailBean {
    /**
     * Null when the reply has no videoModel key.
     */
    private ArrayList<VideoModelBean> videoModel;

    public ArrayList<VideoModelBean> getVideoModel() {
        return videoModel;
    }

    public static class VideoModelBean {
        private int id;
        private String imgurl;
        private String videourl;
        private String authorName;
        private String name;
        private String country;
        private String city;
        /**
         * The four counters are ints, so an absent count reads as 0. A count beyond int range
         * makes parsing fail.
         */
        private int watchNum;
        private int commentNum;
        private int keepNum;
        private int shareNum;
        /**
         * Tags arrive as plain strings here, not as type-and-content pairs like tagsbean.
         */
        private List<String> taggroup;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getKeepNum() {
            return keepNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public List<String> getTaggroup() {
            return taggroup;
        }
    }
}
