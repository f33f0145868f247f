/*
 * Collects a property's country, city and street details and submits them as a valuation request
 * for the logged-in user. refreshData wires the inputs: a dialog picks the country from a fixed
 * list, and text watchers copy each edit text into the city and address fields as the user types.
 * A tap on the evaluate text validates those fields and calls evaluteMyhouse, which posts them as
 * JSON through netTool. A successful reply is passed to the handler as message 1, which shows the
 * confirmation toast.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.mycustomview.NumImageView;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.CustomerDialog1;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyValueAssesmentActivity extends BaseFragmentActivity {
    ImageView imgLeft;
    TextView textMid;
    NumImageView imgRight;
    TextView textLeft;
    TextView tvAddressCountry;
    EditText etAddressCity;
    EditText etAddressInfo;
    TextView tvEvalute;
    RelativeLayout rl_title;

    private NetTool netTool;
    private java.lang.String userId = "";
    /**
     * country, city and address start empty. city and address stay empty until the watchers see
     * typed text, so until then the evaluate tap stops at validation.
     */
    private java.lang.String country = "";
    private java.lang.String city = "";
    private java.lang.String address = "";
    private java.lang.String type = "3";

    /**
     * The handler is created with the activity, so its messages are handled on the main thread.
     * Only what equal to 1 does anything.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtils.getGravityToast(MyValueAssesmentActivity.this,"估价成功，请等待客服发送估值");
            }

        }
    };

    public static void goToMyValueAssesmentActivity(Context ctx) {
        Intent intent = new Intent(ctx, MyValueAssesmentActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valueassesment);
        ButterKnife.bind(this);
        initView();
        refreshData();
    }


    @Override
    public void initView() {
        textMid.setText("我要估价");
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        // netTool must exist before evaluteMyhouse runs, since the request goes through it.
        netTool = new NetTool(MyValueAssesmentActivity.this);
    }

    @Override
    public void refreshData() {
        // The dialog's position indexes this list directly, so the entry order is what maps a
        // choice to the text shown.
        final ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add("美国");
        mDatas.add("加拿大");
        mDatas.add("韩国");
        mDatas.add("泰国");
        mDatas.add("新加坡");
        mDatas.add("马来西亚");
        mDatas.add("英国");
        mDatas.add("法国");
        mDatas.add("瑞士");
        mDatas.add("希腊");
        mDatas.add("西班牙");
        mDatas.add("葡萄牙");
        mDatas.add("塞浦路斯");
        mDatas.add("新西兰");
        mDatas.add("澳大利亚");
        tvAddressCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerDialog1 customerDialog1 = new CustomerDialog1();
                customerDialog1.showSelectDialog(MyValueAssesmentActivity.this, mDatas);
                customerDialog1.setMyOnClick(new CustomerDialog1.MyOnClick() {
                    @Override
                    public void myonclick(int position) {
                        tvAddressCountry.setText(mDatas.get(position));
                    }
                });
            }
        });

        etAddressCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces city with the full current text, and clearing the box sets it
                // back to an empty string.
                if (s != null) {
                    city = s.toString();
                }
            }
        });

        etAddressInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for address, which follows the latest text of the detail box.
                if (s != null) {
                    address = s.toString();
                }
            }
        });

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_Evalute:
                // Nothing happens on this tap unless isLogin returns true.
                if (isLogin()) {
                    userId = UserDataDM.getUserId(this);
                    // The country is read from the text view at tap time and is not checked.
                    // Appending an empty string turns the CharSequence into a String.
                    country = tvAddressCountry.getText() + "";
                    // Only an exactly empty value is rejected, so text of spaces alone passes.
                    // City is checked before address, so a missing city is the message shown when
                    // both are empty.
                    if (city.equals("")) {
                        ToastUtils.getToast(this, "请输入正确的城市名");
                    } else if (address.equals("")) {
                        ToastUtils.getToast(this, "请输入详细的地址名");
                    } else {
                        evaluteMyhouse(userId, country, city, address);
                    }
                }


                break;

        }
    }

    /**
     * 请求 我要估价
     */
    private void evaluteMyhouse(String userId, String country, String city, String address) {
        // A JSONException only prints its trace, and the post below still goes out with whatever
        // keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("country", country);
            jsonObject.put("city", city);
            jsonObject.put("address", address);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(API.urlMake("rental/activity/save"), jsonObject, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                LogTool.print(Tag, "我要估价：" + responseMod.getJsonObj());
                // The toast is shown by posting message 1 to the handler rather than from this
                // callback.
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onFail(ResponseMod responseMod) {
                ToastUtils.getToast(MyValueAssesmentActivity.this, "请求失败");
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                ToastUtils.getToast(MyValueAssesmentActivity.this, "网络异常");

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
