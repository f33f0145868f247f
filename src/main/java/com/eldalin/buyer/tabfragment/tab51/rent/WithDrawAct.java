/*
 * Collects bank details and an amount for a rent withdrawal and submits them through
 * RentDm.withDrawRent. onCreate runs initView, which binds the six input fields, the confirm
 * button and RentDm, and then refreshData, which does nothing here. A confirm click checks the
 * fields in a fixed order and shows the first failing message. Only when every check passes does
 * it build a JSON body that includes the user id from UserDataDM, and send it. The result is
 * reported only through toasts, and the screen stays open.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.RentDm;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.StringTool;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawAct extends BaseFragmentActivity implements View.OnClickListener {
    public static final String PARM_TAG = "parm";

    private EditText nameEt;
    private EditText bankNameEt;
    private EditText bankAddressEt;
    private EditText bankCodeEt;
    private EditText userCodeEt;
    private EditText moneyEt;
    private Button sureBtn;
    private RentDm dm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw);
        initView();
        refreshData();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled. The toolbar back button has its own listener.
        if (v == sureBtn) {
            // The checks run top to bottom and stop at the first blank field: account name, bank
            // name, bank address, bank code, user account, amount. Each message says that field
            // cannot be empty.
            if (StringTool.isBank(nameEt.getText().toString())) {
                showFailToast("户名不能为空");
            } else if (StringTool.isBank(bankNameEt.getText().toString())) {
                showFailToast("银行名称不能为空");
            } else if (StringTool.isBank(bankAddressEt.getText().toString())) {
                showFailToast("银行地址不能为空");
            } else if (StringTool.isBank(bankCodeEt.getText().toString())) {
                showFailToast("银行代号不能为空");
            } else if (StringTool.isBank(userCodeEt.getText().toString())) {
                showFailToast("用户账号不能为空");
            } else if (StringTool.isBank(moneyEt.getText().toString())) {
                showFailToast("提现金额不能为空");
            } else if(Integer.parseInt(moneyEt.getText().toString())>50000){
                showFailToast("本次提现额度不能大于5万");
            }
            else{
                // The progress indicator is shown before the body is built and sent.
                showWaitProgress();
                // All values are sent as strings, including the amount. Note the mapping:
                // bankCardNo takes the user account field, bankId takes the bank code field,
                // bankUser takes the name field, and area takes the bank address field.
                JSONObject parms = new JSONObject();
                try {
                    parms.put("amount", moneyEt.getText().toString());
                    parms.put("area", bankAddressEt.getText().toString());
                    parms.put("bank", bankNameEt.getText().toString());
                    parms.put("bankCardNo", userCodeEt.getText().toString());
                    parms.put("bankId", bankCodeEt.getText().toString());
                    parms.put("bankUser", nameEt.getText().toString());
                    parms.put("consumerId", UserDataDM.getUserId(this));
                } catch (JSONException e) {
                    // The exception is only printed, so the request still goes out with whatever
                    // keys were already added.
                    e.printStackTrace();
                }
                // The callbacks only show toasts. Success says the application was submitted and
                // to wait, and onFail shows a network error message followed by the result code.
                dm.withDrawRent(parms, new RequestCallback() {
                    @Override
                    public void onSuccess(ResponseMod mod) {
                        showSucToast("申请已经提交，请耐心等待");
                    }

                    @Override
                    public void onFail(ResponseMod mod) {
                        showFailToast("网络出错:"+mod.getResultCode());
                    }

                    @Override
                    public void onNetError(ResponseMod mod) {
                        showNetErrorToast();
                    }
                });
            }
        }
    }



    @Override
    public void refreshData() {

    }


    @Override
    public void initView() {
        //设置标题
        TextView titleTv = (TextView) findViewById(R.id.toolbar_mid_title);
        // The title text means "Withdraw".
        titleTv.setText("提现");
        //设置返回按钮
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");//设置主标题
        toolbar.setSubtitle("");//设置子标题
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameEt = (EditText) findViewById(R.id.act_withdraw_user);
        bankNameEt = (EditText) findViewById(R.id.act_withdraw_bank_name);
        bankAddressEt = (EditText) findViewById(R.id.act_withdraw_bank_address);
        bankCodeEt = (EditText) findViewById(R.id.act_withdraw_bank_code);
        userCodeEt = (EditText) findViewById(R.id.act_withdraw_user_code);
        moneyEt = (EditText) findViewById(R.id.act_withdraw_money);
        sureBtn = (Button) findViewById(R.id.act_withdraw_sure_btn);
        sureBtn.setOnClickListener(this);
        // dm must exist before any confirm click. It is created at the end of initView, which
        // onCreate runs before the user can interact.
        dm = new RentDm(this);
    }
}
