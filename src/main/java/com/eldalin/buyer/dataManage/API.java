/*
 * Central table of server path fragments and host bases, with helpers that join a host and a path
 * into a full URL. Each helper except listImgMake returns an empty string when
 * StringTool.isBank(path) is true, instead of producing a bare host. ServiceHost is the only host
 * that can change: setServiceUrl replaces it for all later urlMake calls, while URLs built earlier
 * keep the old host. Request code such as BrokerDm appends its own parameters to the result of
 * urlMake.
 */
package com.eldalin.buyer.dataManage;

import com.eldalin.buyer.tool.StringTool;

public class API {
    public static final String APPID = "wgfandroid";
    public static final String LOGIN = "consumer/login/";
    public static final String REG = "consumer/register/";
    public static final String SEND_CODE = "consumer/captcha/";
    public static final String VER_UPLOAD = "app/version/";
    public static final String IMG_UPLOAD = "consumer/upload/";
    public static final String USER_INFO_DETAIL = "consumer/detail/";
    public static final String USER_INFO_EDIT = "consumer/userModify/";
    public static final String SET_NEW_PASS = "consumer/pwdReset";
    public static final String ChangePASS = "consumer/pwdModify";
    public static final String COLLECT_ACTION = "favorite/add/";
    public static final String CANCEL_COLLECT_ACTION = "favorite/delfav/";
    public static final String SUGGEST = "common/feedback/";
    /**
     * Not final, unlike the other hosts, so setServiceUrl can replace it at run time.
     */
    protected static String ServiceHost = "https://mapi.estate-app.example/buyer007/";
    protected static final String ImgHost = "https://img.estate-app.example/";
    protected static final String NewImgHost = "https://pic2.estate-app.example/";
    /**
     * Same host without a trailing slash, so NewimgMake2 expects a path that starts with a slash,
     * such as "/a.jpg".
     */
    protected static final String NewImgHost2 = "https://pic2.estate-app.example";
    protected static final String PdfImgHost = "https://files.estate-cdn.example/";
    //二手房接口地址
    public static final String Old_Hourse_Seach = "house/keyword/";
    public static final String Old_Hourse_List = "house/simple/resold/";
    public static final String New_Hourse_List = "house/simple/new/";
    public static final String Discover = "appmobile/discover.html";
    public static final String House_Guide = "appmobile/newsList.html";
    public static final String Problems = "appmobile/problems.html";
    public static final String Hot_City_List = "screen/hotCity/";
    public static final String HOURSES_DETAIL = "premises/premisesDetail/";
    public static final String HOUSE_ORDER_DETAIL = "order/orderDatail";
    public static final String HOUSE_DETAIL = "premises/housingDetail/";
    public static final String HOUSE_DETAI_OLD = "house/detail/";//旧接口
    public static final String HOUSE_HiSTORY = "mine/recordList/";
    public static final String CLEAN_HOUSE_HiSTORY = "mine/recorddelall/";
    public static final String HOUSE_DETAIL_CITY_DATA = "common/cityData/";
    public static final String HOUSE_DETAIL_RECOMMEND_OLD = "house/housingRecommend/";//旧接口
    public static final String HOUSE_DETAIL_RECOMMEND = "premises/housingRecommend/";
    public static final String HOUSE_YU_YUE = "common/csmreserve/";
    public static final String HOUSE_YUYUE_LIST = "mine/myreserves/";
    public static final String Premises_detail = "premises/premisesDetail/";
    public static final String HOUSE_COLLECT_LIST = "favorite/list/";
    public static final String Premises_Huxin = "premises/housingListByBedRoom/";
    public static final String New_Hourse_Seach = "premises/keyword/";
    public static final String Broker_List = "shop/search/";
    public static final String Broker_Store = "shop/houseList/";
    public static final String Group_Buy_List = "groupon/homeGroupPurchase/";
    public static final String HOUSE_ORDER_LIST = "order/orders/search/";
    public static final String GROUP_DETAIL = "groupon/grouponDetail/";
    public static final String HOUSE_GROUPON = "groupon/myGroup/";
    public static final String Mian_Page_Group = "groupon/currentGroup";
    public static final String ORDER_TroPro = "order/transfer/";//过户
    public static final String ORDER_CHECK = "order/confirmDeed/";//购房确权
    public static final String HOUSEIMG_UPLOAD = "shop/uploadHousing/";//上传房源

    public static final String HotHuiList = "ads/houseAds";
    public static final String BannerAd = "ads/bannerAds";
    public static final String NewsList = "ads/news";
    public static final double VERSION = 5.31;
    //租房
    public static final String RENT_COUNT = "rent/assets/";
    public static final String RENT_OUT = "rent/withdraw/";
    public static final String RENT_IN = "rent/summaryList/";
    public static final String RENT_DETAIL = "rent/detail/";
    public static final String RENT_WITHDRAW = "rent/applyWithdraw/";


    /**
     * A url for which StringTool.isBank is true is ignored and the current host is kept. Any other
     * value is used exactly as given, so it needs a trailing slash for urlMake's plain
     * concatenation.
     */
    public static void setServiceUrl(String url) {
        if(StringTool.isBank(url)){
            return;
        }
        ServiceHost = url;
    }

    public static String urlMake(String path) {
        // Paths are appended directly, so the path constants carry no leading slash; for example,
        // LOGIN yields ServiceHost followed by consumer/login/.
        if (StringTool.isBank(path)) {
            return "";
        }
        return ServiceHost + path;
    }

    public static String imgMake(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        return ImgHost + path;
    }
    public static String NewimgMake(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        return NewImgHost + path;
    }
    public static String NewimgMake2(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        return NewImgHost2 + path;
    }

    public static String adScrollImgMake(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        // Inserts a fixed resize segment before the path; for example, "a.jpg" becomes ImgHost
        // followed by "resize/1080x648/a.jpg".
        return ImgHost + "resize/1080x648/" + path;
    }
    public static String xkImgMake(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        // Same scheme with a 1080x864 segment.
        return ImgHost + "resize/1080x864/" + path;
    }

    public static String imgMake(String path, int cutw, int cuty) {
        if (StringTool.isBank(path)) {
            return "";
        }
        return ImgHost + path;
    }

    public static String listImgMake(String path) {
        if (path.startsWith("P")) {
            String tmp = path.substring(2, path.length());
            path = "resize/300x220/P+" + tmp;
        } else if (path.startsWith("I")) {
            String tmp = path.substring(2, path.length());
            path = "resize/300x220/I+" + tmp;
        }
        return ImgHost + path;
    }

    public static String fileMake(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        // Uses the separate file host rather than ImgHost.
        return PdfImgHost + path;
    }

    public static String webMake(String path) {
        if (StringTool.isBank(path)) {
            return "";
        }
        // WebHost is declared below this method, but as a compile-time constant its value is
        // available here whatever the declaration order.
        return WebHost + path;
    }

    protected static final String WebHost = "https://www.estate-app.example/";
}
