/*
 * Sends the app's house and order requests through the inherited netTool and turns the JSON
 * replies into model objects: home page content, listings, project and unit details, favourites,
 * bookings, order lists and order details. Most request methods wrap the caller's RequestCallback
 * in their own callback. When a reply carries result code 20003, that callback parses it, stores
 * the result on the ResponseMod with setDataMod and passes it on through callSuccessMod; other
 * codes, onFail and onNetError go to callFailMod or callNetErrorMod. Some flows chain requests,
 * starting the next one only inside the previous one's success branch and filling one shared
 * result object step by step. The favourite and deed methods give FileCaChe.deleteTxCache the same
 * URL strings the detail loaders request, so those URL formats have to change together, while the
 * filter and currency helpers build fixed lists without any request.
 */
package com.eldalin.buyer.dataManage;

import android.content.Context;
import android.util.Log;

import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.net.FileCaChe;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.ob.HomePageData;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.ob.Order;
import com.eldalin.buyer.ob.PremisDetailData;
import com.eldalin.buyer.ob.StyleHourse;
import com.eldalin.buyer.tabfragment.tab1.HourseListAct;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No fields are declared here, so no state is carried between calls: every request builds its
 * result object fresh. Each method relies on netTool, mContext and the callSuccessMod, callFailMod
 * and callNetErrorMod helpers that come from DataManage.
 */
public class HourseDm extends DataManage{

    /**
     * The context is handed to DataManage; the methods below read mContext when they need the
     * current user id or country id from UserDataDM.
     */
    public HourseDm(Context ctx) {
        super(ctx);
    }

