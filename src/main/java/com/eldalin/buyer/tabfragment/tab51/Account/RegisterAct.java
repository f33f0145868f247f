/*
 * Registration screen that collects a phone number, a password typed twice and an SMS verification
 * code, and submits them through UserDataDM. initView wires the toolbar, both buttons and a
 * watcher that enables the send-code button only once the phone field holds at least 11
 * characters. Pressing send-code validates the number, starts a 30-second MyCount countdown that
 * disables and relabels the button, and calls sendCode. Pressing register checks every field in
 * order and then calls reg. On success the phone number is stored and handed back with result code
 * 1, and onDestroy cancels any running countdown.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.StringTool;

public class RegisterAct extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * userNameEt is bound to the mobile field and serves as the phone number for both sendCode and
     * reg; passWordEt and passWordEtPardon hold the password and its repeat.
     */
    private EditText userNameEt;
    private EditText passWordEt;
    private EditText passWordEtPardon;
    private EditText codeEt;
    private Button sendCodeBtn;

    /**
     * Created in initView, so it exists before any click can reach onClick; both requests go
     * through this one instance.
     */
    private UserDataDM dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_register);

        initView();
    }

    @Override
    public void initView() {

        dm=new UserDataDM(this);

        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("用户注册");

        Toolbar toobar=(Toolbar)findViewById(R.id.toolbar);
        toobar.setNavigationIcon(R.drawable.return_icon);
        toobar.setTitle("");
        toobar.setSubtitle("");
        // The back arrow finishes without calling setResult, so the starting activity gets no
        // "ret" data.
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.act_register_registr_btn).setOnClickListener(this);
        findViewById(R.id.act_register_send_msg_btn).setOnClickListener(this);

        userNameEt=findViewById(R.id.act_register_mobile_et);
        passWordEt=findViewById(R.id.act_register_code_et);
        passWordEtPardon=findViewById(R.id.act_register_code_again_et);
        codeEt=findViewById(R.id.act_register_msg_et);
        sendCodeBtn=findViewById(R.id.act_register_send_msg_btn);

        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here: 10 characters leave the button disabled and the
                // 11th enables it, while the format is checked on click by isPhoneNumber. An edit
                // during a countdown can re-enable the button, but the next onTick disables it
                // again within a second.
                if(s.toString().length()>=11){
                    sendCodeBtn.setEnabled(true);
                }else{
                    sendCodeBtn.setEnabled(false);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Checks stop at the first failure and show one toast, in this order: phone, password,
            // matching repeat, code. Nothing is sent until all of them pass.
            case R.id.act_register_registr_btn:
                if(StringTool.isBank(userNameEt.getText().toString())){
                    showFailToast("请输入用户名");
                    return;
                }

                if(StringTool.isBank(passWordEt.getText().toString())){
                    showFailToast("请输入密码");
                    return;
                }

                // This is an exact string comparison, so spaces count. A blank repeat fails here
                // because the password was already checked as non-blank.
                if(!passWordEt.getText().toString().equals(passWordEtPardon.getText().toString())){
                    showFailToast("两次密码输入不相同");
                    return;
                }

                if(StringTool.isBank(codeEt.getText().toString())){
                    showFailToast("请输入验证码");
                    return;
                }

                showWaitProgress();
                // The arguments after the callback are phone, password and code, read when the
                // call is made.
                dm.reg(new RequestCallback() {
                    @Override
                    public void onSuccess(ResponseMod result) {
                        // The field is read again when the callback runs, so it reflects any edit
                        // made while the request was pending.
                        UserDataDM.setUserPhone(RegisterAct.this,userNameEt.getText().toString());
                        Intent data=new Intent();
                        data.putExtra("ret",userNameEt.getText().toString());
                        // Result code 1 and the number under "ret" are what the starting activity
                        // receives before this screen closes.
                        setResult(1,data);
                        showSucToast("注册成功");
                        finish();
                    }

                    @Override
                    public void onFail(ResponseMod result) {
                        // Server result codes pick the message: 30004 means the code has expired,
                        // 30002 means a wrong code, and 20001 or 20002 mean the user already
                        // exists. Any other code is shown as a network error with the number.
                        if(result.getResultCode() == 30004){
                            showFailToast("验证码已过期失效");
                        }else if(result.getResultCode() == 30002){
                            showFailToast("验证码出错");
                        }else if(result.getResultCode() == 20002 || result.getResultCode() == 20001){
                            showFailToast("该用户已存在!");
                        }else {
                            showFailToast("网络出错:" + result.getResultCode());
                        }
                    }

                    @Override
                    public void onNetError(ResponseMod result) {
                        showFailToast("网络出错!");
                    }
                },userNameEt.getText().toString(),passWordEt.getText().toString(),codeEt.getText().toString());


                break;

            case R.id.act_register_send_msg_btn:

                if(StringTool.isBank(userNameEt.getText().toString())){
                    showFailToast("请输入手机号码");
                    return;
                }

                // This runs only after the blank check, so isPhoneNumber always receives non-empty
                // text.
                if(!StringTool.isPhoneNumber(userNameEt.getText().toString())){
                    showFailToast("请输入正确的手机号码");
                    return;
                }

                // The toast and countdown start before the request returns, so the button stays
                // locked for 30 s whatever sendCode reports.
                showSucToast("验证码已发送,注意查收");

                //开启计时
                mc = new MyCount(30000, 1000);
                // Each tap replaces mc with a new timer that ticks every 1000 ms for 30000 ms.
                mc.start();

                dm.sendCode(new RequestCallback() {
                    @Override
                    public void onSuccess(ResponseMod result) {
                        // The grey colour is set only on success; onFinish restores the enabled
                        // state and the label.
                        sendCodeBtn.setEnabled(false);
                        sendCodeBtn.setBackgroundColor(0xffc4c4c4);
                    }

                    @Override
                    public void onFail(ResponseMod result) {
                        if(result.getResultCode() == 20001){
                            showFailToast("账号已存在");
                        }else {
                            showFailToast("网络出错:"+result.getResultCode());
                        }
                    }

                    @Override
                    public void onNetError(ResponseMod result) {
                        showFailToast("网络出错!");
                    }
                },userNameEt.getText().toString());
                break;
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        // mc stays null until the first send-code tap. Cancelling the timer stops ticks from
        // touching the button after the activity is destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    MyCount mc;
    /**
     * As an inner class, MyCount reaches the enclosing activity's sendCodeBtn directly.
     */
    class MyCount extends CountDownTimer
    {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *
         *                          例如 millisInFuture=1000 表示1秒
         *
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         *
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // 计时完毕时触发
            sendCodeBtn.setEnabled(true);
            // Ends the lockout so a new code can be requested.
            sendCodeBtn.setText("发送验证码");
        }
        @Override
        public void onTick(long millisUntilFinished)
        {
            // 计时过程显示
            long sec = millisUntilFinished / 1000 ;
            // Integer division truncates, e.g. 25400 ms left shows "25". Disabling the button on
            // every tick overrides the text watcher.
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setText(""+sec);
        }
    }

}
