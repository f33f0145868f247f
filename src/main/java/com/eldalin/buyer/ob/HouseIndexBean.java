/*
 * Holds one record made of a numeric code, a message, three nested records and three lists. Each
 * is reached through a plain getter and setter with no logic. The static nested classes
 * PackMainModelBean, ShopMainModelBean and DatasBean carry their own flat fields. They are tied to
 * the outer object only through the references held in packMainModel, shopMainModel and datas. No
 * method here validates, copies or derives a value, so each getter returns exactly what its setter
 * last stored. A field that was never set keeps its Java default of 0, 0L, false or null.
 */
package com.eldalin.buyer.ob;

import java.util.List;

/**
 * The class has only the implicit no-argument constructor, so an instance starts with every field
 * at its default and is filled one setter at a time. Nothing forces any field to be set before its
 * getter is read.
 */
public class HouseIndexBean {
    /**
     * code is a primitive int, so a value that was never set reads back as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * message is typed Object, so it can hold a String, a number, any other object or null;
     * callers need an instanceof check before casting it.
     */
    private Object message;
    /**
     * The three nested references start as null, and the matching getters return null until their
     * setters run, so a caller reaching into a nested field must null-check first.
     */
    private PackMainModelBean packMainModel;
    private ShopMainModelBean shopMainModel;
    private DatasBean datas;
    /**
     * The three lists use the wildcard List<?>, so elements read through this type come back as
     * Object, and only null can be added through it without an unchecked cast.
     */
    private List<?> addrChinasProvince;
    private List<?> addrChinasCity;
    private List<?> serviceStateNameList;

    public int getCode() {
        return code;
    }

    /**
     * The setter stores the argument with no range check, so negative codes and any other int are
     * kept as given.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * The reference is stored directly, not copied, so later changes to a mutable object passed
     * here are visible through getMessage.
     */
    public void setMessage(Object message) {
        this.message = message;
    }

    public PackMainModelBean getPackMainModel() {
        return packMainModel;
    }

    /**
     * Passing null removes the link to the nested record; the old PackMainModelBean is otherwise
     * untouched and may still be held elsewhere.
     */
    public void setPackMainModel(PackMainModelBean packMainModel) {
        this.packMainModel = packMainModel;
    }

    public ShopMainModelBean getShopMainModel() {
        return shopMainModel;
    }

    public void setShopMainModel(ShopMainModelBean shopMainModel) {
        this.shopMainModel = shopMainModel;
    }

    /**
     * Returns the same DatasBean instance that was stored, so a caller that edits counts through
     * the result is changing this bean's data.
     */
    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Returns the stored list itself, so any structural change a caller makes to it, where the
     * list allows one, shows up here as well.
     */
    public List<?> getAddrChinasProvince() {
        return addrChinasProvince;
    }

    /**
     * The list is kept by reference; null and an empty list are both accepted and neither is
     * treated specially.
     */
    public void setAddrChinasProvince(List<?> addrChinasProvince) {
        this.addrChinasProvince = addrChinasProvince;
    }

    public List<?> getAddrChinasCity() {
        return addrChinasCity;
    }

    public void setAddrChinasCity(List<?> addrChinasCity) {
        this.addrChinasCity = addrChinasCity;
    }

    public List<?> getServiceStateNameList() {
        return serviceStateNameList;
    }

    /**
     * Like the other list setters, this replaces the whole reference; it does not merge with or
     * append to the previous list.
     */
    public void setServiceStateNameList(List<?> serviceStateNameList) {
        this.serviceStateNameList = serviceStateNameList;
    }

    /**
     * As a static nested class it holds no reference to an outer HouseIndexBean, so it can be
     * created with new HouseIndexBean.PackMainModelBean() and kept after the outer object is gone.
     */
    public static class PackMainModelBean {
        private int id;
        /**
         * isDel, status and type are plain ints; this class does not restrict them to any set of
         * values.
         */
        private int isDel;
        private int status;
        private int type;
        /**
         * typeShow is the only Object-typed field in this class; its accessors are declared first,
         * but member order has no effect on behavior.
         */
        private Object typeShow;
        private String packageName;
        private int creator;
        private int creatorType;
        /**
         * createTime and updateTime are longs, so they can hold values beyond the int range; the
         * bean neither interprets them nor keeps them in order.
         */
        private long createTime;
        private String introduce;
        private int sort;
        private int updater;
        private long updateTime;

