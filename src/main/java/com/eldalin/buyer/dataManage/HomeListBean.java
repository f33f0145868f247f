/*
 * Maps the five home sections: three hold HouseItemBean entries and two hold PremisesItemBean
 * entries. Each entry wraps a single model object, so a title is read as
 * item.getHouseSimpleListModel().getTitle(). There are no setters, so fields stay null unless
 * filled reflectively.
 */
package com.eldalin.buyer.dataManage;

import java.util.List;

/**
 * Reply of ads/houseSetAds: the five home sections. The values are only shown, so they are kept
 * as the text the server sends.
 */
public class HomeListBean {
    private HouseSetBean houseSet;

    public HouseSetBean getHouseSet() {
        return houseSet;
    }

    public static class HouseSetBean {
        /**
         * Each of these five lists is null when not filled, so check before iterating.
         */
        private List<HouseItemBean> V5投资房;
        private List<HouseItemBean> V5学区房;
        private List<HouseItemBean> V5二手好房;
        private List<PremisesItemBean> V5环球新房;
        private List<PremisesItemBean> V5直销房源;

        public List<HouseItemBean> getV5投资房() {
            return V5投资房;
        }

        public List<HouseItemBean> getV5学区房() {
            return V5学区房;
        }

        public List<HouseItemBean> getV5二手好房() {
            return V5二手好房;
        }

        public List<PremisesItemBean> getV5环球新房() {
            return V5环球新房;
        }

        public List<PremisesItemBean> getV5直销房源() {
            return V5直销房源;
        }
    }

    /**
     * Adds one level only: the house fields sit in the nested model, which may itself be null.
     */
    public static class HouseItemBean {
        private HouseSimpleListModelBean houseSimpleListModel;

        public HouseSimpleListModelBean getHouseSimpleListModel() {
            return houseSimpleListModel;
        }
    }

    /**
     * Prices and places are strings, so nothing here parses a number or converts a currency;
     * priceRmb is a second price text beside price.
     */
    public static class HouseSimpleListModelBean {
        private String houseId;
        private String imagePath;
        private String title;
        private String price;
        private String priceRmb;
        private String country;
        private String state;
        private String city;

        public String getHouseId() {
            return houseId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceRmb() {
            return priceRmb;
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
    }

    /**
     * Same wrapper shape as HouseItemBean, but around the premises model.
     */
    public static class PremisesItemBean {
        private PremisesSimpleListModelBean premisesSimpleListModel;

        public PremisesSimpleListModelBean getPremisesSimpleListModel() {
            return premisesSimpleListModel;
        }
    }

    /**
     * Holds the same kinds of value as the house model under other names: id for houseId, thumb
     * for imagePath, priceStart and priceStartRmb for the prices, and countryName, stateName and
     * cityName for the place. Code showing both kinds reads each one through its own getters.
     */
    public static class PremisesSimpleListModelBean {
        private String id;
        private String thumb;
        private String title;
        private String priceStart;
        private String priceStartRmb;
        private String countryName;
        private String stateName;
        private String cityName;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getPriceStart() {
            return priceStart;
        }

        public String getPriceStartRmb() {
            return priceStartRmb;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
