/*
 * Shows the transfer progress of one order. The caller passes an Order as a Serializable extra.
 * initView binds it to a TransferHeadView that is placed above the list, and refreshData asks
 * HourseDm for the progress entries of that order's orderId, which then fill a
 * TransferrProAdapter. refreshData reads the order that initView fetched, so initView must run
 * first.
 */
package com.eldalin.buyer.tabfragment.tab51.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.TransferrProAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.hourse.TransferHeadView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Order;

import java.util.ArrayList;

public class TransferrProAct extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
    public static final String PARM_TAG="parm";
    private HourseDm dataManage;
    private PullToRefreshListView listView;
    private TransferrProAdapter adapter;
    private TransferHeadView headView;
    /**
     * The order handed in by the caller, which supplies both the header content and the id for the
     * request.
     */
    private Order budData;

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
            adapter=new TransferrProAdapter(this);
        }
        headView=new TransferHeadView(this);

        // If the extra is absent this is null, and both setData here and budData.orderId in
        // refreshData depend on it.
        budData=(Order)getIntent().getSerializableExtra(PARM_TAG);
        headView.setData(budData);

        TextView tx=(TextView)findViewById(R.id.search_tv_lay_mid_title);
        tx.setText("过户状态");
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

        // The header sits above the entries and stays visible even when the result list is empty.
        listView.getRefreshableView().addHeaderView(headView);

        View menuView=findViewById(R.id.act_houses_list_menu);
        // The hidden menu gets zero height as well as INVISIBLE, so it takes up no space above the
        // list.
        RelativeLayout.LayoutParams menuParmas=(RelativeLayout.LayoutParams) menuView.getLayoutParams();
        menuParmas.height=0;
        menuView.setLayoutParams(menuParmas);
        menuView.setVisibility(View.INVISIBLE);

        findViewById(R.id.search_tv_lay_loc_btn).setVisibility(View.GONE);
        findViewById(R.id.search_tv_lay_loc_btn_shift).setVisibility(View.GONE);

    }

    @Override
    public void refreshData() {
        setState(1);

        RequestCallback callback=new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod rspMod) {
                listView.onRefreshComplete();
                ArrayList data=(ArrayList) rspMod.getDataMod();
                // A non-empty result replaces the adapter contents. An empty list passes 3 to
                // setState instead, which leaves the header as the only content.
                if (data.size()>0){
                    adapter.changeData(data);
                }else{
                    setState(3);
                }
            }

            @Override
            public void onFail(ResponseMod rspMod) {
                listView.onRefreshComplete();
                // A server failure reports its result code through the base class, while a network
                // error passes 2 to setState.
                setErrorCode(rspMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod rspMod) {
                listView.onRefreshComplete();
                setState(2);
            }
        };

        dataManage.refreshOrderTransferrPro(budData.orderId,callback);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
