/*
 * Holds one listing split across nested objects that Gson fills from the reply. housing has the
 * headline figures and address, and housingInfo has the floors. The two lists hold the pictures
 * and tags, and the top-level strings hold the place names, build time and detail text. Nothing is
 * computed here; each getter returns what was parsed.
 */
package com.eldalin.buyer.ob;

import java.util.List;

/**
 * Reply of managehousing/editHousing: one listing as the edit form shows it. The numbers are
 * only shown as text, so they are kept as the text the server sends.
 */
public class HouseInfoBean extends BaseBean {
    /**
     * Either list is null, not empty, when the reply omits it.
     */
    private List<HousingPictureBean> housingPicture;
    private List<HousingTagBean> housingTag;
    private HousingBean housing;
    private HousingInfoBean housingInfo;
    /**
     * country, state and city come as text here, unlike HouseBaseBean, which keeps province and
     * city as Integer codes.
     */
    private String country;
    private String state;
    private String city;
    private String formatBuildTime;
    private String housingDetail;

    public List<HousingPictureBean> getHousingPicture() {
        return housingPicture;
    }

    public List<HousingTagBean> getHousingTag() {
        return housingTag;
    }

    public HousingBean getHousing() {
        return housing;
    }

    public HousingInfoBean getHousingInfo() {
        return housingInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getFormatBuildTime() {
        return formatBuildTime;
    }

    public String getHousingDetail() {
        return housingDetail;
    }

    public static class HousingPictureBean {
        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class HousingTagBean {
        /**
         * Same shape as tagsbean: an int type, 0 when absent, and its text.
         */
        private int type;
        private String content;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    public static class HousingBean {
        private String title;
        private String businessNo;
        private String price;
        private String siteArea;
        private String floorArea;
        /**
         * Gson reads a JSON number into a String field as its text, so a bedroom count of 3
         * arrives as "3", and a JSON boolean arrives as "true" or "false".
         */
        private String bedroom;
        private String bathroom;
        private String address;
        private String zip;
        /**
         * Coordinates stay text, so using them as doubles needs parsing, and Double.parseDouble
         * throws on null or empty text.
         */
        private String longitude;
        private String latitude;

        public String getTitle() {
            return title;
        }

        public String getBusinessNo() {
            return businessNo;
        }

        public String getPrice() {
            return price;
        }

        public String getSiteArea() {
            return siteArea;
        }

        public String getFloorArea() {
            return floorArea;
        }

        public String getBedroom() {
            return bedroom;
        }

        public String getBathroom() {
            return bathroom;
        }

        public String getAddress() {
            return address;
        }

        public String getZip() {
            return zip;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }

    public static class HousingInfoBean {
        private String floorAll;
        private String floor;

        public String getFloorAll() {
            return floorAll;
        }

        public String getFloor() {
            return floor;
        }
    }
}
