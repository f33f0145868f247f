/*
 * Shows activities grouped by month, from 2017-08 to 2018-03, under three tabs that each fetch the
 * same endpoint with different path arguments. initView binds eight list views to eight adapters,
 * styles the first tab as selected and issues the first request; onClick restyles the tabs and
 * issues another request. Submit calls the activity/findactivity endpoint through NetTool, parses
 * the JSON with Gson into ActEnter2Bean and, on a success code, replaces the eight month lists. It
 * then posts message 0 to mHandler, which shows each month section with a count title when its
 * list has entries and hides it otherwise.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.ActEnter2Adapter;
import com.eldalin.buyer.adapter.ActEnter3Adapter;
import com.eldalin.buyer.adapter.ActEnter4Adapter;
import com.eldalin.buyer.adapter.ActEnter5Adapter;
import com.eldalin.buyer.adapter.ActEnter6Adapter;
import com.eldalin.buyer.adapter.ActEnter7Adapter;
import com.eldalin.buyer.adapter.ActEnter8Adapter;
import com.eldalin.buyer.adapter.ActEnterAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.myview.MyListView;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.ActEnter2Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the three tab views; onClick dispatches on the view id.
 */
public class ActEnterActivity extends BaseFragmentActivity implements View.OnClickListener {


    private TextView tv_new;
    private TextView tv_hot;
    private TextView tv_past;
    /**
     * Created in initView and used by Submit, so Submit must not run before initView.
     */
    private NetTool netTool;
    /**
     * Eight list views, one per month section, each filled by the adapter attached to it in
     * initView.
     */
    private MyListView list1,list2,list3,list4,list5,list6,list7,list8;
    private ActEnterAdapter adapter;
    /**
     * The eight month lists are paired by number with an adapter, a list view, a title and a
     * section layout: data1 goes with 2017-10 and ly_m10, data2 with 2017-09 and ly_m9, data3 with
     * 2017-08 and ly_m8, and data4 to data8 with 2017-11 through 2018-03 and ly_m11, ly_m12,
     * ly_m1, ly_m2, ly_m3.
     */
    private List<ActEnter2Bean.ActivityModelBean._$201710Bean> data1;
    private ActEnter2Adapter adapter2;
    private List<ActEnter2Bean.ActivityModelBean._$201709Bean> data2;
    private List<ActEnter2Bean.ActivityModelBean._$201708Bean> data3;
    private ActEnter3Adapter adapter3;
    private ActEnter4Adapter adapter4;
    private List<ActEnter2Bean.ActivityModelBean._$201711Bean> data4;
    private List<ActEnter2Bean.ActivityModelBean._$201712Bean> data5;
    private ActEnter5Adapter adapter5;
    private List<ActEnter2Bean.ActivityModelBean._$201801Bean> data6;
    private ActEnter6Adapter adapter6;
    private List<ActEnter2Bean.ActivityModelBean._$201802Bean> data7;
    private List<ActEnter2Bean.ActivityModelBean._$201803Bean> data8;
    private ActEnter7Adapter adapter7;
    private ActEnter8Adapter adapter8;
    private LinearLayout ly_m10;
    private LinearLayout ly_m9;
    private LinearLayout ly_m8;
    private LinearLayout ly_m11;
    private LinearLayout ly_m12;
    private LinearLayout ly_m1;
    private LinearLayout ly_m2;
    private LinearLayout ly_m3;
    private TextView tv_tit1;
    private TextView tv_tit2;
    private TextView tv_tit3;
    private TextView tv_tit4;
    private TextView tv_tit5;
    private TextView tv_tit6;
    private TextView tv_tit7;
    private TextView tv_tit8;
    /**
     * Base endpoint URL, rebuilt by every Submit call before the two tab arguments are appended.
     */
    private String path="";
    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * activity; Submit posts here so that view updates happen on that thread rather than inside
     * the network callback.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled, and Submit sends no other.
            if(msg.what==0){

                // Each block below follows one pattern: a non-empty list shows its section, sets a
                // title such as "2017-10 有3场活动" for three entries, and hands the list to its
                // adapter before notifying it. An empty or null list hides the section with GONE,
                // so it takes no space.
                if(data1!=null&&data1.size()>0){
                    ly_m10.setVisibility(View.VISIBLE);
                    tv_tit1.setText("2017-10 有"+data1.size()+"场活动");
                    adapter.setList(data1);
                    adapter.notifyDataSetChanged();
                }else{
                    ly_m10.setVisibility(View.GONE);
                }
                if(data2!=null&&data2.size()>0){
                    ly_m9.setVisibility(View.VISIBLE);
                    tv_tit2.setText("2017-09 有"+data2.size()+"场活动");
                    adapter2.setList(data2);
                    adapter2.notifyDataSetChanged();
                }else{
                    ly_m9.setVisibility(View.GONE);
                }
                if(data3!=null&&data3.size()>0){
                    ly_m8.setVisibility(View.VISIBLE);
                    tv_tit3.setText("2017-08 有"+data3.size()+"场活动");
                    adapter3.setList(data3);
                    adapter3.notifyDataSetChanged();
                }else{
                    ly_m8.setVisibility(View.GONE);
                }
                if(data4!=null&&data4.size()>0){
                    ly_m11.setVisibility(View.VISIBLE);
                    tv_tit4.setText("2017-11 有"+data4.size()+"场活动");
                    adapter4.setList(data4);
                    adapter4.notifyDataSetChanged();
                }else{
                    ly_m11.setVisibility(View.GONE);
                }
                if(data5!=null&&data5.size()>0){
                    ly_m12.setVisibility(View.VISIBLE);
                    tv_tit5.setText("2017-12 有"+data5.size()+"场活动");
                    adapter5.setList(data5);
                    adapter5.notifyDataSetChanged();
                }else{
                    ly_m12.setVisibility(View.GONE);
                }
                if(data6!=null&&data6.size()>0){
                    ly_m1.setVisibility(View.VISIBLE);
                    tv_tit6.setText("2018-01 有"+data6.size()+"场活动");
                    adapter6.setList(data6);
                    adapter6.notifyDataSetChanged();
                }else{
                    ly_m1.setVisibility(View.GONE);
                }
                if(data7!=null&&data7.size()>0){
                    ly_m2.setVisibility(View.VISIBLE);
                    tv_tit7.setText("2018-02 有"+data7.size()+"场活动");
                    adapter7.setList(data7);
                    adapter7.notifyDataSetChanged();
                }else{
                    ly_m2.setVisibility(View.GONE);
                }
                if(data8!=null&&data8.size()>0){
                    ly_m3.setVisibility(View.VISIBLE);
                    tv_tit8.setText("2018-03 有"+data8.size()+"场活动");
                    adapter8.setList(data8);
                    adapter8.notifyDataSetChanged();
                }else{
                    ly_m3.setVisibility(View.GONE);
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, whose findViewById calls would otherwise
        // return null.
        setContentView(R.layout.activity_act_enter);
        initView();

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        // NetTool is bound to this activity and must exist before the Submit call at the end of
        // this method.
        netTool = new NetTool(this);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        tv_past = (TextView) findViewById(R.id.tv_past);
        tv_tit1 = (TextView) findViewById(R.id.tv_tit1);
        tv_tit2 = (TextView) findViewById(R.id.tv_tit2);
        tv_tit3 = (TextView) findViewById(R.id.tv_tit3);
        tv_tit4 = (TextView) findViewById(R.id.tv_tit4);
        tv_tit5 = (TextView) findViewById(R.id.tv_tit5);
        tv_tit6 = (TextView) findViewById(R.id.tv_tit6);
        tv_tit7 = (TextView) findViewById(R.id.tv_tit7);
        tv_tit8 = (TextView) findViewById(R.id.tv_tit8);
        list1 = (MyListView) findViewById(R.id.list1);
        list2 = (MyListView) findViewById(R.id.list2);
        list3 = (MyListView) findViewById(R.id.list3);
        list4 = (MyListView) findViewById(R.id.list4);
        list5 = (MyListView) findViewById(R.id.list5);
        list6 = (MyListView) findViewById(R.id.list6);
        list7 = (MyListView) findViewById(R.id.list7);
        list8 = (MyListView) findViewById(R.id.list8);
        ly_m12 = (LinearLayout) findViewById(R.id.ly_m12);
        ly_m1 = (LinearLayout) findViewById(R.id.ly_m1);
        ly_m2 = (LinearLayout) findViewById(R.id.ly_m2);
        ly_m3 = (LinearLayout) findViewById(R.id.ly_m3);
        ly_m8 = (LinearLayout) findViewById(R.id.ly_m8);
        ly_m9 = (LinearLayout) findViewById(R.id.ly_m9);
        ly_m10 = (LinearLayout) findViewById(R.id.ly_m10);
        ly_m11 = (LinearLayout) findViewById(R.id.ly_m11);

        // The lists start empty and the adapters are attached before any response arrives, so the
        // sections show whatever the layout defines until the handler first runs.
        data1=new ArrayList<>();
        data2=new ArrayList<>();
        data3=new ArrayList<>();
        data4=new ArrayList<>();
        data5=new ArrayList<>();
        data6=new ArrayList<>();
        data7=new ArrayList<>();
        data8=new ArrayList<>();
        adapter=new ActEnterAdapter(this);
        adapter2=new ActEnter2Adapter(this);
        adapter3=new ActEnter3Adapter(this);
        adapter4=new ActEnter4Adapter(this);
        adapter5=new ActEnter5Adapter(this);
        adapter6=new ActEnter6Adapter(this);
        adapter7=new ActEnter7Adapter(this);
        adapter8=new ActEnter8Adapter(this);
        list1.setAdapter(adapter);
        list2.setAdapter(adapter2);
        list3.setAdapter(adapter3);
        list4.setAdapter(adapter4);
        list5.setAdapter(adapter5);
        list6.setAdapter(adapter6);
        list7.setAdapter(adapter7);
        list8.setAdapter(adapter8);
        tv_new.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        tv_past.setOnClickListener(this);

        // The starting style matches the tv_new branch of onClick, and the request below uses the
        // same arguments, so the screen opens on that tab.
        tv_new.setBackgroundResource(R.drawable.bg_leftradius);
        tv_new.setTextColor(Color.parseColor("#896D96"));
        tv_hot.setBackgroundColor(Color.argb(0,0,0,0));
        tv_hot.setTextColor(Color.parseColor("#ffffff"));
        tv_past.setBackgroundColor(Color.argb(0,0,0,0));
        tv_past.setTextColor(Color.parseColor("#ffffff"));
        Submit("1","1");
    }

    /**
     * a and b are appended as two path segments after the endpoint; for example the tv_hot tab
     * yields the endpoint path followed by /1/0. The wait indicator shown here is dismissed by
     * each of the three callbacks.
     */
    private void Submit(String a,String b) {
        showWaitProgress();
        path = API.urlMake("activity/findactivity");
        Log.i("222", "url-----" + path+"/"+a+"/"+b);
        netTool.doGet(path+"/"+a+"/"+b, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                Log.i("222", "res2------------" + res.getJsonObj().toString());
                // Gson maps the response JSON into ActEnter2Bean, whose month getters return the
                // per-month lists copied below.
                ActEnter2Bean actEnter2Bean=new Gson().fromJson(res.getJsonObj().toString(),ActEnter2Bean.class);
                // Only a response whose code equals 20003 is applied; any other code just
                // dismisses the indicator and leaves the lists and sections as they were.
                if(actEnter2Bean.getCode()==20003) {
                    // Every month is cleared first, so a month missing from the response shows
                    // nothing rather than entries from an earlier tab's request.
                    data1 = new ArrayList<>();
                    data2 = new ArrayList<>();
                    data3 = new ArrayList<>();
                    data4 = new ArrayList<>();
                    data5 = new ArrayList<>();
                    data6 = new ArrayList<>();
                    data7 = new ArrayList<>();
                    data8 = new ArrayList<>();
                    // A month absent from the JSON parses as null and keeps the empty list set
                    // above, which the handler then hides.
                    if(actEnter2Bean.getActivityModel().get_$201710()!=null) {
                        data1 = actEnter2Bean.getActivityModel().get_$201710();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201709()!=null) {
                        data2 = actEnter2Bean.getActivityModel().get_$201709();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201708()!=null) {
                        data3 = actEnter2Bean.getActivityModel().get_$201708();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201711()!=null) {
                        data4 = actEnter2Bean.getActivityModel().get_$201711();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201712()!=null) {
                        data5 = actEnter2Bean.getActivityModel().get_$201712();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201801()!=null) {
                        data6 = actEnter2Bean.getActivityModel().get_$201801();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201802()!=null) {
                        data7 = actEnter2Bean.getActivityModel().get_$201802();
                    }
                    if(actEnter2Bean.getActivityModel().get_$201803()!=null) {
                        data8 = actEnter2Bean.getActivityModel().get_$201803();
                    }
                    // All eight lists are replaced before the single message is sent, so the
                    // handler redraws every section in one pass.
                    mHandler.sendEmptyMessage(0);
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
    @Override
    public void onClick(View v) {
        // Each case gives the tapped tab the selected style and resets the other two to a
        // transparent background with white text, then requests its data. The selected style is
        // #896D96 text plus a rounded drawable for the outer tabs, or a white fill for tv_hot. The
        // requests are 1/1 for tv_new, 1/0 for tv_hot and 0/1 for tv_past.
        switch (v.getId()){
            case R.id.tv_new:
                tv_new.setBackgroundResource(R.drawable.bg_leftradius);
                tv_new.setTextColor(Color.parseColor("#896D96"));
                tv_hot.setBackgroundColor(Color.argb(0,0,0,0));
                tv_hot.setTextColor(Color.parseColor("#ffffff"));
                tv_past.setBackgroundColor(Color.argb(0,0,0,0));
                tv_past.setTextColor(Color.parseColor("#ffffff"));
                Submit("1","1");
                break;
            case R.id.tv_hot:
                tv_hot.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_hot.setTextColor(Color.parseColor("#896D96"));
                tv_new.setBackgroundColor(Color.argb(0,0,0,0));
                tv_new.setTextColor(Color.parseColor("#ffffff"));
                tv_past.setBackgroundColor(Color.argb(0,0,0,0));
                tv_past.setTextColor(Color.parseColor("#ffffff"));
                Submit("1","0");
                break;
            case R.id.tv_past:
                tv_past.setBackgroundResource(R.drawable.bg_rightradius);
                tv_past.setTextColor(Color.parseColor("#896D96"));
                tv_hot.setBackgroundColor(Color.argb(0,0,0,0));
                tv_hot.setTextColor(Color.parseColor("#ffffff"));
                tv_new.setBackgroundColor(Color.argb(0,0,0,0));
                tv_new.setTextColor(Color.parseColor("#ffffff"));
                Submit("0","1");
                break;
        }
    }
}
