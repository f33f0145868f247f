/*
 * Application subclass that sets up the map, WeChat and crash-report SDKs when the process starts,
 * and applies a stored service URL to API. It keeps static references to the WeChat API and to
 * itself for code outside an activity.
 */
package com.eldalin.buyer;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import com.mapbox.mapboxsdk.Mapbox;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.SettingDM;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.StringTool;

public class MyApp extends MultiDexApplication {
    //微信分享
    private static IWXAPI mWxApi;

    /**
     * Null until onCreate has run registToWX.
     */
    public static IWXAPI getmWxApi() {
        return mWxApi;
    }

    public static void setmWxApi(IWXAPI mWxApi) {
        MyApp.mWxApi = mWxApi;
    }

    private static Application selfInstance;

    public static Application getInstance() {
        return selfInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An exception from Mapbox setup is swallowed, so the rest of onCreate still runs.
        try {
            // Mapbox access token is configured here.
            Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");
        } catch (Exception e) {
        }
        String serviceUrl = SettingDM.getServiceUrl(
                getApplicationContext());
        // API is overridden only when StringTool.isBank returns false for the stored value;
        // otherwise API keeps its own URL.
        if (!StringTool.isBank(serviceUrl)) {
            API.setServiceUrl(serviceUrl);
        }

        registToWX();

        // Set after registToWX, so getInstance returns null until this point of onCreate.
        selfInstance = this;
        configImageLoader();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * 微信登录注册
     */
    private void registToWX() {

        //获取IWXAPI实例
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将应用注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    protected void configImageLoader() {
        AsynImageLoadTool.init(this);
    }
}
