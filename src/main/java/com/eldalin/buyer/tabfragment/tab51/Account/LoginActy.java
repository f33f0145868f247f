/*
 * Offers login by phone and password through UserDataDM, plus QQ and WeChat third-party login, and
 * links to registration and password recovery. Password login checks the fields, shows a progress
 * dialog, and on success finishes this screen and opens MainActivity. For QQ, Tencent.login
 * returns through onActivityResult to BaseUiListener, which stores the token and fetches the QQ
 * profile. Loginqq then posts the QQ identity to the backend, saves the returned user data through
 * UserDataDM, and opens BindMobileActivity or MainActivity. WeChat login here only sends an
 * authorization request through the shared API object in MyApp.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.MyApp;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.QQLoginDetailBean;
import com.eldalin.buyer.ob.WechatLoginBean;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActy extends BaseFragmentActivity implements View.OnClickListener {

    private NetTool netTool;
    /**
     * onActivityResult matches this request code to spot the return from RegisterAct.
     */
    private final static int RequestCode_REG=1009;
    protected UserDataDM dm;
    protected EditText userNameEt;
    protected EditText passEt;
    private static final String APP_ID = "YOUR_QQ_APP_ID";//官方获取的APPID
    private Tencent mTencent;
    private BaseUiListener mIUiListener;
    protected ImageView img_qq;
    protected ImageView img_wechat;
    private UserInfo mUserInfo;
    /**
     * The QQ callbacks fill openID, headurl and name one after another, and Loginqq reads them
     * later. They keep their empty defaults until a QQ login has got that far.
     */
    private String openID = "";
    private IWXAPI mWxApi;
    private String Loginpath = "";
    private String headurl = "";
    private String name = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initView();
    }

    @Override
    public void initView() {
        netTool=new NetTool(this);
        mTencent=Tencent.createInstance(APP_ID, getApplicationContext());
        dm=new UserDataDM(this);
        TextView midTitle = (TextView) findViewById(R.id.toolbar_mid_title);
        img_qq = (ImageView)findViewById(R.id.img_qq);
        img_wechat = (ImageView)findViewById(R.id.img_wechat);
        midTitle.setText("登录");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.color.clean);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.act_login_login_btn).setOnClickListener(this);
        findViewById(R.id.act_login_forget_btn).setOnClickListener(this);
        findViewById(R.id.act_login_reg_btn).setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_wechat.setOnClickListener(this);
        userNameEt = (EditText) findViewById(R.id.act_login_user_et);
        passEt = (EditText) findViewById(R.id.act_login_pass_et);
        // Fills in the phone number saved by UserDataDM, so a returning user only has to type the
        // password.
        userNameEt.setText(UserDataDM.getUserPhone(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_login_forget_btn:
                startActivity(new Intent(this,ForgetPassWordAct.class));
                break;
            case R.id.act_login_reg_btn:
                // Started for a result so onActivityResult can fill in the newly registered phone
                // number.
                startActivityForResult(new Intent(this,RegisterAct.class),RequestCode_REG);
                break;
            case R.id.act_login_login_btn:
                login();
                break;
            case R.id.img_qq:
                qqLogin();
                break;
            case R.id.img_wechat:
                wxLogin();//微信登录
                break;
        }
    }

    /**
     * The checks run in order: blank name, then blank password, then length under 6. A
     * five-character password, for example, stops at the third check. The request is sent only
     * when all three pass.
     */
    protected void login(){
        if(StringTool.isBank(userNameEt.getText().toString())){
            showFailToast("请输入用户名");
        }else{
            if(StringTool.isBank(passEt.getText().toString())){
                showFailToast("请输入密码");
            }else{
                if(passEt.getText().length()<6){
                    showFailToast("密码长度不能小于6位");
                }else{
                    showWaitProgress();
                    dm.login(new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod res) {
                            disWaitProgress();
                            try {
                                // If the response has no bindMobile key, the JSONException is only
                                // printed and navigation still goes ahead.
                                res.getJsonObj().getBoolean("bindMobile");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Finishing before starting MainActivity takes the login screen off
                            // the back stack, so Back from MainActivity does not return here.
                            LoginActy.this.finish();
                            Intent intent=new Intent(LoginActy.this, MainActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(ResponseMod res) {
                            Log.i("123", "denglu:" + res.toString());
                            // Going by the messages shown, 10001 means the user does not exist and
                            // 10002 means a wrong password. Any other code is shown as a number.
                            if(res.getResultCode()==10001){
                                showFailToast("该用户不存在");
                            }else if(res.getResultCode()==10002){
                                showFailToast("密码错误");
                            }else{
                                showFailToast("网络出错:"+res.getResultCode());
                            }
                        }

                        @Override
                        public void onNetError(ResponseMod res) {
                            showFailToast("网络出错!");
                        }
                    }, userNameEt.getText().toString(), passEt.getText().toString());
                }
            }
        }
    }

    @Override
    public void refreshData() {

    }


    public void wxLogin() {
     //判断是否装了微信客户端
        if (! MyApp.getmWxApi().isWXAppInstalled()) {
            ToastUtils.getToast(LoginActy.this , "您还未安装微信客户端");
            return;
        }
            //发送授权登录信息
            final SendAuth.Req req = new SendAuth.Req();
            //state 用于保持请求和回调的状态，授权请求后原样带回给第三方
            req.scope =  "snsapi_userinfo";
            req.state =  "diandi_wx_login";
            // The snsapi_userinfo scope asks for profile access along with login. sendReq hands
            // the request to the WeChat app and returns without any result.
            MyApp.getmWxApi().sendReq(req);
        }

     public void qqLogin(){
        // A new listener is kept in a field for each attempt, because onActivityResult must pass
        // that same instance to Tencent.onActivityResultData. The scope all asks for every
        // permission.
        mIUiListener=new BaseUiListener();
        mTencent.login(this, "all", mIUiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录回调请求码
        if (requestCode == 11101) {
            // Passes the QQ result to the listener saved in qqLogin, which then gets onComplete,
            // onError or onCancel.
            Tencent.onActivityResultData(requestCode,resultCode,data,mIUiListener);
        }
        // RegisterAct reports success with resultCode 1. The phone number is read again from
        // UserDataDM to fill the field.
        if(requestCode==RequestCode_REG && resultCode==1){
            userNameEt.setText(UserDataDM.getUserPhone(this));
            String ret=data.getStringExtra("ret");
            showSucToast("恭喜您注册成功,请输入密码登录！");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * qq登录
     */

    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            showWaitProgress();
            Toast.makeText(LoginActy.this, "授权成功", Toast.LENGTH_SHORT).show();
            ;
            Log.e("222", "response received");
            // The response is cast to JSONObject, and openid, access_token and expires_in are read
            // with getString. If any key is missing, control jumps to the catch and no profile
            // request is made.
            JSONObject obj = (JSONObject) response;
            Log.i("222", "obj----" + obj.optString("openid"));
            try {
                openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // Setting the openId and the access token on mTencent first lets getQQToken return
                // a token that UserInfo can use for the profile call.
                mTencent.setOpenId(openID);

                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();

                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(final Object response) {
                        Log.e("222", "登录成功" + response.toString());
                        // Gson maps the profile JSON onto QQLoginDetailBean. figureurl_qq_1 gives
                        // the avatar URL and nickname gives the display name, and both are kept in
                        // fields for Loginqq.
                        QQLoginDetailBean qb = new Gson().fromJson(response.toString(), QQLoginDetailBean.class);
                        headurl = qb.getFigureurl_qq_1();
                        name = qb.getNickname();
                        // Loginqq runs only after the profile arrives, so it can send the avatar
                        // and name along with openID.
                        Loginqq();

                    }

                    @Override
                    public void onError(UiError e) {
                        Log.e("222", "登录失败" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("222", "登录取消");

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            showFailToast("授权失败");
        }

        @Override
        public void onCancel() {
            showFailToast("授权取消");
        }

    }

    private void Loginqq() {
        // API.urlMake turns the relative path into the full request URL.
        Loginpath=API.urlMake("rental/third/login");
        JSONObject json=new JSONObject();
        try {
            // The body carries a fixed appid, the app version from Device, and the QQ identity
            // gathered earlier. If a put throws, the later keys stay unset but the object is still
            // posted.
            json.put("appid","wgfandroid");
            json.put("version", Device.getVersion(this));
            json.put("openId",openID);
            json.put("avatar",headurl);
            json.put("username",name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(Loginpath, json,false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                try {
                   Log.i("222", "res---------" + res.getJsonObj().toString());
                   Gson gson = new Gson();
                    // The response body is parsed with WechatLoginBean, so the QQ path shares that
                    // bean. Code 20003 counts as a successful third-party login.
                    WechatLoginBean wechatLoginBean = gson.fromJson(res.getJsonObj().toString(), WechatLoginBean.class);
                    if( wechatLoginBean.getCode()==20003){
                        String userid=wechatLoginBean.getUserid();
                        UserDataDM.setUserId(LoginActy.this,userid);
                        UserDataDM.setUserName(LoginActy.this,name);
                        UserDataDM.setUserNick(LoginActy.this,name);
                        UserDataDM.setUserImg(LoginActy.this,headurl);
                        // The token comes from the response headers, not the body. If it is
                        // missing, getString throws and the catch skips both the save and the
                        // navigation.
                        UserDataDM.setToken(LoginActy.this,res.getHeaderObj().getString("token"));
                        // bindMobile is compared with the string false, so any other value, true
                        // included, goes to MainActivity. Accounts without a bound phone go to
                        // BindMobileActivity first.
                        if(wechatLoginBean.getBindMobile().equals("false")){
                            //未绑定
                            LoginActy.this.finish();
                            Intent intent=new Intent(LoginActy.this, BindMobileActivity.class);
                            startActivity(intent);
                        }else{
                            //已绑定
                            LoginActy.this.finish();
                            Intent intent=new Intent(LoginActy.this, MainActivity.class);
                            startActivity(intent);
                        }

                    }else{
                  // Any code other than 20003 posts -1 to the handler, which shows a generic
                  // failure toast.
                  handler.sendEmptyMessage(-1);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(ResponseMod res) {
            disWaitProgress();
            }

          @Override
            public void onNetError(ResponseMod res) {
            disWaitProgress();
        }
           });

    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * activity, which is the main thread, so the toast runs on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 is the only message value this class sends or handles.
            if (msg.what == -1){
                ToastUtils.getToast(LoginActy.this,"登录失败");

            }
        }
    };

}
