/*
 * Lets the user book a house viewing by entering a mobile number. initView builds the data
 * manager, sets up the toolbar with a back arrow and wires the booking button. The button checks
 * the number's length, shows a wait indicator and passes the number to HourseDm.yuYue. The
 * callback then takes one of three paths. Success shows a toast and closes the screen. A failed
 * result shows its result code in a toast. A network error shows the base class's network toast.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;

public class YuyueAct extends BaseFragmentActivity{
    protected EditText et;
    protected HourseDm dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yuyue);
        initView();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        // Created once per screen and reused for every booking attempt.
        dm = new HourseDm(this);
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("预约看房");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Title and subtitle are emptied so that only the centred toolbar_mid_title text shows.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        // The icon is set after setSupportActionBar, and the listener below makes the arrow close
        // the screen.
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et = (EditText) findViewById(R.id.act_yuyue_mobile_et);
        findViewById(R.id.act_yuyue_look_house_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = et.getText().toString();
                // Only the character count is checked before any request is sent. For example, a
                // 10-digit entry shows the error toast and makes no call.
                if (mobile.length() != 11) {
                    showFailToast("请输入正确的手机号码");
                } else {
                    showWaitProgress();
                    dm.yuYue(mobile, new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod result) {
                            showSucToast("预约成功");
                            finish();
                        }

                        @Override
                        public void onFail(ResponseMod failResult) {
                            // The toast ends with the code from the failed response, and the
                            // screen stays open for another try.
                            showFailToast("网络出错:"+failResult.getResultCode());
                        }

                        @Override
                        public void onNetError(ResponseMod failResult) {
                            showNetErrorToast();
                        }
                    });
                }

            }
        });
    }
}
