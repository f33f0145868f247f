/*
 * Shows the detail screen for one order. onCreate builds the screen from the shared house-list
 * layout, then refreshData asks HourseDm for the order whose code arrives as a string extra under
 * PARM_TAG, which HouseOrderFragmentAct fills with order.orderCode. On success, the order's
 * proArray fills a TransferrProAdapter, and an OrderDetailFootView bound to the same order is
 * added below the rows. initView must run before refreshData because the callback uses listView,
 * adapter and footView.
 */
package com.eldalin.buyer.tabfragment.tab51.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.TransferrProAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.hourse.OrderDetailFootView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Order;

public class HouseOrderDetailAct extends BaseFragmentActivity implements AdapterView.OnItemClickListener{
    /**
     * Intent extra key for the order code that refreshData reads.
     */
    public static final String PARM_TAG="parm";
    private HourseDm dataManage;
    private PullToRefreshListView listView;
    private TransferrProAdapter adapter;
    /**
     * Holds the last order returned by the server and is set only in onSuccess.
     */
    private Order order;
    private OrderDetailFootView footView;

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
        // Built empty here and filled only once the order data arrives.
        footView=new OrderDetailFootView(this);

        TextView tx=(TextView)findViewById(R.id.search_tv_lay_mid_title);
        tx.setText("订单详情");
        View backBtn=findViewById(R.id.search_tv_lay_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView=(PullToRefreshListView) findViewById(R.id.listView);
        addEmpView(listView);
        // Pull gestures are off, so the onRefreshComplete calls in the callback only end the
        // loading display.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        View menuView=findViewById(R.id.act_houses_list_menu);
        // The menu from the shared layout gets zero height as well as being hidden, so it leaves
        // no gap above the list.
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
        String orderId=getIntent().getStringExtra(PARM_TAG);
        RequestCallback callback=new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod rspMod) {
                listView.onRefreshComplete();
                order=(Order) rspMod.getDataMod();
                // An empty product list leaves the adapter unchanged, but the footer still shows
                // the order data.
                if (order.proArray.size()>0){
                    adapter.changeData(order.proArray);
                }
                footView.setData(order);
                ((ListView)listView.getRefreshableView()).addFooterView(footView);
            }

            @Override
            public void onFail(ResponseMod rspMod) {
                listView.onRefreshComplete();
                // A server failure passes its result code to the base class, while a network error
                // passes 2 to setState instead.
                setErrorCode(rspMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod rspMod) {
                listView.onRefreshComplete();
                setState(2);
            }
        };
        dataManage.refreshOrderDetail(orderId,callback);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
