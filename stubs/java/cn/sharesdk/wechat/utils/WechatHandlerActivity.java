// Stand-in for ShareSDK's WeChat utils (cn.sharesdk.wechat.utils), which no registry serves:
// the base of the app's WXEntryActivity. WeChat itself (a device app) is not here, so nothing
// delivers its requests; the two hooks are the ones the app overrides.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    /** WeChat asks the app for content to send. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows content that came from the app. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
