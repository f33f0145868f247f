/*
 * Shows a summary of the user's shop and its listings, with links to the screens that manage them.
 * onCreate inflates the layout and binds the views, then initView sets up the title and NetTool,
 * and GetData fetches the index for the current user. The parsed HouseIndexBean is kept in bean,
 * and a message to mHandler fills the views on the main thread. onViewClicked opens the publish,
 * list, settings and scanning screens, and any screen that finishes with result code 3 makes
 * GetData run again. Views are unbound in onDestroy, and the handler skips its update once they
 * are null.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.HouseIndexBean;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

//房源管理
public class ManageHouse2Activity extends BaseFragmentActivity {
    @Bind(R.id.text_mid)
    TextView textMid;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.img_head)
    ImageView img_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_servicearea)
    TextView tv_servicearea;
    @Bind(R.id.tv_allnum)
    TextView tv_allnum;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_jyz_ordernum)
    TextView tv_jyz_ordernum;
    @Bind(R.id.tv_yxj_ordernum)
    TextView tv_yxj_ordernum;
    @Bind(R.id.tv_dzf_ordernum)
    TextView tv_dzf_ordernum;

    @Bind(R.id.ly_fbfy)
    LinearLayout ly_fbfy; //发布房源
    @Bind(R.id.ly_csfy)
    LinearLayout ly_csfy; //出售的房源
    @Bind(R.id.ly_czfy)
    LinearLayout ly_czfy; //出租的房源
    @Bind(R.id.ly_xjfy)
    LinearLayout ly_xjfy; //已下架的房源
    @Bind(R.id.ly_zzrd)
    LinearLayout ly_zzrd;
    @Bind(R.id.ly_dlwy)
    LinearLayout ly_dlwy;

    /**
     * Created in initView and reused by every GetData call, including reloads triggered from
     * onActivityResult.
     */
    private NetTool netTool;
    /**
     * Holds the last parsed index response. It is written by GetData's success callback just
     * before the message to mHandler is sent.
     */
    private HouseIndexBean bean;

    /**
     * Starting value only; initView replaces it with the shop URL stored by UserDataDM.
     */
    private String imgpath = "http://pic2.house-app.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. initView
        // then needs the bound views and creates netTool, which GetData uses.
        setContentView(R.layout.activity_manage_house2);
        ButterKnife.bind(this);
        initView();
        // The wait dialog opened here is closed by each of GetData's three callbacks.
        showWaitProgress();
        GetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields so that a late response does not touch views of a destroyed
        // screen.
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        textMid.setText("房源管理");
        netTool = new NetTool(this);
        imgpath = UserDataDM.getShopUrl(this);
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.img_head, R.id.tv_name, R.id.ly_fbfy, R.id.ly_csfy, R.id.ly_czfy, R.id.ly_xjfy, R.id.ly_zzrd, R.id.ly_dlwy})
    public void onViewClicked(View view) {
        Intent intent;
        // img_right, img_head and tv_name all open ManageHouseSetActivity with request code 3,
        // while ly_dlwy opens ManageHouseActivity through its static launcher.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                intent = new Intent(this, ManageHouseSetActivity.class);
                // Request code 3 is passed here, but onActivityResult tests only the result code.
                startActivityForResult(intent, 3);
                break;
            case R.id.img_head:
                //头像
                intent = new Intent(this, ManageHouseSetActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_name:
                intent = new Intent(this, ManageHouseSetActivity.class);
                startActivityForResult(intent, 3);
                break;

            case R.id.ly_fbfy:
                //发布房源
                intent = new Intent(this, PublishHouse2Activity.class);
                startActivity(intent);
                break;
            // The three list rows open the same HouseListManageActivity and differ only in their
            // title, status and shoptype extras. Selling passes status 1 with shoptype 0, renting
            // passes status 1 with shoptype 6, and delisted passes status 0 with shoptype -1.
            case R.id.ly_csfy:
                //出售中的房源
                intent = new Intent(this, HouseListManageActivity.class);
                intent.putExtra("title", "出售中的房源");
                intent.putExtra("status", 1);
                intent.putExtra("shoptype", 0);
                startActivity(intent);
                break;
            case R.id.ly_czfy:
                //出租中的房源
                intent = new Intent(this, HouseListManageActivity.class);
                intent.putExtra("title", "出租中的房源");
                intent.putExtra("status", 1);
                intent.putExtra("shoptype", 6);
                startActivity(intent);
                break;
            case R.id.ly_xjfy:
                //已下架的房源
                intent = new Intent(this, HouseListManageActivity.class);
                intent.putExtra("title", "已下架的房源");
                intent.putExtra("status", 0);
                intent.putExtra("shoptype", -1);
                startActivity(intent);

                break;
            case R.id.ly_dlwy:
                ManageHouseActivity.goToManageHouseActivity(this);
                break;
        }
    }

    /**
     * Created on the main thread with the default constructor, so handleMessage runs there.
     * GetData posts what 1 to this handler instead of touching the views from the network
     * callback.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // tv_name is null after unbind, so a response that arrives after onDestroy is dropped.
            // Any other what value is ignored.
            if (msg.what == 1 && tv_name != null) {
                // The views are filled only when the response code is 20003. For any other code
                // the screen keeps its previous values.
                if (bean.getCode() == 20003) {
                    ImageLoadUtils.loadImageViewCircle(ManageHouse2Activity.this, API.NewimgMake(bean.getShopMainModel().getShopLogo()), img_head, R.drawable.icon22, R.drawable.icon22, 0, 0);
                    tv_name.setText("" + bean.getShopMainModel().getShopName());
                    tv_tel.setText("" + bean.getShopMainModel().getShopTel());
                    // The first entry of the service-area list is shown. With an empty list a
                    // fixed fallback text is shown instead, and an exception while reading the
                    // entry is only logged, leaving the old text in place.
                    if (bean.getServiceStateNameList().size() > 0) {
                        try {
                            tv_servicearea.setText("" + bean.getServiceStateNameList().get(0).toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        tv_servicearea.setText("美国");

                    }
                    // Totals get a unit suffix, so a total count of 12 shows as 12套.
                    tv_allnum.setText(bean.getDatas().getTotalCount() + "套");
                    tv_num.setText(bean.getDatas().getTransCount() + "套");
                    // An order count of zero shows the placeholder 暂无 instead of 0. A count of 5
                    // shows as 5, with no suffix.
                    if (bean.getDatas().getJyzCount() == 0) {
                        tv_jyz_ordernum.setText("暂无");
                    } else {
                        tv_jyz_ordernum.setText("" + bean.getDatas().getJyzCount());
                    }
                    if (bean.getDatas().getYxjCount() == 0) {
                        tv_yxj_ordernum.setText("暂无");
                    } else {
                        tv_yxj_ordernum.setText("" + bean.getDatas().getYxjCount());
                    }
                    if (bean.getDatas().getDjCount() == 0) {
                        tv_dzf_ordernum.setText("暂无");
                    } else {
                        tv_dzf_ordernum.setText("" + bean.getDatas().getDjCount());
                    }

                }

            }
        }
    };

    public void GetData() {
        String userId = UserDataDM.getUserId(this);
        // The user id goes straight after the trailing slash of the index path; user id 42 gives
        // the urlMake result for managehousing/index/ followed by 42.
        String url = API.urlMake("managehousing/index/") + userId;

        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                disWaitProgress();
                String res = responseMod.getJsonObj().toString();
                Log.i("222", "res-------------" + res);
                // bean is assigned before the message is sent, so the handler reads either the
                // response just parsed or a newer one.
                bean = new Gson().fromJson(res, HouseIndexBean.class);
                mHandler.sendEmptyMessage(1);
            }

            // On failure or network error only the wait dialog is closed, and the views keep what
            // they were showing.
            @Override
            public void onFail(ResponseMod responseMod) {
                disWaitProgress();

            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                disWaitProgress();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, not requestCode, so any screen started from here that
        // finishes with result 3 reloads the index through GetData.
        if (resultCode == 3) {
            Log.i("222", "进来了-----");
            GetData();
        }
    }
}
