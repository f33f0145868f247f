/*
 * Lets a signed-in user attach a phone number to their account: the phone field is validated, a
 * verification code is requested through UserDataDM.sendCode, and a 30-second MyCount timer locks
 * the send button meanwhile. Submitting posts the phone, the code and the stored consumerId to the
 * bindMobile endpoint. A 20003 reply saves the phone in UserDataDM, closes this screen and opens
 * MainActivity. onDestroy cancels the timer so it stops writing to the button.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.BindMobileBean;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Button sendCodeBtn, next;
    private EditText userNameEt, codeEt;
    /**
     * Created anew on each accepted send request, so only the latest countdown is kept for
     * onDestroy to cancel.
     */
    private MyCount mc;
    private NetTool netTool;
    private UserDataDM dm;
    /**
     * Trimmed copy of the phone field, captured just before Submit runs and later saved as the
     * user's phone on success.
     */
    private String moblie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        initView();
    }

    @Override
    public void initView() {
        netTool = new NetTool(this);
        dm = new UserDataDM(this);
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("绑定手机");

        userNameEt = findViewById(R.id.act_forget_mobile_et);
        codeEt = findViewById(R.id.act_forget_msg_et);
        sendCodeBtn = findViewById(R.id.act_forget_send_msg_btn);
        next = findViewById(R.id.act_forget_sure_btn);
        sendCodeBtn.setOnClickListener(this);
        next.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.act_forget_send_msg_btn:
                // Blank check first, then format check, so an empty field shows the "enter phone"
                // toast rather than the "enter a valid phone" one.
                if (StringTool.isBank(userNameEt.getText().toString())) {
                    showFailToast("请输入手机号码");
                } else if (!StringTool.isPhoneNumber(userNameEt.getText().toString())) {
                    showFailToast("请输入正确的手机号码");
                } else {
                    // The "code sent" toast and the countdown start as soon as the request is
                    // issued, before the server answers; a failure only adds an error toast.
                    showSucToast("验证码已发送,注意查收");
                    mc = new MyCount(30000, 1000);
                    mc.start();
                    dm.sendCode(new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod res) {
                            // On success the button is also disabled and greyed; MyCount.onFinish
                            // re-enables it and resets its text when the 30 s run out.
                            sendCodeBtn.setEnabled(false);
                            sendCodeBtn.setBackgroundColor(0xffC4C4C4);
                        }

                        @Override
                        public void onFail(ResponseMod res) {
                            // Result code 20001 gets the "account already exists" toast; any other
                            // failure shows the code after "network error".
                            if (res.getResultCode() == 20001) {
                                showFailToast("账号已存在");
                            } else {
                                showFailToast("网络出错:" + res.getResultCode());
                            }
                        }

                        @Override
                        public void onNetError(ResponseMod res) {
                            showFailToast("网络出错!");
                        }
                    }, userNameEt.getText().toString());
                }

                break;
            case R.id.act_forget_sure_btn:
                // Binding checks only that phone and code are non-blank; the phone format is
                // checked only on the send-code path.
                if (StringTool.isBank(userNameEt.getText().toString())) {
                    showFailToast("请输入手机号码");
                } else if (StringTool.isBank(codeEt.getText().toString())) {
                    showFailToast("请输入验证码");
                } else {
                    // The trimmed value goes to moblie for local storage, while Submit puts the
                    // untrimmed field text into the request.
                    moblie = userNameEt.getText().toString().trim();
                    Submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON body from the two fields and the stored user id, then posts it; a
     * JSONException from put is only printed, and the post still runs.
     */
    private void Submit() {
        JSONObject o = new JSONObject();
        try {
            o.put("mobile", userNameEt.getText().toString());
            o.put("code", codeEt.getText().toString());
            o.put("consumerId", UserDataDM.getUserId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        netTool.doPost(API.urlMake("../appmobile-web-0.0.5/consumer/bindMobile"), o, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                Log.i("222", "res------------" + res.getJsonObj().toString());
                BindMobileBean bindMobileBean = new Gson().fromJson(res.getJsonObj().toString(), BindMobileBean.class);
                // Only code 20003 in the parsed body counts as bound; any other code shows the
                // "bind failed" toast.
                if (bindMobileBean.getCode() == 20003) {
                    Log.i("222", "shoujihao----------" + moblie + "   " + userNameEt.getText().toString());
                    // The phone is stored before finish() and before MainActivity starts, so the
                    // next screen reads the new number.
                    UserDataDM.setUserPhone(BindMobileActivity.this, moblie);
                    finish();
                    Intent it = new Intent(BindMobileActivity.this, MainActivity.class);
                    startActivity(it);

                } else {
                    // Failure toasts here are posted with runOnUiThread, unlike the toasts in the
                    // send-code callbacks.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.getToast(BindMobileActivity.this, "绑定失败");
                        }
                    });
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.getToast(BindMobileActivity.this, "绑定失败");
                    }
                });
            }

            @Override
            public void onNetError(ResponseMod res) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.getToast(BindMobileActivity.this, "网络出错!");
                    }
                });
            }


        });
    }

    @Override
    protected void onDestroy() {
        // mc is null if no code was ever requested, hence the check before cancel.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void refreshData() {

    }

    /**
     * Counts down on the send button: with 30000 ms and a 1000 ms interval, each tick shows the
     * whole seconds left and keeps the button disabled.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 29400 ms left shows "29".
            long s = millisUntilFinished / 1000;
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setText("" + s);
        }
    }

}
