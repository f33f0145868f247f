/*
 * Shows the cost breakdown of one RentInOutObj that the launching Intent carries under PARM_TAG.
 * The object's title goes into the toolbar, its picArray becomes the rows of a list that cannot be
 * pulled, and its title and remark fill a message line. onCreate runs initView and then
 * refreshData, which loads nothing here, so everything on screen comes from the Intent extra.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.RentCostListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.RentDm;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.ob.RentInOutObj;

import java.util.ArrayList;

public class RentCostDetailAct extends BaseFragmentActivity implements AdapterView.OnItemClickListener,View.OnClickListener {
    /**
     * Intent extra key. The sender must put a serializable RentInOutObj under it, because initView
     * casts the extra and reads its fields with no null check.
     */
    public static final String PARM_TAG = "parm";
    private ArrayList<ItemData> otherDataArray = new ArrayList<ItemData>();
    private RentCostListAdapter adapter;

    private PullToRefreshListView listView;
    private RentDm dataManage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rent_cost_detail);
        initView();
        refreshData();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void refreshData() {

    }


    @Override
    public void initView() {
        // The extra is read before any view setup. If it is missing, the result is null and the
        // first field read, title, throws.
        RentInOutObj inOutObj = (RentInOutObj) getIntent().getSerializableExtra(PARM_TAG);
        dataManage = new RentDm(this);
        adapter = new RentCostListAdapter(this);
        adapter.changeData(otherDataArray);
        //设置标题
        TextView titleTv = (TextView) findViewById(R.id.toolbar_mid_title);
        titleTv.setText(inOutObj.title);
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
        // DISABLED turns off both pull gestures, so the list only shows the rows it was given.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(this);
        dataManage = new RentDm(this);
        // The rows come from the passed object's picArray, which replaces the list the adapter
        // held before.
        adapter.changeData(inOutObj.picArray);
        listView.setAdapter(adapter);
        TextView markTv = (TextView) findViewById(R.id.act_rent_cost_detail_mark);
        // The text is a greeting, then the title inside a sentence, then the remark after a
        // newline. Java string concatenation prints a null remark as the text "null".
        markTv.setText("您好,\n本次产生的"+inOutObj.title+"用情况如下:\n"+inOutObj.remark);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
