/*
 * Lists orders for one filter and opens a detail screen when a row is tapped. The caller passes a
 * title and a JSON text under TITLE_TAG and PARM_TAG. initView parses the JSON into jsonParm, and
 * refreshData sends it to HourseDm.refreshOrderListData, whose callback puts the returned list
 * into HouseOrderAdapter. Tapping a row reads its Order from the adapter and starts
 * HouseOrderDetailAct with that order's code.
 */
package com.eldalin.buyer.tabfragment.tab51.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HouseOrderAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Order;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseOrderFragmentAct extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
    public static final String PARM_TAG="parm";
    /**
     * Intent extra key for the title text shown in the top bar.
     */
    public static final String TITLE_TAG="title";
    private HourseDm dataManage;
    private PullToRefreshListView listView;
    private HouseOrderAdapter adapter;
    /**
     * Page counter that each refreshData resets to 1 and that rises by one after a non-empty
     * result, so it reads 2 once the first page has arrived.
     */
    private int pageIndex;
    /**
     * Request body that stays null if the PARM_TAG text is missing or is not valid JSON.
     */
    private JSONObject jsonParm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_houses_list);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        if (dataManage==null){
            dataManage=new HourseDm(this);
        }
        if (adapter==null){
            adapter=new HouseOrderAdapter(this,this);
        }

        TextView title=(TextView) findViewById(R.id.search_tv_lay_mid_title);
        title.setText(getIntent().getStringExtra(TITLE_TAG));

        View backBtn=findViewById(R.id.search_tv_lay_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView=(PullToRefreshListView) findViewById(R.id.listView);
        addEmpView(listView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        View menuView=findViewById(R.id.act_houses_list_menu);

        // The layout-params cast is guarded here. If it fails, the menu is still hidden below but
        // keeps its height.
        try{
            RelativeLayout.LayoutParams menuParmas=(RelativeLayout.LayoutParams) menuView.getLayoutParams();
            menuParmas.height=0;
            menuView.setLayoutParams(menuParmas);
        }catch (Exception e){
            e.printStackTrace();
        }
        menuView.setVisibility(View.INVISIBLE);

        findViewById(R.id.search_tv_lay_loc_btn).setVisibility(View.GONE);
        findViewById(R.id.search_tv_lay_loc_btn_shift).setVisibility(View.GONE);

        try{
            String orderState=getIntent().getStringExtra(PARM_TAG);
            // A parse failure is only logged, so refreshData then sends null as the filter.
            jsonParm=new JSONObject(orderState);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public void refreshData() {
        pageIndex=1;
        setState(1);

        RequestCallback callback=new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod rspMod) {
                listView.onRefreshComplete();
                ArrayList data=(ArrayList) rspMod.getDataMod();
                // An empty result passes 3 to setState and keeps whatever rows the adapter already
                // held.
                if (data.size()>0){
                    pageIndex++;
                    adapter.changeData(data);
                }else{
                    setState(3);
                }
            }

            @Override
            public void onFail(ResponseMod rspMod) {
                listView.onRefreshComplete();
                setErrorCode(rspMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod rspMod) {
                listView.onRefreshComplete();
                setState(2);
            }
        };

        dataManage.refreshOrderListData(jsonParm,callback);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The inner ListView counts the pull-to-refresh header as position 0. The first order row
        // therefore arrives as position 1 and maps to adapter index 0.
        Order order= (Order) adapter.getItem(position-1);
        Intent intent=new Intent(this,HouseOrderDetailAct.class);
        // The detail screen receives only the order code, not the whole Order object.
        intent.putExtra(HouseOrderDetailAct.PARM_TAG,order.orderCode);
        startActivity(intent);
    }
}
