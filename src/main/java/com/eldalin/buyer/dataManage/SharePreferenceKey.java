/*
 * Holds public string constants that the comments describe as cache keys for user, location, token
 * and home-list data. Code that stores a value and code that reads it must use the same constant
 * to reach the same stored entry.
 */
package com.eldalin.buyer.dataManage;

public class SharePreferenceKey {

    //用户信息
    public static final String USERINFO = "user_info";
    public static final String USERINFOBG = "user_infobg";
    //SmsIdentCode缓存key
    public static final String IDENTCODE = "identcode";
    //判断用户是否第一次进入app
    public static final String ISFIRST_ENTER = "isfirst_enter";
    //判断是否退出首页
    public static final String ISEXIT = "is_exit";
    //用户需求信息
    public static final String DEMANDLIST = "demandlist";
    //缓存经纬度
    public static final String Latitude = "Latitude" ;
    public static final String Longitude = "Longitude" ;
    //缓存CityName
    public static final String CityName = "CityName" ;
    //缓存Cityid
    public static final String Cityid = "Cityid" ;
    //缓存District
    public static final String District = "District" ;
    //缓存Areaid
    public static final String Areaid = "Areaid" ;
    //缓存用户地址
    public static final String ADDRESS = "address";
    //缓存token令牌
    public static final String TOKEN = "token";
    //缓存课程分类
    public static final String CLASSKILL = "classkill";
    //缓存首页列表
    public static final String NEARBYLIST = "nearbylist";
    //缓存首页列表广告
    public static final String NEARBYBANNER = "nearbybanner";



    /**
     * The key string matches the constant's name exactly, including the lower-case final k, so
     * changing either spelling alone changes which stored entry is read.
     */
    public static final String JUDGECLICk = "JUDGECLICk";

}
