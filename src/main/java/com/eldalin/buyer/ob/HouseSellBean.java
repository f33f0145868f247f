/*
 * Holds a list of the seller's listings that Gson reads under resultList. Each row joins the
 * shop-listing link and the house it points to, with the fields shown for that row.
 */
package com.eldalin.buyer.ob;

import java.util.ArrayList;

/**
 * Reply of managehousing/selling: one page of the seller's listings.
 */
public class HouseSellBean extends BaseBean {
    /**
     * Declared as ArrayList, so callers get a mutable list back; it is null if the reply has no
     * resultList key.
     */
    private ArrayList<ResultListBean> resultList;

    public ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        /** the shop-listing link id, used to delete or move a listing on and off the shelf */
        private int id;
        /** the house id, used to edit or recommend it */
        private int refId;
        private int shopId;
        private String thumb;
        private String refBusinessNo;
        private String countryAbbreviation;
        /**
         * priceLocal and price are both doubles read straight from the reply. A missing one reads
         * as 0.0, the same as a real zero price.
         */
        private double priceLocal;
        private double price;
        /**
         * These int codes default to 0 when absent, so 0 can't be told apart from a missing value.
         */
        private int refType;
        private int housingType;
        private int status;
        private int isRecommend;
        private String formatCreatTime;

        public int getId() {
            return id;
        }

        public int getRefId() {
            return refId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getThumb() {
            return thumb;
        }

        public String getRefBusinessNo() {
            return refBusinessNo;
        }

        public String getCountryAbbreviation() {
            return countryAbbreviation;
        }

        public double getPriceLocal() {
            return priceLocal;
        }

        public double getPrice() {
            return price;
        }

        public int getRefType() {
            return refType;
        }

        public int getHousingType() {
            return housingType;
        }

        public int getStatus() {
            return status;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getFormatCreatTime() {
            return formatCreatTime;
        }
    }
}
