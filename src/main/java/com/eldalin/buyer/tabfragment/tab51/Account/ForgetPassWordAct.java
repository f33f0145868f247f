/*
 * Lets a user request an SMS code for a phone number and then pass the number and the code on to
 * SetPassFragmentAct. initView wires the toolbar back arrow, both buttons and the two input
 * fields, and onClick checks the input separately for each button. Pressing send starts a 30
 * second MyCount timer at the same moment UserDataDM.sendCode is called. The timer keeps the send
 * button disabled and shows the seconds left until onFinish enables it again. onDestroy cancels
 * any running timer so its callbacks stop updating the button after the screen is gone.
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

import java.util.HashMap;

public class ForgetPassWordAct extends BaseFragmentActivity implements View.OnClickListener{
    private UserDataDM dm;
    private EditText userNameEt;
    private EditText codeEt;
    private Button sendCodeBtn;
    /**
     * Holds the latest countdown; it stays null until the first accepted send, and onDestroy
     * cancels only the timer referenced here.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget);
        initView();
    }

    @Override
    public void initView() {

        dm=new UserDataDM(this);
        TextView midTitle = (TextView) findViewById(R.id.toolbar_mid_title);
        midTitle.setText("找回密码");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.act_forget_sure_btn).setOnClickListener(this);
        findViewById(R.id.act_forget_send_msg_btn).setOnClickListener(this);

        userNameEt=(EditText)findViewById(R.id.act_forget_mobile_et);
        codeEt=(EditText)findViewById(R.id.act_forget_msg_et);
        sendCodeBtn=(Button)findViewById(R.id.act_forget_send_msg_btn);
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // This path only checks that both fields are non-blank, since the phone format check
            // belongs to the send button. The receiving activity must read the pair under the
            // extra key SetPassFragmentAct.
            case R.id.act_forget_sure_btn:
                if (StringTool.isBank(userNameEt.getText().toString())) {
                    showFailToast("请输入手机号码");
                    break;
                }
                if (StringTool.isBank(codeEt.getText().toString())) {
                    showFailToast("请输入验证码");
                    break;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", userNameEt.getText().toString());
                map.put("code", codeEt.getText().toString());
                Intent intent = new Intent(ForgetPassWordAct.this, SetPassFragmentAct.class);
                // HashMap is Serializable, so this call uses the Serializable overload of
                // putExtra.
                intent.putExtra("SetPassFragmentAct",map);
                startActivity(intent);
                break;
            case R.id.act_forget_send_msg_btn:
                if (StringTool.isBank(userNameEt.getText().toString())) {
                    showFailToast("请输入手机号码");
                    break;
                }
                if (!StringTool.isPhoneNumber(userNameEt.getText().toString())) {
                    showFailToast("请输入正确的手机号码");
                    break;
                }

                // The toast and the countdown start before sendCode answers, so they show whether
                // or not the request later succeeds.
                showSucToast("验证码已发送,注意查收");
                // 30000 ms in total with 1000 ms ticks. The first tick gets about 29999 ms left,
                // and integer division by 1000 shows 29, counting down to 1 before onFinish
                // restores the label.
                mc = new MyCount(30000, 1000);
                mc.start();
                dm.sendCode(new RequestCallback() {
                    @Override
                    public void onSuccess(ResponseMod res) {
                        // onFinish later enables the button again and resets its text, but it
                        // leaves the background colour set here.
                        sendCodeBtn.setEnabled(false);
                        sendCodeBtn.setBackgroundColor(0xffc4c4c4);
                    }
                    @Override
                    public void onFail(ResponseMod res) {
                        // Result code 20001 gets its own message, and any other code is shown as a
                        // number after the prefix.
                        if(res.getResultCode()==20001){
                            showFailToast("账号已存在");
                        }else{
                            showFailToast("网络出错:"+res.getResultCode());
                        }
                    }
                    @Override
                    public void onNetError(ResponseMod res) {
                        showFailToast("网络出错!");
                    }
                }, userNameEt.getText().toString());
                break;
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise keep writing
        // to the button after destruction.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    // 倒计时类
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
            long waitMill=millisUntilFinished / 1000;
            // Disabling the button on every tick keeps it unusable for the whole countdown, even
            // before the sendCode success callback arrives.
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setText(waitMill + "");
        }
    }
}
