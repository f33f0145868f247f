/*
 * Shows the details of one rent record that arrives under PARM_TAG. The record's money fills a
 * header text, and refreshData asks RentDm for the record's items. On success the items are split
 * by isOther: ordinary items become the adapter rows, and the others collect in otherDataArray,
 * which is passed on to OtherRentAct. Tapping an ordinary row opens RentCostDetailAct for that
 * item when it has pictures or a remark. onCreate runs initView before refreshData because the
 * request and its callback use the dataManage and adapter that initView creates.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.RentDetailListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.RentDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.RentInOutObj;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;

public class RentDetailAct extends BaseFragmentActivity implements AdapterView.OnItemClickListener,View.OnClickListener {
    public static final String PARM_TAG = "parm";
    /**
     * Collects the isOther items. Each successful refresh appends to it, and the whole list goes
     * to OtherRentAct as a Serializable extra.
     */
    private ArrayList<RentInOutObj> otherDataArray = new ArrayList<RentInOutObj>();
    private RentDetailListAdapter adapter;

    private PullToRefreshListView listView;
    private RentDm dataManage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rent_detail);
        initView();
        refreshData();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView() {
        dataManage = new RentDm(this);
        //设置标题
        TextView titleTv = (TextView) findViewById(R.id.toolbar_mid_title);
        titleTv.setText("租金详情");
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
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        addEmpView(listView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(this);
        dataManage = new RentDm(this);
        adapter = new RentDetailListAdapter(this);
        listView.setAdapter(adapter);
        // The same extra is read again in refreshData. Neither place checks for null.
        RentInOutObj outObj = (RentInOutObj) getIntent().getSerializableExtra(PARM_TAG);
        TextView tv = (TextView) findViewById(R.id.act_rent_detail_inCount_tx);
        tv.setText(outObj.money);
    }


    @Override
    public void refreshData() {
        // State 1 is set before the request, and each callback then moves the base class to
        // another state or error code.
        setState(1);
        dataManage.refreshRentDetailList((RentInOutObj) getIntent().getSerializableExtra(PARM_TAG), new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                // Unchecked cast: RentDm must deliver an ArrayList of RentInOutObj as the data
                // model.
                ArrayList<RentInOutObj> dataArray = (ArrayList<RentInOutObj>) mod.getDataMod();
                if(dataArray.size()>0){
                    ArrayList<RentInOutObj> inOutObjArrayList = new ArrayList<RentInOutObj>();
                    // Example: the result [A(isOther=false), B(true), C(false)] shows rows A and C
                    // and appends B to otherDataArray.
                    for(RentInOutObj obj:dataArray){
                        if(obj.isOther){
                            otherDataArray.add(obj);
                        }else{
                            inOutObjArrayList.add(obj);
                        }
                    }
                    // changeData replaces the adapter's rows with only this response's non-other
                    // items.
                    adapter.changeData(inOutObjArrayList);

                }else{
                    // Only a response with no items sets state 3. A response holding only other
                    // items gives the adapter an empty list and leaves the state as it was.
                    setState(3);
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                // A failed response passes the server result code to the base class.
                setErrorCode(mod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod mod) {
                setState(2);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the adapter count opens OtherRentAct with otherDataArray. Any other
        // position is moved down by one to index the adapter.
        if(position == adapter.getCount()){
            Intent intent = new Intent(this,OtherRentAct.class);
            intent.putExtra("parm",otherDataArray);
            startActivity(intent);
        }else {
            RentInOutObj outObj =  adapter.getItem(position-1);
            // An item with no pictures and a blank remark, as StringTool.isBank judges it, opens
            // nothing.
            if(outObj.picArray.size()==0&&StringTool.isBank(outObj.remark)){

            }else{
                Intent intent = new Intent(this, RentCostDetailAct.class);
                intent.putExtra(RentCostDetailAct.PARM_TAG, outObj);
                startActivity(intent);
            }
        }
    }
}
