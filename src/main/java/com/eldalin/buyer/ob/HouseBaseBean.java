/*
 * Holds the shop profile Gson reads under shopMainModel, beside the inherited code. There are no
 * setters, so the fields stay as parsed.
 */
package com.eldalin.buyer.ob;

/**
 * Reply of managehousing/findBasicInfo: the seller's shop profile. province and city are
 * postcodes of relese_china.json.
 */
public class HouseBaseBean extends BaseBean {
    /**
     * Null if the reply omits shopMainModel, so check it before reading its fields.
     */
    private ShopMainModelBean shopMainModel;

    public ShopMainModelBean getShopMainModel() {
        return shopMainModel;
    }

    public static class ShopMainModelBean {
        /**
         * id, province and city are boxed Integers, so a missing or JSON null value stays null
         * instead of becoming 0. Unboxing a null one into an int throws NullPointerException.
         */
        private Integer id;
        private Integer province;
        private Integer city;
        /**
         * shopLogo and picLogo are two separate image strings; which one is shown is left to the
         * caller.
         */
        private String shopLogo;
        private String picLogo;
        private String shopName;
        private String legalPerson;
        private String shopTel;
        private String shopEmail;
        private String shopAddress;
        private String shopIntroduction;

        public Integer getId() {
            return id;
        }

        public Integer getProvince() {
            return province;
        }

        public Integer getCity() {
            return city;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getPicLogo() {
            return picLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getShopEmail() {
            return shopEmail;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopIntroduction() {
            return shopIntroduction;
        }
    }
}
