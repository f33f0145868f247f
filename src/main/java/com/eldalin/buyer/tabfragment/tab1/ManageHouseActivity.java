package com.eldalin.buyer.tabfragment.tab1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity1;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.mycustomview.NumImageView;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.ScanResultBean;
import com.eldalin.buyer.tool.ToastUtils;
import com.eldalin.buyer.tool.zbars.CaptureActivity;

/**
 * 管理房源
 */
public class ManageHouseActivity extends BaseFragmentActivity1 {
    @Bind(R.id.text_mid)
    TextView textMid;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.text_left)
    TextView textLeft;
    @Bind(R.id.img_right)
    NumImageView imgRight;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.tv_click)
    TextView tvClick;
    /**
     * Created anew for each accepted scan.
     */
    private NetTool netTool;
    /**
     * newUrl, userId and userName hold the values used by the last request.
     */
    private String newUrl = "";
    private String userId = "";
    private String userName = "";

    private static final int REQUEST_CODE = 33;

    /**
     * Static launcher, used by the ly_dlwy row in ManageHouse2Activity.
     */
    public static void goToManageHouseActivity(Context context) {
        Intent intent = new Intent(context, ManageHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managehouse);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void initView() {
        textMid.setText("管理房源");
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.img_left, R.id.tv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_click:
                customScan();
                break;

        }
    }

    public void customScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The extra key is 状态 with the string value 1. Request code 3 is not checked when the
        // result comes back.
        intent.putExtra("状态", "1");
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than 3 is ignored without a message. With result 3, a missing intent or
        // an empty res string shows a parse-failure toast.
        if (resultCode == 3) {
            if (data != null) {
                Log.i("222", "data------" + data.getExtras().get("res"));
                String str = (String) data.getExtras().get("res");

                if (!str.isEmpty()) {
                    getDataFromService(str);
                } else {
                    ToastUtils.getToast(this, "二维码解析失败");
                }
            } else {
                ToastUtils.getToast(this, "二维码解析失败");
            }
        }


    }

    private void getDataFromService(String url1) {
        userId = UserDataDM.getUserId(this);
        userName = UserDataDM.getUserName(this);
        // The scanned text is expected to already carry a query string, since the user fields are
        // joined with &. For scanned text S, user id 42 and name bob, the request is
        // S&id=42&account=bob.
        newUrl = url1 + "&id=" + userId + "&account=" + userName;
        Log.i("222", "url--------" + newUrl);

        // The prefix is checked after appending, which does not change how the string starts. Any
        // other text shows a toast asking for the right code, and nothing is sent.
        if (newUrl.startsWith("http://agent")) {
            netTool = new NetTool(this);
            netTool.doGet(newUrl, false, new RequestCallback() {
                @Override
                public void onSuccess(ResponseMod responseMod) {

                    try {

                        ScanResultBean bean = new Gson().fromJson(responseMod.getJsonObj().toString(), ScanResultBean.class);
                        // A response code equal to the string 0 maps to message 0, the failure
                        // toast, and any other code maps to message 1, the success toast. A body
                        // that fails to parse, a failed request and a network error also send 0.
                        if ("0".equals(bean.getCode())) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }

                    } catch (Exception e) {
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onFail(ResponseMod responseMod) {
                    handler.sendEmptyMessage(0);

                }

                @Override
                public void onNetError(ResponseMod responseMod) {
                    handler.sendEmptyMessage(0);

                }
            });
        } else {
            ToastUtils.getToast(this, "请扫描正确的二维码");
        }
    }

    /**
     * Created on the main thread, so the toasts run there whichever thread the callbacks use.
     * Message 0 asks the user to scan again, and message 1 tells them to continue on the computer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    ToastUtils.getToast(ManageHouseActivity.this, "扫描失败，请继续扫描");
                    break;
                case 1:
                    ToastUtils.getToast(ManageHouseActivity.this, "扫描成功，请在电脑上继续操作");

                    break;

            }
        }
    };


}