    public void refreshHomeTabData1(String url, RequestCallback lis){
        JSONObject object = new JSONObject();
        try {
            object.put("key", "APP_首页_轮播图");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(url, object, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                Log.i("1234","测试11" + resMod.toString());
                callFailMod(lis, resMod);
            }

            @Override
            public void onFail(ResponseMod resMod) {
                Log.i("1234","测试"+resMod.toString());
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                Log.i("1234","测试"+resMod.toString());
            }
        });
    }
    
    /**
     * Loads the home page in three chained POSTs: banner ads, then featured houses from
     * ads/houseAds, then news from ads/news. Each step starts only inside the previous step's
     * 20003 branch and writes into the same HomePageData, so lis gets it through callSuccessMod
     * only after all three have parsed. A non-20003 code, a JSON error, onFail or onNetError at
     * any step ends the chain and reports that step's ResponseMod instead.
     */
    public void refreshHomeTabData(final RequestCallback lis){
        JSONObject object = new JSONObject();
        try {
            object.put("key", "APP_首页_轮播图");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(API.urlMake("ads/bannerAds"), object, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                // Only result code 20003 leads into parsing; any other code on a delivered reply
                // goes straight to callFailMod and the later two requests are never sent.
                if(resMod.getResultCode() == 20003){
                    // Final so that the anonymous callbacks of the second and third requests can
                    // keep adding to this same object after this method has returned.
                    final HomePageData mainData = new HomePageData();
                    try {
                        // Each banner entry must carry both imgUrl and linkUrl; getString throws
                        // on a missing key, which lands in the catch below and fails the whole
                        // home load.
                        JSONArray carouseArray = resMod.getJsonObj().getJSONArray("bannerList");
                        int countBanner = carouseArray.length();
                        for (int i = 0; i < countBanner; i++) {
                            JSONObject adJson = carouseArray.getJSONObject(i);
                            ADInfo adInfo = new ADInfo();
                            adInfo.setUrl(adJson.getString("imgUrl"));
                            String content = adJson.getString("linkUrl");
                            // linkUrl is split at its first ':'. The first part becomes the type and
                            // the rest the content. A link with no colon yields one segment, so
                            // that banner is dropped from adImgArray.
                            String[] contents = content.split(":", 2);
                            if(contents.length > 1){
                                adInfo.setType(contents[0]);
                                adInfo.setContent(contents[contents.length - 1]);
                                if(adInfo.getType().equalsIgnoreCase("http"))
                                    adInfo.setContent("http:" + adInfo.getContent());
                                mainData.adImgArray.add(adInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Banners added before the error are discarded with mainData; the house
                        // and news requests are never started.
                        callFailMod(lis, resMod);
                        return;
                    }
                    // Built only once the banner list has parsed, which keeps the second request
                    // dependent on the first having succeeded.
                    JSONObject houseAdsParm = new JSONObject();
                    try {
                        houseAdsParm.put("key", "首页-外国房直销");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Second link of the chain; its own ResponseMod, not the banner one, is what
                    // lis receives if this step fails.
                    netTool.doPost(API.urlMake("ads/houseAds"), houseAdsParm, true, new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod resMod) {
                            Log.d("2222","侧睡" + resMod.toString());
                            if(resMod.getResultCode() == 20003){
                                try {
                                    JSONArray houseArray = resMod.getJsonObj().getJSONArray("houseList");
                                    int count = houseArray.length();
                                    for(int i = 0;i < count;i++){
                                        // Only the first three houses are used, in order: index 0
                                        // fills topHuourse, 1 fills leftHourse and 2 fills
                                        // rightHourse. Further entries are passed over, and with
                                        // fewer than three entries the remaining slots keep
                                        // whatever HomePageData set them to.
                                        if(i == 0){
                                            mainData.topHuourse = House.initWithDic(houseArray.getJSONObject(i), false);
                                        }else if(i == 1){
                                            mainData.leftHourse = House.initWithDic(houseArray.getJSONObject(i), false);
                                        }else if(i == 2){
                                            mainData.rightHourse = House.initWithDic(houseArray.getJSONObject(i), false);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callFailMod(lis, resMod);
                                    return;
                                }
                                // Prepared only after the featured houses parsed; the news request
                                // is the last link of the chain and the only one that can deliver
                                // success.
                                JSONObject newsParm = new JSONObject();
                                try {
                                    newsParm.put("key", "海外置业");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                netTool.doPost(API.urlMake("ads/news"), newsParm, true, new RequestCallback() {
                                    @Override
                                    public void onSuccess(ResponseMod resMod) {
                                        if(resMod.getResultCode() == 20003){
                                            try {
                                                // Each news entry must have "title" and "link"; a
                                                // missing key in any entry throws and turns the
                                                // whole load into a failure.
                                                JSONArray newsArray = resMod.getJsonObj().getJSONArray("newsList");
                                                int countAD = newsArray.length();
                                                for (int i = 0; i < countAD; i++) {
                                                    JSONObject newsJson = newsArray.getJSONObject(i);
                                                    ItemData itemdata = new ItemData();
                                                    itemdata.mainData = newsJson.getString("title");
                                                    // The link is cut at '/' and its last segment is
                                                    // appended to the in-app news detail base, so a link
                                                    // ending in "news/321" yields
                                                    // webMake("appmobile/newsDetail/") + "321".
                                                    // String.split drops trailing empty segments, so a
                                                    // link ending in '/' uses the segment before that
                                                    // slash. The title goes to mainData and the built
                                                    // address to data.
                                                    String[] newid = newsJson.getString("link").split("/");
                                                    itemdata.data = API.webMake("appmobile/newsDetail/") + newid[newid.length - 1];
                                                    mainData.newsArray.add(itemdata);
                                                }
                                                // Reached only after every news item parsed, so lis
                                                // never receives a partly filled HomePageData; a
                                                // JSON error in any item sends callFailMod instead.
                                                resMod.setDataMod(mainData);
                                                callSuccessMod(lis, resMod);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                callFailMod(lis, resMod);
                                            }
                                        }else {
                                            callFailMod(lis, resMod);
                                        }
                                    }

                                    @Override
                                    public void onFail(ResponseMod resMod) {
                                        callFailMod(lis, resMod);
                                    }

                                    @Override
                                    public void onNetError(ResponseMod resMod) {
                                        callNetErrorMod(lis, resMod);
                                    }
                                });
                            }else {
                                callFailMod(lis, resMod);
                            }
                        }

                        @Override
                        public void onFail(ResponseMod resMod) {
                            callFailMod(lis, resMod);
                        }

                        @Override
                        public void onNetError(ResponseMod resMod) {
                            callNetErrorMod(lis, resMod);
                        }
                    });
                }else{
                    callFailMod(lis, resMod);
                }
            }

            // Transport outcomes map one to one here and in every other callback in this file
            // apart from refreshHomeTabData1's: onFail goes to callFailMod and onNetError to
            // callNetErrorMod.
            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }

    /**
     * Fetches one page of listings. HourseEnum.OLD posts to the resold path ending "/10/1" and
     * reads the "houses" array; any other value posts to the new path ending "/10/0" and reads
     * "newHouses". For page 3 and OLD the URL is urlMake("house/simple/resold/") + "3/10/1". The
     * body parms is posted as given, for example the {"condition": …} object built by
     * refreshPremisDetailSameData.
     */
    public void refreshHousesListData(JSONObject parms, final HourseListAct.HourseEnum emu, int page, final RequestCallback callBack){
        String conditionUrl;
        if(emu == HourseListAct.HourseEnum.OLD){
            conditionUrl = API.urlMake("house/simple/resold/") + page + "/10/1";
        }else {
            conditionUrl = API.urlMake("house/simple/new/") + page + "/10/0";
        }
        Log.i("222", "url----" + conditionUrl);
        Log.i("222", "parm---" + parms.toString());
        netTool.doPost(conditionUrl, parms, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<House> houses = new ArrayList<House>();
                    try {
                        JSONArray housesArray;
                        if(emu == HourseListAct.HourseEnum.OLD){
                            housesArray = resMod.getJsonObj().getJSONArray("houses");
                        }else {
                            housesArray = resMod.getJsonObj().getJSONArray("newHouses");
                        }
                        for(int i = 0; i < housesArray.length(); i++){
                            JSONObject houseJson = housesArray.getJSONObject(i);
                            House house = new House();
                            // New-development entries are built by initPremissesWithDic and resold
                            // ones by initHourseWithDic, so the two kinds of House come out of
                            // different parsers.
                            if(emu == HourseListAct.HourseEnum.NEW){
                                houses.add(House.initPremissesWithDic(houseJson));
                            }else {
                                houses.add(House.initHourseWithDic(houseJson));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A 20003 reply always reaches callSuccessMod here, even when a JSON error
                    // stopped the loop early; the caller then gets an empty or partly filled list,
                    // in server order.
                    resMod.setDataMod(houses);
                    callSuccessMod(callBack, resMod);
                }else{
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }

    /**
     * Posts parms to ads/houseAds, the endpoint the home page also uses for featured houses, and
     * returns every "houseList" entry built with the one-argument House.initWithDic. It is the
     * only request in this file that passes a long, 30, as the third argument of doPost instead of
     * a boolean.
     */
    public void refreshHotHousesListData(JSONObject parms,final RequestCallback callBack){
        String conditionUrl = API.urlMake("ads/houseAds");
        netTool.doPost(conditionUrl, parms, 30L, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<House> houses = new ArrayList<House>();
                    try {
                        JSONArray housesArray;
                        housesArray = resMod.getJsonObj().getJSONArray("houseList");
                        for(int i = 0; i < housesArray.length(); i++){
                            JSONObject houseJson = housesArray.getJSONObject(i);
                            houses.add(House.initWithDic(houseJson));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(houses);
                    callSuccessMod(callBack, resMod);
                }else{
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }

    /**
     * Same parsing as refreshHotHousesListData, but the POST goes to ads/houseAds-v2 with true as
     * doPost's third argument. The list keeps the server's order and is delivered even if a JSON
     * error cut it short.
     */
    public void refreshForeignHousesListData(JSONObject parms,final RequestCallback callBack){
        String conditionUrl = API.urlMake("ads/houseAds-v2");
        netTool.doPost(conditionUrl, parms, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<House> houses = new ArrayList<House>();
                    try {
                        JSONArray housesArray;
                        housesArray = resMod.getJsonObj().getJSONArray("houseList");
                        for(int i = 0; i < housesArray.length(); i++){
                            JSONObject houseJson = housesArray.getJSONObject(i);
                            houses.add(House.initWithDic(houseJson));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(houses);
                    callSuccessMod(callBack, resMod);
                }else{
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }

    /**
     * Builds the property-type filter without any request. The container has key "type" and an
     * empty value and label; its values list holds the choices, each with key "type", a value code
     * and a display label. The first choice has an empty value and the label 不限 (no limit), and
     * valuesSelectedIndex 0 preselects it, so a new filter starts unrestricted.
     */
    public FilterData getHourseCategoryFiltr(){
        ArrayList<FilterData> hourseCategoryArray = new ArrayList<FilterData>();
        hourseCategoryArray.add(new FilterData("type",  "", "不限"));
        hourseCategoryArray.add(new FilterData("type",  "2", "公寓"));
        hourseCategoryArray.add(new FilterData("type",  "4", "别墅"));
        hourseCategoryArray.add(new FilterData("type",  "3", "土地农场"));
        hourseCategoryArray.add(new FilterData("type",  "9", "其他"));
        hourseCategoryArray.add(new FilterData("type",  "8", "投资"));

        FilterData categoryFiltr = new FilterData("type", "", "");
        categoryFiltr.values = hourseCategoryArray;
        categoryFiltr.valuesSelectedIndex = 0;
        return categoryFiltr;
    }
    /**
     * Builds the price filter in the same layout as the type filter. Values are "low-high" ranges,
     * with "500-" leaving the top open, and labels count in 万 (ten thousand) followed by the
     * currency name from getPriceUnit. For country id 2 the second label reads "1-20万 (英镑)".
     */
    public FilterData getHoursePridceFiltr(){
        ArrayList<FilterData> hoursePridceArray = new ArrayList<FilterData>();
        hoursePridceArray.add(new FilterData("price", "", "不限"));


        // The unit is read once when the filter is built, so a filter built before the user's
        // country changes keeps the old unit. For an id that getPriceUnit does not list, it
        // returns "", and each label then ends in a bare space.
        String priceUnit = getPriceUnit(UserDataDM.getUserCountryId(mContext));
        hoursePridceArray.add(new FilterData("price",  "1-20", "1-20万 " + priceUnit));
        hoursePridceArray.add(new FilterData("price",  "20-50", "20-50万 " + priceUnit));
        hoursePridceArray.add(new FilterData("price",  "50-100", "50-100万 " + priceUnit));
        hoursePridceArray.add(new FilterData("price",  "100-200", "100-200万 " + priceUnit));
        hoursePridceArray.add(new FilterData("price",  "200-500", "200-500万 " + priceUnit));
        hoursePridceArray.add(new FilterData("price",  "500-", "500+万 " + priceUnit));

        FilterData pridceFiltr = new FilterData("price", "", "");
        pridceFiltr.values = hoursePridceArray;
        pridceFiltr.valuesSelectedIndex = 0;
        return pridceFiltr;
    }
    /**
     * Builds a two-level filter. The outer entry, keyed "floor", lists two groups instead of plain
     * choices, floor area and build year, and each group carries its own values list from
     * getHourseAreaFiltr or getHourseBuildTimeFiltr. Only the outer valuesSelectedIndex is set
     * here; the two groups keep whatever index FilterData starts them with.
     */
    public FilterData getHourseOtherFiltr(){
        ArrayList<FilterData> hoursePridceArray = new ArrayList<FilterData>();

        FilterData areaData = new FilterData("floorArea", "", "建造面积");
        ArrayList<FilterData> areaDatas = getHourseAreaFiltr();
        areaData.values = areaDatas;
        hoursePridceArray.add(areaData);

        FilterData buildTimeData = new FilterData("buildTime", "", "建造年份");
        ArrayList<FilterData> buildTimeDatas = getHourseBuildTimeFiltr();
        buildTimeData.values = buildTimeDatas;
        hoursePridceArray.add(buildTimeData);

        FilterData otherFiltrData = new FilterData("floor", "", "");
        otherFiltrData.values = hoursePridceArray;
        otherFiltrData.valuesSelectedIndex = 0;
        return otherFiltrData;
    }

    /**
     * Area choices in square metres. Each value is "low-high", "1000-" leaves the upper end open,
     * and the first entry with an empty value is the unrestricted choice.
     */
    public ArrayList<FilterData> getHourseAreaFiltr(){
        ArrayList<FilterData> areaArray = new ArrayList<FilterData>();
        areaArray.add(new FilterData("floorArea", "", "不限"));
        areaArray.add(new FilterData("floorArea", "1-50", "1-50㎡"));
        areaArray.add(new FilterData("floorArea", "50-100", "50-100㎡"));
        areaArray.add(new FilterData("floorArea", "100-200", "100-200㎡"));
        areaArray.add(new FilterData("floorArea", "200-500", "200-500㎡"));
        areaArray.add(new FilterData("floorArea", "500-1000", "500-1000㎡"));
        areaArray.add(new FilterData("floorArea", "1000-", "1000+㎡"));
        return areaArray;
    }

    /**
     * Build-year choices. A leading dash as in "-1995" leaves the lower bound open and a trailing
     * dash as in "2013-" the upper bound, matching the labels 1995年前 (before 1995) and 2013年后
     * (after 2013); the empty value means no restriction.
     */
    public ArrayList<FilterData> getHourseBuildTimeFiltr(){
        ArrayList<FilterData> buildTimeArray = new ArrayList<FilterData>();
        buildTimeArray.add(new FilterData("buildTime", "", "不限"));
        buildTimeArray.add(new FilterData("buildTime", "-1995", "1995年前"));
        buildTimeArray.add(new FilterData("buildTime", "1995-2000", "1995-2000年"));
        buildTimeArray.add(new FilterData("buildTime", "2000-2008", "2000-2008年"));
        buildTimeArray.add(new FilterData("buildTime", "2008-2010", "2008-2010年"));
        buildTimeArray.add(new FilterData("buildTime", "2010-2011", "2010-2011年"));
        buildTimeArray.add(new FilterData("buildTime", "2011-2012", "2011-2012年"));
        buildTimeArray.add(new FilterData("buildTime", "2012-2013", "2012-2013年"));
        buildTimeArray.add(new FilterData("buildTime", "2013-", "2013年后"));
        return buildTimeArray;
    }

    //新盘
    public void refreshPremisMainData(String preId, final RequestCallback lis){
        // Fetches one new-development detail with a GET whose path ends in the project id and the
        // current user id. collectPremises rebuilds exactly this string for
        // FileCaChe.deleteTxCache after a favourite change, so both must keep the same shape.
        String conditionUrl = API.urlMake("premises/premisesDetail/") + preId + "/" + UserDataDM.getUserId(mContext);
        Log.i("222", "url------" + conditionUrl);
        netTool.doGet(conditionUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    JSONObject detailJson = null;
                    try {
                        detailJson = resMod.getJsonObj().getJSONObject("premisesDetail");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If "premisesDetail" is missing, the exception is only printed and detailJson
                    // reaches PremisDetailData.initWithDic as null.
                    PremisDetailData premisDetailData = PremisDetailData.initWithDic(detailJson);
                    try {
                        // A top-level "flag" of 1 sets isCollected and any other number clears it;
                        // if "flag" is missing, isCollected stays as initWithDic left it and the
                        // reply is still delivered as success.
                        if (resMod.getJsonObj().getInt("flag") == 1) {
                            premisDetailData.isCollected = true;
                        } else {
                            premisDetailData.isCollected = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(premisDetailData);
                    callSuccessMod(lis, resMod);
                }else {
                    callFailMod(lis, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }
    //新盘
    public void refreshPremisMainData1(String conditionUrl, final RequestCallback lis){
        // Takes the complete URL from the caller and hands the reply through as it came:
        // callSuccessMod gets the ResponseMod without any setDataMod, so the caller has to read
        // its JSON itself.
        netTool.doGet(conditionUrl, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                Log.i("1234","出来没" + resMod.toString());
                if(resMod.getResultCode() == 20003){
                    try {
                        resMod.getJsonObj().getJSONObject("premisesDetail");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callSuccessMod(lis, resMod);
                }else {
                    callFailMod(lis, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }
    /**
     * Loads two lists for a project page in sequence: first page 1 of new developments in the same
     * country and state through refreshHousesListData, then this project's unit types grouped by
     * bedroom count. The result is a new PremisDetailData holding only samePremis and hourseArray;
     * premisDetailData supplies countryId and stateId and is not filled. The second request starts
     * only after the first succeeded, and a failure in either goes to lis.
     */
    public void refreshPremisDetailSameData(final String preId, final PremisDetailData premisDetailData, final RequestCallback lis){
        JSONObject recommentParm = new JSONObject();
        try {
            JSONObject condition = new JSONObject();
            condition.put("country", premisDetailData.countryId);
            condition.put("state", premisDetailData.stateId);
            recommentParm.put("condition", condition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshHousesListData(recommentParm, HourseListAct.HourseEnum.NEW, 1, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    Log.i("222", "进来了---------" + resMod.getJsonObj().toString());
                    PremisDetailData mainData = new PremisDetailData();
                    // This is the list refreshHousesListData stored with setDataMod before calling
                    // back, so the cast matches the ArrayList<House> that method builds.
                    ArrayList<House> houses = (ArrayList<House>)resMod.getDataMod();
                    mainData.samePremis = houses;
                    String huxingUrl = API.urlMake("premises/housingListByBedRoom/") + preId + "/" + "1" + "/" + "100";
                    Log.i("222", "url--------" + huxingUrl);
                    // The body is an empty JSON object; the project id travels only in the path,
                    // followed by the literal segments "1" and "100".
                    netTool.doPost(huxingUrl, new JSONObject(), true, new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod resMod) {
                            if(resMod.getResultCode() == 20003){
                                try {
                                    JSONObject huxingJson = resMod.getJsonObj().getJSONObject("huxingMap");
                                    ArrayList<String> bedRoomCount = new ArrayList<String>();
                                    Iterator<String> keys = huxingJson.keys();
                                    // keys are inserted at the front, so they end up in reverse order
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        bedRoomCount.add(0, key);
                                    }
                                    // Each key is a bedroom count holding an array of units. Only
                                    // the first unit of a group gets roomCount, so each group
                                    // carries one label: key "3" with four units gives
                                    // getCountHX(3, 4), "三室户型(4)", on its first unit alone. The
                                    // key passes through Float.parseFloat and an int cast, so
                                    // "3.0" also reads as 3.
                                    for (String str : bedRoomCount) {
                                        JSONArray hourseArray = huxingJson.getJSONArray(str);
                                        int count = hourseArray.length();
                                        for (int i = 0; i < count; i++) {
                                            JSONObject objAt = hourseArray.getJSONObject(i);
                                            StyleHourse hourse = StyleHourse.initWithDic(objAt);
                                            if (i == 0) {
                                                hourse.roomCount = getCountHX((int) Float.parseFloat(str), count);
                                            }
                                            mainData.hourseArray.add(hourse);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A JSON error in the bedroom map is only printed; lis still gets
                                // success with samePremis and whatever units were added before the
                                // error.
                                resMod.setDataMod(mainData);
                                callSuccessMod(lis, resMod);
                            }else {
                                callFailMod(lis, resMod);
                            }
                        }

                        @Override
                        public void onFail(ResponseMod resMod) {
                            callFailMod(lis, resMod);
                        }

                        @Override
                        public void onNetError(ResponseMod resMod) {
                            callNetErrorMod(lis, resMod);
                        }
                    });
                }else {
                    callFailMod(lis,resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }
    /**
     * Turns a bedroom count from 1 to 12 into the label "N室户型" (N-room layout) with the unit count
     * in brackets, so (2, 5) gives "二室户型(5)". Any other count, zero and negatives included, gives
     * the empty string.
     */
    private String getCountHX(int count, int number){
        String str = "";
        switch(count){
            case 1:
                str = "一室户型(" + number + ")";
                break;
            case 2:
                str = "二室户型(" + number + ")";
                break;
            case 3:
                str = "三室户型(" + number + ")";
                break;
            case 4:
                str = "四室户型(" + number + ")";
                break;
            case 5:
                str = "五室户型(" + number + ")";
                break;
            case 6:
                str = "六室户型(" + number + ")";
                break;
            case 7:
                str = "七室户型(" + number + ")";
                break;
            case 8:
                str = "八室户型(" + number + ")";
                break;
            case 9:
                str = "九室户型(" + number + ")";
                break;
            case 10:
                str = "十室户型(" + number + ")";
                break;
            case 11:
                str = "十一室户型(" + number + ")";
                break;
            case 12:
                str = "十二室户型(" + number + ")";
                break;
            default:
                str = "";
                break;
        }
        return str;
    }
    /**
     * Adds (collect true) or removes a project favourite with a GET on favorite/add or
     * favorite/delfav; the path is user id, project id and the type segment "1". collectHouse uses
     * "2" and collectOldHouse "0" on the same endpoints, so that last segment is what tells the
     * three kinds apart.
     */
    public void collectPremises(final boolean collect, final String premisId, final RequestCallback callBack){
        String conditionUrl;
        if(collect){
            conditionUrl = API.urlMake("favorite/add/") + UserDataDM.getUserId(mContext) + "/" + premisId + "/" + "1";
        }else {
            conditionUrl = API.urlMake("favorite/delfav/") + UserDataDM.getUserId(mContext) + "/" + premisId + "/" + "1";
        }
        netTool.doGet(conditionUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    // This is the same string refreshPremisMainData requests, so after the change
                    // the next detail load, which reads "flag" into isCollected, does not get the
                    // old reply from that cache entry.
                    String pageUrl = API.urlMake("premises/premisesDetail/") + premisId + "/" + UserDataDM.getUserId(mContext);
                    FileCaChe.deleteTxCache(pageUrl);
                    callSuccessMod(callBack, resMod);
                }else {
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }
    /**
     * Posts a booking for the current user with the phone number under "reserveManMobile". Both
     * 20003 and 40102 go to callSuccessMod, so a caller that must tell them apart has to check
     * getResultCode; every other code goes to callFailMod.
     */
    public void yuYue(String phone, final RequestCallback callBack){
        String loginUrl = API.urlMake("common/csmreserve/") + UserDataDM.getUserId(mContext);
        JSONObject parm = new JSONObject();
        try {
            parm.put("reserveManMobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(loginUrl, parm, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    callSuccessMod(callBack, resMod);
                }else if(resMod.getResultCode() == 40102){
                    callSuccessMod(callBack, resMod);
                }else {
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }
    /**
     * Fetches one unit's detail. With isNewHourse the GET goes to premises/housingDetail and
     * "detailModel" is parsed by initHouseDetailWithDic; otherwise it goes to house/detail and
     * "detail" is parsed by initSecondHouseDetailWithDic. Both URL shapes must match the ones
     * collectHouse and collectOldHouse give to FileCaChe.deleteTxCache.
     */
    public void refreshHouseMainData(String houseId, final boolean isNewHourse, final RequestCallback lis){
        String houseUrl;
        if(isNewHourse){
            houseUrl = API.urlMake("premises/housingDetail/") + houseId + "/" + UserDataDM.getUserId(mContext);
        }else {
            houseUrl = API.urlMake("house/detail/") + houseId + "/" + UserDataDM.getUserId(mContext);
        }
        Log.i("222", "xxurl------" + houseUrl);
        netTool.doGet(houseUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    try {
                        JSONObject detailJson;
                        if(isNewHourse){
                            detailJson = resMod.getJsonObj().getJSONObject("detailModel");
                        }else {
                            detailJson = resMod.getJsonObj().getJSONObject("detail");
                        }
                        HouseDetailData premisDetailData;
                        if(isNewHourse){
                            premisDetailData = HouseDetailData.initHouseDetailWithDic(detailJson);
                        }else {
                            premisDetailData = HouseDetailData.initSecondHouseDetailWithDic(detailJson);
                        }
                        // A flag of 1 sets isCollected and anything else clears it. Any JSON error
                        // in this block skips setDataMod, yet callSuccessMod still runs, so lis
                        // then gets a success with no HouseDetailData set by this method.
                        if(resMod.getJsonObj().getInt("flag") == 1){
                            premisDetailData.isCollected = true;
                        }else {
                            premisDetailData.isCollected = false;
                        }
                        resMod.setDataMod(premisDetailData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callSuccessMod(lis, resMod);
                }else {
                    callFailMod(lis, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }
    /**
     * Loads recommendations for a unit with a GET on premises/housingRecommend plus the id,
     * building each "premiseshList" element with initRecommentHourseWithDic. Parsing stops at the
     * first JSON error, but the items read so far are still delivered as success.
     */
    public void refreshHouseDetailRecommend(String houseId, final RequestCallback lis){
        String houseUrl = API.urlMake("premises/housingRecommend/") + houseId;
        netTool.doGet(houseUrl, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<House> array = new ArrayList<House>();
                    try {
                        JSONArray recommentArray = resMod.getJsonObj().getJSONArray("premiseshList");
                        int count = recommentArray.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObj = recommentArray.getJSONObject(i);
                            array.add(House.initRecommentHourseWithDic(jsonObj));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(array);
                    callSuccessMod(lis, resMod);
                }else {
                    callFailMod(lis, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }
    /**
     * Same flow as collectPremises with type segment "2". On 20003 it passes deleteTxCache the
     * premises/housingDetail URL that refreshHouseMainData requests when isNewHourse is true;
     * premisId is the id of the unit here.
     */
    public void collectHouse(final boolean collect, final String premisId, final RequestCallback callBack){
        String conditionUrl;
        if(collect){
            conditionUrl = API.urlMake("favorite/add/") + UserDataDM.getUserId(mContext) + "/" + premisId + "/" + "2";
        }else {
            conditionUrl = API.urlMake("favorite/delfav/") + UserDataDM.getUserId(mContext) + "/" + premisId + "/" + "2";
        }
        netTool.doGet(conditionUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    String pageUrl = API.urlMake("premises/housingDetail/") + premisId + "/" + UserDataDM.getUserId(mContext);
                    FileCaChe.deleteTxCache(pageUrl);
                    callSuccessMod(callBack, resMod);
                }else {
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }

    /**
     * Same flow with type segment "0"; on 20003 the URL given to deleteTxCache is the house/detail
     * one that refreshHouseMainData requests when isNewHourse is false.
     */
    public void collectOldHouse(final boolean collect, final String premisId, final RequestCallback callBack){
        String conditionUrl;
        if(collect){
            conditionUrl = API.urlMake("favorite/add/") + UserDataDM.getUserId(mContext) + "/" + premisId + "/" + "0";
        }else {
            conditionUrl = API.urlMake("favorite/delfav/") + UserDataDM.getUserId(mContext) + "/" + premisId + "/" + "0";
        }
        netTool.doGet(conditionUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    String pageUrl = API.urlMake("house/detail/") + premisId + "/" + UserDataDM.getUserId(mContext);
                    FileCaChe.deleteTxCache(pageUrl);
                    callSuccessMod(callBack, resMod);
                }else {
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }


    /**
     * With a blank token, as judged by StringTool.isBank, it GETs favorite/list for the user;
     * otherwise it GETs mine/recordList with the token followed by the literal "10". Both paths
     * carry the segment "5" after the user id, and both replies are read the same way, from the
     * object under "houses".
     */
    public void refreshCollectHousesListData(String token, final RequestCallback callBack){
        String conditionUrl;
        if(StringTool.isBank(token)){
            conditionUrl = API.urlMake("favorite/list/") + UserDataDM.getUserId(mContext) + "/" + "5";
        }else {
            conditionUrl = API.urlMake("mine/recordList/") + UserDataDM.getUserId(mContext) + "/" + "5" +"/" + token + "/" + "10";
        }
        netTool.doGet(conditionUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<House> houses = new ArrayList<House>();
                    try {
                        // The three arrays are parsed in their own try blocks, so a missing or
                        // malformed group drops only that group. Result order is resold houses
                        // tagged 二手房, then projects tagged 新盘, then units tagged 新房, each in
                        // server order. The outer catch covers a missing "houses" object, which
                        // leaves an empty list that is still delivered as success.
                        JSONObject housesArray = resMod.getJsonObj().getJSONObject("houses");
                        try {
                            JSONArray oldHourses = housesArray.getJSONArray("houses");
                            if(oldHourses.length() > 0){
                                for(int i = 0; i < oldHourses.length(); i++){
                                    JSONObject houseJson = oldHourses.getJSONObject(i);
                                    House house = House.initCollectOldHourseWithDic(houseJson);
                                    house.collectTag = "二手房";
                                    houses.add(house);
                                }
                            }
                        }catch (JSONException e1){
                            e1.printStackTrace();
                        }
                        try {
                            JSONArray hourses = housesArray.getJSONArray("premisesList");
                            for(int i = 0; i < hourses.length(); i++){
                                JSONObject houseJson = hourses.getJSONObject(i);
                                House house = House.initPremissesWithDic(houseJson);
                                house.collectTag = "新盘";
                                houses.add(house);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        try {
                            JSONArray recommeHourses = housesArray.getJSONArray("premisesHousingList");
                            if(recommeHourses.length() > 0){
                                for(int i = 0; i < recommeHourses.length(); i++){
                                    JSONObject houseJson = recommeHourses.getJSONObject(i);
                                    House house = House.initRecommentHourseWithDic(houseJson);
                                    house.collectTag = "新房";
                                    houses.add(house);
                                }
                            }
                        }catch (JSONException e1){
                            e1.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(houses);
                    callSuccessMod(callBack, resMod);
                }else {
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }

    /**
     * Posts the caller's search body to order/orders/search/ and turns each "orderDtos" element
     * into an Order with Order.initWithDic. A JSON error stops the loop, but the orders read
     * before it are still delivered as success.
     */
    public void refreshOrderListData(JSONObject parms, final RequestCallback callBack){
        String conditionUrl = API.urlMake("order/orders/search/");
        netTool.doPost(conditionUrl, parms, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<Order> orders = new ArrayList<Order>();
                    try {
                        JSONArray housesArray = resMod.getJsonObj().getJSONArray("orderDtos");

                        for(int i = 0; i < housesArray.length(); i++){
                            JSONObject houseJson = housesArray.getJSONObject(i);
                            Order order = Order.initWithDic(houseJson);
                            orders.add(order);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(orders);
                    callSuccessMod(callBack, resMod);
                }else{
                    callFailMod(callBack, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callBack, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callBack, resMod);
            }
        });
    }

    /**
     * No result-code check or parsing happens here; the reply is handed on to the main thread. A
     * confirmation drops the order's cached detail page, which then shows the new state.
     */
    public void checkDeed(final String orderCode, final RequestCallback callback){
        String conditionUrl = API.urlMake("order/confirmDeed/") + UserDataDM.getUserId(mContext) + "/" + orderCode;
        netTool.doGet(conditionUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    // This key is built exactly as refreshOrderDetail builds its URL for the same
                    // order code, so the two have to change together.
                    FileCaChe.deleteTxCache(API.urlMake("order/orderDatail") + "?code=" + orderCode);
                }
                callSuccessMod(callback, resMod);
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(callback, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(callback, resMod);
            }
        });
    }

    /**
     * Loads the transfer log of an order by its numeric id. Each "transferLogModelList" entry
     * becomes an ItemData with the remark in data and the handling time in mainData, the same
     * text-and-time layout refreshOrderDetail uses for its progress log. A JSON error ends the
     * list early, and the entries read before it are still delivered.
     */
    public void refreshOrderTransferrPro(int orderId, final RequestCallback lis){
        String orderDetailUrl = API.urlMake("order/transfer/") + orderId;
        netTool.doGet(orderDetailUrl, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    ArrayList<ItemData> logs = new ArrayList<ItemData>();
                    try {
                        JSONArray logArray = resMod.getJsonObj().getJSONArray("transferLogModelList");
                        int count = logArray.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject log = logArray.getJSONObject(i);
                            ItemData pridet = new ItemData();
                            pridet.data = log.getString("remark");
                            pridet.mainData = log.getString("handleTime");
                            logs.add(pridet);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resMod.setDataMod(logs);
                    callSuccessMod(lis, resMod);
                }else {
                    callFailMod(lis, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }

    /**
     * Loads one order by its code, sent as the "code" query parameter. The result is one Order
     * built from detailModel.orderDto and completed with the buyer's name and mobile, the broker's
     * company and type, a ready-made multi-line detail text and the progress log.
     */
    public void refreshOrderDetail(String orderId, final RequestCallback lis){
        String orderDetailUrl = API.urlMake("order/orderDatail") + "?code=" + orderId;
        netTool.doGet(orderDetailUrl, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                if(resMod.getResultCode() == 20003){
                    Order order = null;
                    try {
                        JSONObject orderJson = resMod.getJsonObj().getJSONObject("detailModel");
                        order = Order.initWithDic(orderJson.getJSONObject("orderDto"));
                        order.name = orderJson.getString("buyerName");
                        order.phone = orderJson.getString("buyerMobile");
                        JSONObject companyJson;
                        try {
                            // The broker block may be absent: if "brokerDto" is missing or lacks a
                            // field, the catch sets company to the fixed name 示例地产 and companyType
                            // to 0. If company was read before type failed, that value is
                            // overwritten too.
                            companyJson = orderJson.getJSONObject("brokerDto");
                            order.company = companyJson.getString("company");
                            order.companyType = companyJson.getInt("type");
                        } catch (Exception e) {
                            e.printStackTrace();
                            order.company = "示例地产";
                            order.companyType = 0;
                        }
                        // The text has one "label: value" line each for order code, creation time,
                        // name and mobile, then a final line with no newline. Its label depends on
                        // companyType: 0 gives 经纪公司 (brokerage), 1 gives 经纪人 (agent) and 2 gives
                        // 开发商 (developer); any other type prints the company name without a label.
                        StringBuilder strBld = new StringBuilder();
                        strBld.append("订单编号: ").append(order.orderCode).append("\n");
                        strBld.append("创建时间: ").append(order.creatTime).append("\n");
                        strBld.append("姓名: ").append(order.name).append("\n");
                        strBld.append("手机: ").append(order.phone).append("\n");
                        if(order.companyType == 0){
                            strBld.append("经纪公司: ");
                        }else if(order.companyType == 1){
                            strBld.append("经纪人: ");
                        }else if(order.companyType == 2){
                            strBld.append("开发商: ");
                        }
                        strBld.append(order.company);
                        order.detail = strBld.toString();

                        // Read after order.detail is set, so a missing "logList" still leaves the
                        // detail text filled, while proArray keeps whatever Order.initWithDic gave
                        // it; an error in a later entry leaves proArray holding the entries before
                        // it.
                        JSONArray logArray = orderJson.getJSONArray("logList");
                        int count = logArray.length();
                        order.proArray = new ArrayList<ItemData>();
                        for (int i = 0; i < count; i++) {
                            JSONObject log = logArray.getJSONObject(i);
                            ItemData pridet = new ItemData();
                            String pro = log.getString("description");
                            // Each step is made to read as done by prefixing 已 when it is missing,
                            // so "付款" becomes "已付款" while "已付款" stays as it is.
                            if(!pro.startsWith("已")){
                                pro = "已" + pro;
                            }
                            pridet.data = pro;
                            pridet.mainData = log.getString("logTime");
                            order.proArray.add(pridet);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the JSON error came before Order.initWithDic returned, order is still
                    // null here and that null is delivered as success.
                    resMod.setDataMod(order);
                    callSuccessMod(lis, resMod);
                }else {
                    callFailMod(lis, resMod);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }

    /**
     * Sends the mine/recorddelall GET for the current user. No result code is checked: every reply
     * that reaches onSuccess is passed to callSuccessMod, so the caller has to read getResultCode
     * itself.
     */
    public void cleanHistory(final RequestCallback lis){
        final String cleanHistoryUrl = API.urlMake("mine/recorddelall/") + UserDataDM.getUserId(mContext);
        netTool.doGet(cleanHistoryUrl, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                callSuccessMod(lis, resMod);
            }

            @Override
            public void onFail(ResponseMod resMod) {
                callFailMod(lis, resMod);
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                callNetErrorMod(lis, resMod);
            }
        });
    }

    /**
     * Maps a country id to the currency name used in price labels. Ids 0 to 6 and 10 return
     * bracketed names (US dollar, Canadian dollar, pound, euro); 7, 8, 9 and 11 return names
     * without brackets; 12, 13 and 14 keep the starting value 人民币 (renminbi). Any other id,
     * negatives included, returns the empty string.
     */
    public String getPriceUnit(int countryId){
        String priceUnit = "人民币";
        switch (countryId) {
            case 0: {
                priceUnit = "(美元)";
                break;
            }
            case 1: {
                priceUnit = "(加拿大元)";
                break;
            }
            case 2: {
                priceUnit = "(英镑)";
                break;
            }
            case 3: {
                priceUnit = "(欧元)";
                break;
            }
            case 4: {
                priceUnit = "(欧元)";
                break;
            }
            case 5: {
                priceUnit = "(欧元)";
                break;
            }
            case 6: {
                priceUnit = "(欧元)";
                break;
            }
            case 8: {
                priceUnit = "澳大利亚元";
                break;
            }
            case 9: {
                priceUnit = "新西兰元";
                break;
            }
            case 7: {
                priceUnit = "瑞士法郎";
                break;
            }
            case 10:{
                priceUnit = "(欧元)";
                break;
            }
            case 12:{
                break;
            }
            case 11:{
                priceUnit = "新加坡元";
                break;
            }
            case 13:{
                break;
            }
            case 14:{
                break;
            }
            default:{
                priceUnit = "";
                break;
            }
        }
        return priceUnit;
    }

    /**
     * Returns a unit code string only for ids 12, 13 and 14 ("10", "11" and "12", the same three
     * ids that getPriceUnit leaves at 人民币); every other id returns null, which callers must
     * handle.
     */
    public String getPriceUnitType(int countryId){
        String priceUnitType = null;
        switch (countryId) {
            case 12:{
                priceUnitType = "10";
                break;
            }
            case 13:{
                priceUnitType = "11";
                break;
            }
            case 14:{
                priceUnitType = "12";
                break;
            }
        }
        return priceUnitType;
    }
}
