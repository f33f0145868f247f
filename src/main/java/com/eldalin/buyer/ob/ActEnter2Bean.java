/*
 * Maps a reply that groups activities by month. ActivityModelBean holds one list per month key,
 * and each list's element type is an empty subclass of ActivityBean, so every month's entries
 * carry the same seven text fields. A caller reads getActivityModel, then one month's getter, then
 * the fields of each entry, with the inherited getCode giving the reply's status.
 */
package com.eldalin.buyer.ob;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of activity/findactivity: the activities of each month, keyed "201708" to "201803".
 */
public class ActEnter2Bean extends BaseBean {
    /**
     * Null when the reply has no activityModel key, since Gson leaves absent fields at their
     * default.
     */
    private ActivityModelBean activityModel;

    public ActivityModelBean getActivityModel() {
        return activityModel;
    }

    public static class ActivityModelBean {
        /**
         * Java identifiers can't start with a digit, so each field takes the prefix _$ and
         * SerializedName binds it to its year-month key. A month missing from the reply leaves its
         * list null, and a month outside these eight is dropped.
         */
        @SerializedName("201708")
        private List<_$201708Bean> _$201708;
        @SerializedName("201709")
        private List<_$201709Bean> _$201709;
        @SerializedName("201710")
        private List<_$201710Bean> _$201710;
        @SerializedName("201711")
        private List<_$201711Bean> _$201711;
        @SerializedName("201712")
        private List<_$201712Bean> _$201712;
        @SerializedName("201801")
        private List<_$201801Bean> _$201801;
        @SerializedName("201802")
        private List<_$201802Bean> _$201802;
        @SerializedName("201803")
        private List<_$201803Bean> _$201803;

        /**
         * Each getter returns the list Gson built, or null for an absent month, so check before
         * iterating.
         */
        public List<_$201708Bean> get_$201708() {
            return _$201708;
        }

        public List<_$201709Bean> get_$201709() {
            return _$201709;
        }

        public List<_$201710Bean> get_$201710() {
            return _$201710;
        }

        public List<_$201711Bean> get_$201711() {
            return _$201711;
        }

        public List<_$201712Bean> get_$201712() {
            return _$201712;
        }

        public List<_$201801Bean> get_$201801() {
            return _$201801;
        }

        public List<_$201802Bean> get_$201802() {
            return _$201802;
        }

        public List<_$201803Bean> get_$201803() {
            return _$201803;
        }

        /**
         * One activity; isend is "" once it has ended.
         */
        public static class ActivityBean {
            /**
             * All seven fields are read as text, so week and starttime come exactly as the server
             * writes them.
             */
            private String week;
            private String starttime;
            private String title;
            private String cityName;
            private String thumb;
            private String isend;
            private String url;

            public String getWeek() {
                return week;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getTitle() {
                return title;
            }

            public String getCityName() {
                return cityName;
            }

            public String getThumb() {
                return thumb;
            }

            public String getIsend() {
                return isend;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class _$201708Bean extends ActivityBean {}
        public static class _$201709Bean extends ActivityBean {}
        public static class _$201710Bean extends ActivityBean {}
        public static class _$201711Bean extends ActivityBean {}
        public static class _$201712Bean extends ActivityBean {}
        public static class _$201801Bean extends ActivityBean {}
        public static class _$201802Bean extends ActivityBean {}
        public static class _$201803Bean extends ActivityBean {}
    }
}