        public Object getTypeShow() {
            return typeShow;
        }

        public void setTypeShow(Object typeShow) {
            this.typeShow = typeShow;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Under JavaBeans naming, getIsDel and setIsDel expose a property called isDel, so a tool
         * that maps by property name looks for that exact key.
         */
        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * packageName and introduce start as null, and nothing here substitutes an empty string
         * for them.
         */
        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getCreator() {
            return creator;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public int getCreatorType() {
            return creatorType;
        }

        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * sort is stored as given; this class never uses it to compare or order instances.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * This static nested class has many flat fields and no logic. Ids and counts are ints, times
     * are longs and free text is String, while the Object-typed fields accept values of any
     * runtime type.
     */
    public static class ShopMainModelBean {
        private int id;
        private int isDel;
        private int creator;
        private int creatorType;
        private long createTime;
        private int updater;
        private long updateTime;
        private int status;
        private int flowStatus;
        /**
         * picLogoType, picLogoUrl and picLogo are independent fields, so setting one changes
         * neither of the others and keeping them consistent is up to the caller.
         */
        private int picLogoType;
        private String picLogoUrl;
        private String picLogo;
        private String shopName;
        private String shopLogo;
        private int shopClassification;
        /**
         * creditContent and brandStory are typed Object, unlike the String field shopIntroduction,
         * so reading them as text needs a type check first.
         */
        private Object creditContent;
        private Object brandStory;
        private String shopIntroduction;
        /**
         * packageId is just an int; nothing links it to a PackMainModelBean instance or checks
         * that packageStartTime comes before packageEndTime.
         */
        private int packageId;
        private long packageStartTime;
        private long packageEndTime;
        private int shopScore;
        private int shopMargins;
        private int userId;
        private String shopMark;
        private String legalPerson;
        private Object corporation;
        private String shopTel;
        private String shopAddress;
        private int regType;
        /**
         * country, state and city are int fields, while countryName, provinceName and cityName
         * further down are separate Object fields; setting one kind never updates the other.
         */
        private int country;
        private int state;
        private int city;
        /**
         * zip is a String, so leading zeros in it are kept as given.
         */
        private String zip;
        private String legalPersonMobile;
        private String businessRange;
        private String shopBrief;
        private int favourNum;
        /**
         * Each accessor name repeats its field name exactly as spelled, releastTime and numOnsalse
         * included. Renaming either the field or its accessor changes the property name that a
         * reflection-based mapper sees.
         */
        private long releastTime;
        private int numOnsalse;
        private int numTotal;
        private int bisCountId;
        private String licenseNo;
        private Object identifyType;
        private String identifyCardNo;
        /**
         * identifyCardEndDate is stored with no checks, and this class never compares it with the
         * current time.
         */
        private long identifyCardEndDate;
        private Object province;
        private Object agent;
        private String inlandServiceTime;
        /**
         * Each service time has a String field and a second Object field ending in E; the two are
         * set separately and are not kept in step here.
         */
        private Object inlandServiceTimeE;
        private String abroadServiceTime;
        private Object abroadServiceTimeE;
        private Object shopAboutContent;
        private Object shopAboutImg;
        private String shopEmail;
        private Object taxId;
        private Object supportLanguage;
        /**
         * Every field from statusName onward is typed Object. These sit beside int fields such as
         * status, flowStatus, shopClassification and creatorType, and nothing here derives one
         * kind from the other.
         */
        private Object statusName;
        private Object flowStatusName;
        private Object shopClassificationName;
        private Object packageShow;
        private Object countryName;
        private Object provinceName;
        private Object cityName;
        private Object flowTypeShow;
        private Object packageRecordShow;
        private Object creatorTypeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getCreator() {
            return creator;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public int getCreatorType() {
            return creatorType;
        }

        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
        }

        /**
         * Returns the long as stored, so 0L means either the value was never set or it was set to
         * zero.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        public int getPicLogoType() {
            return picLogoType;
        }

        public void setPicLogoType(int picLogoType) {
            this.picLogoType = picLogoType;
        }

        public String getPicLogoUrl() {
            return picLogoUrl;
        }

        public void setPicLogoUrl(String picLogoUrl) {
            this.picLogoUrl = picLogoUrl;
        }

        public String getPicLogo() {
            return picLogo;
        }

        public void setPicLogo(String picLogo) {
            this.picLogo = picLogo;
        }

        /**
         * Returns null until setShopName has been called, so code that shows the name has to
         * handle that case.
         */
        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public int getShopClassification() {
            return shopClassification;
        }

        public void setShopClassification(int shopClassification) {
            this.shopClassification = shopClassification;
        }

        public Object getCreditContent() {
            return creditContent;
        }

        public void setCreditContent(Object creditContent) {
            this.creditContent = creditContent;
        }

        public Object getBrandStory() {
            return brandStory;
        }

        public void setBrandStory(Object brandStory) {
            this.brandStory = brandStory;
        }

        public String getShopIntroduction() {
            return shopIntroduction;
        }

        public void setShopIntroduction(String shopIntroduction) {
            this.shopIntroduction = shopIntroduction;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public long getPackageStartTime() {
            return packageStartTime;
        }

        public void setPackageStartTime(long packageStartTime) {
            this.packageStartTime = packageStartTime;
        }

        public long getPackageEndTime() {
            return packageEndTime;
        }

        public void setPackageEndTime(long packageEndTime) {
            this.packageEndTime = packageEndTime;
        }

        public int getShopScore() {
            return shopScore;
        }

        /**
         * shopScore is an int, so a fractional score has to be rounded before it reaches this
         * setter; the setter itself does no rounding.
         */
        public void setShopScore(int shopScore) {
            this.shopScore = shopScore;
        }

        public int getShopMargins() {
            return shopMargins;
        }

        public void setShopMargins(int shopMargins) {
            this.shopMargins = shopMargins;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getShopMark() {
            return shopMark;
        }

        public void setShopMark(String shopMark) {
            this.shopMark = shopMark;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public Object getCorporation() {
            return corporation;
        }

        public void setCorporation(Object corporation) {
            this.corporation = corporation;
        }

        public String getShopTel() {
            return shopTel;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public int getRegType() {
            return regType;
        }

        public void setRegType(int regType) {
            this.regType = regType;
        }

        public int getCountry() {
            return country;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        /**
         * state is a separate int from status, and the bean keeps the two apart.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getLegalPersonMobile() {
            return legalPersonMobile;
        }

        public void setLegalPersonMobile(String legalPersonMobile) {
            this.legalPersonMobile = legalPersonMobile;
        }

        public String getBusinessRange() {
            return businessRange;
        }

        public void setBusinessRange(String businessRange) {
            this.businessRange = businessRange;
        }

        public String getShopBrief() {
            return shopBrief;
        }

        public void setShopBrief(String shopBrief) {
            this.shopBrief = shopBrief;
        }

        public int getFavourNum() {
            return favourNum;
        }

        /**
         * Each call overwrites favourNum and there is no increment method, so a caller adding to
         * it must read, add and set back. That sequence is not atomic across threads.
         */
        public void setFavourNum(int favourNum) {
            this.favourNum = favourNum;
        }

        public long getReleastTime() {
            return releastTime;
        }

        public void setReleastTime(long releastTime) {
            this.releastTime = releastTime;
        }

        public int getNumOnsalse() {
            return numOnsalse;
        }

        public void setNumOnsalse(int numOnsalse) {
            this.numOnsalse = numOnsalse;
        }

        public int getNumTotal() {
            return numTotal;
        }

        /**
         * numTotal and numOnsalse are stored independently, and this class does not check that one
         * stays within the other.
         */
        public void setNumTotal(int numTotal) {
            this.numTotal = numTotal;
        }

        public int getBisCountId() {
            return bisCountId;
        }

        public void setBisCountId(int bisCountId) {
            this.bisCountId = bisCountId;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public Object getIdentifyType() {
            return identifyType;
        }

        public void setIdentifyType(Object identifyType) {
            this.identifyType = identifyType;
        }

        public String getIdentifyCardNo() {
            return identifyCardNo;
        }

        public void setIdentifyCardNo(String identifyCardNo) {
            this.identifyCardNo = identifyCardNo;
        }

        public long getIdentifyCardEndDate() {
            return identifyCardEndDate;
        }

        public void setIdentifyCardEndDate(long identifyCardEndDate) {
            this.identifyCardEndDate = identifyCardEndDate;
        }

        /**
         * province is typed Object while state is an int; the two are stored independently.
         */
        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getAgent() {
            return agent;
        }

        public void setAgent(Object agent) {
            this.agent = agent;
        }

        public String getInlandServiceTime() {
            return inlandServiceTime;
        }

        public void setInlandServiceTime(String inlandServiceTime) {
            this.inlandServiceTime = inlandServiceTime;
        }

        public Object getInlandServiceTimeE() {
            return inlandServiceTimeE;
        }

        public void setInlandServiceTimeE(Object inlandServiceTimeE) {
            this.inlandServiceTimeE = inlandServiceTimeE;
        }

        public String getAbroadServiceTime() {
            return abroadServiceTime;
        }

        public void setAbroadServiceTime(String abroadServiceTime) {
            this.abroadServiceTime = abroadServiceTime;
        }

        public Object getAbroadServiceTimeE() {
            return abroadServiceTimeE;
        }

        public void setAbroadServiceTimeE(Object abroadServiceTimeE) {
            this.abroadServiceTimeE = abroadServiceTimeE;
        }

        public Object getShopAboutContent() {
            return shopAboutContent;
        }

        /**
         * shopAboutContent and shopAboutImg are both typed Object and are set separately, with no
         * link between them.
         */
        public void setShopAboutContent(Object shopAboutContent) {
            this.shopAboutContent = shopAboutContent;
        }

        public Object getShopAboutImg() {
            return shopAboutImg;
        }

        public void setShopAboutImg(Object shopAboutImg) {
            this.shopAboutImg = shopAboutImg;
        }

        public String getShopEmail() {
            return shopEmail;
        }

        public void setShopEmail(String shopEmail) {
            this.shopEmail = shopEmail;
        }

        public Object getTaxId() {
            return taxId;
        }

        public void setTaxId(Object taxId) {
            this.taxId = taxId;
        }

        public Object getSupportLanguage() {
            return supportLanguage;
        }

        public void setSupportLanguage(Object supportLanguage) {
            this.supportLanguage = supportLanguage;
        }

        public Object getStatusName() {
            return statusName;
        }

        public void setStatusName(Object statusName) {
            this.statusName = statusName;
        }

        public Object getFlowStatusName() {
            return flowStatusName;
        }

        public void setFlowStatusName(Object flowStatusName) {
            this.flowStatusName = flowStatusName;
        }

        public Object getShopClassificationName() {
            return shopClassificationName;
        }

        public void setShopClassificationName(Object shopClassificationName) {
            this.shopClassificationName = shopClassificationName;
        }

        public Object getPackageShow() {
            return packageShow;
        }

        public void setPackageShow(Object packageShow) {
            this.packageShow = packageShow;
        }

        public Object getCountryName() {
            return countryName;
        }

        public void setCountryName(Object countryName) {
            this.countryName = countryName;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getFlowTypeShow() {
            return flowTypeShow;
        }

        public void setFlowTypeShow(Object flowTypeShow) {
            this.flowTypeShow = flowTypeShow;
        }

        public Object getPackageRecordShow() {
            return packageRecordShow;
        }

        public void setPackageRecordShow(Object packageRecordShow) {
            this.packageRecordShow = packageRecordShow;
        }

        public Object getCreatorTypeName() {
            return creatorTypeName;
        }

        /**
         * Like every other setter in this class, this keeps the reference as passed, with no
         * conversion.
         */
        public void setCreatorTypeName(Object creatorTypeName) {
            this.creatorTypeName = creatorTypeName;
        }
    }

    /**
     * This static nested class holds counters and one flag. Every count is an independent int that
     * starts at 0, and no method sums, compares or bounds them.
     */
    public static class DatasBean {
        private int onAuditCount;
        private int houseLeftCount;
        /**
         * Names such as yxjCount, jyzCount and xjCount are used as they stand, and their accessors
         * follow the same spelling, so a name-based mapper depends on it staying unchanged.
         */
        private int yxjCount;
        private int transCount;
        private int jyzCount;
        /**
         * showTip is the only boolean field and defaults to false; because its getter uses the is
         * prefix, the JavaBeans property name is showTip.
         */
        private boolean showTip;
        private int inStockCount;
        /**
         * totalCount is stored as given; nothing here computes it from the other counts or checks
         * them against it.
         */
        private int totalCount;
        private int xjCount;
        /**
         * houseLimitCount and houseLeftCount are separate fields; the bean neither derives one
         * from the other nor keeps houseLeftCount within houseLimitCount.
         */
        private int houseLimitCount;
        private int onSellCount;
        private int tkCount;
        private int whfzxCount;
        private int wshCount;
        private int wkCount;
        private int djCount;
        private int apCount;

        public int getOnAuditCount() {
            return onAuditCount;
        }

        public void setOnAuditCount(int onAuditCount) {
            this.onAuditCount = onAuditCount;
        }

        public int getHouseLeftCount() {
            return houseLeftCount;
        }

        public void setHouseLeftCount(int houseLeftCount) {
            this.houseLeftCount = houseLeftCount;
        }

        public int getYxjCount() {
            return yxjCount;
        }

        public void setYxjCount(int yxjCount) {
            this.yxjCount = yxjCount;
        }

        public int getTransCount() {
            return transCount;
        }

        public void setTransCount(int transCount) {
            this.transCount = transCount;
        }

        public int getJyzCount() {
            return jyzCount;
        }

        public void setJyzCount(int jyzCount) {
            this.jyzCount = jyzCount;
        }

        public boolean isShowTip() {
            return showTip;
        }

        /**
         * Setting the flag has no effect on any count; the two kinds of field are unrelated inside
         * this class.
         */
        public void setShowTip(boolean showTip) {
            this.showTip = showTip;
        }

        public int getInStockCount() {
            return inStockCount;
        }

        public void setInStockCount(int inStockCount) {
            this.inStockCount = inStockCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Accepts any int, negatives included. A caller that builds the total by adding counts
         * itself gets int wraparound past 2147483647, with no check here.
         */
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getXjCount() {
            return xjCount;
        }

        public void setXjCount(int xjCount) {
            this.xjCount = xjCount;
        }

        public int getHouseLimitCount() {
            return houseLimitCount;
        }

        public void setHouseLimitCount(int houseLimitCount) {
            this.houseLimitCount = houseLimitCount;
        }

        public int getOnSellCount() {
            return onSellCount;
        }

        public void setOnSellCount(int onSellCount) {
            this.onSellCount = onSellCount;
        }

        public int getTkCount() {
            return tkCount;
        }

        public void setTkCount(int tkCount) {
            this.tkCount = tkCount;
        }

        public int getWhfzxCount() {
            return whfzxCount;
        }

        public void setWhfzxCount(int whfzxCount) {
            this.whfzxCount = whfzxCount;
        }

        public int getWshCount() {
            return wshCount;
        }

        public void setWshCount(int wshCount) {
            this.wshCount = wshCount;
        }

        public int getWkCount() {
            return wkCount;
        }

        public void setWkCount(int wkCount) {
            this.wkCount = wkCount;
        }

        public int getDjCount() {
            return djCount;
        }

        public void setDjCount(int djCount) {
            this.djCount = djCount;
        }

        public int getApCount() {
            return apCount;
        }

        /**
         * As with the other counters, this setter overwrites the value rather than adding to it.
         */
        public void setApCount(int apCount) {
            this.apCount = apCount;
        }
    }
}
