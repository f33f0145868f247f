/*
 * Logs the user in with WeChat and reports results of WeChat shares that return into the app. The
 * WeChat SDK hands each result to onResp. For a successful login, a chain of asynchronous calls
 * runs in a fixed order: getAccessCode, then getUserMesg, then Login. Each step fills fields that
 * the next step reads. A progress dialog stays up during the chain, and failures post a message to
 * the handler, which shows a toast.
 */
package com.eldalin.buyer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.MyApp;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.WechatLoginBean;
import com.eldalin.buyer.ob.WechatLoginDetialBean;
import com.eldalin.buyer.tabfragment.tab51.Account.BindMobileActivity;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat starts this activity with its callback intent, so it lives only long enough to handle one
 * request or response, and then finishes or opens another screen.
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    /**
     * Set in onResp and read by getAccessCode to build the token request; it is empty until a
     * successful login response arrives.
     */
    private String code = "";
    /**
     * openid and access_token come from the token response and are joined into the user-info
     * query, so they must be set before getUserMesg runs.
     */
    private String openid = "";
    private String access_token = "";
    /**
     * Sent to the login backend under the key "openId", in place of openid.
     */
    private String unionid = "";
    /**
     * name and headimgurl come from the user-info response; Login sends them and then stores them
     * locally when the backend login succeeds.
     */
    private String name = "";
    private String headimgurl = "";
    private String GetCodeRequest = "";
    private String path = "";
    private String Loginpath = "";
    private String Checkpath = "";
    private NetTool netTool;
    protected XProgressDialog proDialog;
    /**
     * Compared with BaseResp.getType() to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netTool = new NetTool(this);
        // handleIntent reads the WeChat payload from the launching intent and calls back onReq or
        // onResp on this activity, so netTool must already exist before this line.
        MyApp.getmWxApi().handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Brings the app's own launcher activity to the front when WeChat forwards a message to
        // it.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extension messages carry extInfo, so any other media type is ignored without a
        // toast.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only the denied, cancelled and OK codes are handled; for any other code nothing runs,
        // and the activity is not finished.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A response that is not a share, such as a login, shows the login-failed toast.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    ToastUtils.getToast(this, "分享失败");
                }
                else {
                    ToastUtils.getToast(this, "登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                int type = baseResp.getType();
                switch (type) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //用户换取access_token的code，仅在ErrCode为0时有效
                        SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
                        // This code is valid only because errCode was ERR_OK; it is used once to
                        // request the access token.
                        code = sendResp.code; //即为所需的code
                        //用这个code去获取openid
                        showWaitProgress();
                        // Starts the chain whose success ends in Login(); each failure along the
                        // way closes the dialog.
                        getAccessCode();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        ToastUtils.getToast(this, "微信分享成功");
                        finish();
                        break;
                }
                break;
        }
    }

    private void getAccessCode() {
        // Trades the one-time code for an openid, access token and unionid at the WeChat OAuth
        // endpoint.
        GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        netTool.doGet(GetCodeRequest, false, new RequestCallback() {

            @Override
            public void onSuccess(ResponseMod res) {
                try {
                    // getString throws JSONException if a key is missing, so a response without
                    // unionid also ends in the catch and shows the failure toast.
                    openid = res.getJsonObj().getString("openid").toString().trim();
                    access_token = res.getJsonObj().getString("access_token").toString().trim();
                    unionid = res.getJsonObj().getString("unionid").toString().trim();
                    getUserMesg();
                } catch (JSONException e) {
                    e.printStackTrace();
                    disWaitProgress();
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                disWaitProgress();
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onNetError(ResponseMod res) {
                disWaitProgress();
                handler.sendEmptyMessage(-1);
            }
        });
    }

    private void getUserMesg() {
        // Uses the token and openid just stored to fetch the nickname and avatar URL.
        path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        netTool.doGet(path, false, new RequestCallback() {

            @Override
            public void onSuccess(ResponseMod res) {
                try {
                    name = res.getJsonObj().getString("nickname").toString();
                    headimgurl = res.getJsonObj().getString("headimgurl").toString();
                    Login();
                } catch (JSONException e) {
                    e.printStackTrace();
                    disWaitProgress();
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                disWaitProgress();
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onNetError(ResponseMod res) {
                disWaitProgress();
                handler.sendEmptyMessage(-1);
            }
        });
    }

    private void Login() {
        // The body carries unionid as "openId", plus the app version, avatar and nickname. A
        // JSONException while building it is only printed, and the post still goes out.
        Loginpath = API.urlMake("rental/third/login");
        final JSONObject obj = new JSONObject();
        try {
            obj.put("appid", "YOUR_APP_ID");
            obj.put("version", Device.getVersion(WXEntryActivity.this));
            obj.put("openId", unionid);
            obj.put("avatar", headimgurl);
            obj.put("username", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(Loginpath, obj, false, new RequestCallback() {

            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                try {
                    Log.i("222", "code---------" + obj.toString());
                    Log.i("222", "res---------" + res.getJsonObj().toString());
                    Gson gson = new Gson();
                    WechatLoginBean weBean = gson.fromJson(res.getJsonObj().toString(), WechatLoginBean.class);
                    // Only a response code of 20003 counts as a successful login; every other code
                    // shows the login-failed toast.
                    if (weBean.getCode() == 20003) {
                        String userID = weBean.getUserid();
                        UserDataDM.setUserId(WXEntryActivity.this, userID);
                        UserDataDM.setUserName(WXEntryActivity.this, name);
                        UserDataDM.setUserNick(WXEntryActivity.this, name);
                        UserDataDM.setUserImg(WXEntryActivity.this, headimgurl);
                        // The session token is read from the response headers, not the body; if it
                        // is missing, getString throws and the catch only prints the stack trace.
                        UserDataDM.setToken(WXEntryActivity.this, res.getHeaderObj().getString("token"));
                        // bindMobile is a string. When it is exactly "false", the user goes to
                        // bind a phone number first; any other value opens the main screen.
                        if (weBean.getBindMobile().equals("false")) {
                            // finish() only marks the activity to close, so startActivity below
                            // still runs in this callback.
                            finish();
                            Intent intent = new Intent(WXEntryActivity.this, BindMobileActivity.class);
                            startActivity(intent);
                        }
                        else {
                            finish();
                            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                // Login failures here close the dialog without posting to the handler.
                disWaitProgress();
            }

            @Override
            public void onNetError(ResponseMod res) {
                disWaitProgress();
            }
        });
    }

    /**
     * Fetches a consumer's detail record by userid and parses it into a WechatLoginDetialBean,
     * which is kept only in a local variable.
     */
    private void Check(String userid) {
        Checkpath = "http://mapi.buyer-service.example/wgf-appmobile-web-0.0.5/";
        netTool.doGet(Checkpath + "consumer/detail/" + userid, false, new RequestCallback() {

            @Override
            public void onSuccess(ResponseMod res) {
                Log.i("222", "res2------------" + res.getJsonObj().toString());
                Gson gson = new Gson();
                WechatLoginDetialBean weDBean = gson.fromJson(res.getJsonObj().toString(), WechatLoginDetialBean.class);
            }

            @Override
            public void onFail(ResponseMod res) {
            }

            @Override
            public void onNetError(ResponseMod res) {
            }
        });
    }


    /**
     * Handles only message -1, turning it into the login-failed toast. It is created with the
     * thread that builds the activity, so toasts are shown through that thread's looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                ToastUtils.getToast(WXEntryActivity.this, "登录失败");
            }
        }
    };

    /**
     * Creates the dialog on first use and does nothing if it is already showing, so repeated calls
     * never stack dialogs.
     */
    public void showWaitProgress() {
        if (proDialog == null) {
            proDialog = new XProgressDialog(this, "正在加载..", 2);
        }
        if (proDialog.isShowing()) {
            return;
        }
        proDialog.show();
    }

    /**
     * Safe to call before showWaitProgress or more than once; it dismisses only a dialog that is
     * showing.
     */
    public void disWaitProgress() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }
}
