/*
 * Shows a paged list of houses in a pull-to-refresh list, fetched through HourseDm. Opening the
 * screen or pulling down reloads page 1 and replaces the rows, while pulling up requests page
 * pageIndex and appends it. Tapping a row opens one of three detail screens, chosen by the house's
 * flags. The toolbar's clean item asks the server to clear the history and empties the list when
 * the reply code is 20003. initView must run before refreshData because it creates the dataManage
 * and adapter that the callbacks use.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HourseListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.tabfragment.tab1.HouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;

import java.util.ArrayList;

/**
 * The activity is its own listener for the toolbar menu, row taps and both refresh directions;
 * initView registers it for each.
 */
public class HistoryHouseListAct  extends BaseFragmentActivity implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>{
    private PullToRefreshListView listView;
    private HourseListAdapter adapter;
    /**
     * Next page number to request. refreshData resets it to 1 and each non-empty reply raises it
     * by one, so after pages 1 and 2 have loaded it holds 3.
     */
    private int pageIndex;
    private HourseDm dataManage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_history_houses_list);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        // Both objects are created only when absent, so a repeated initView call keeps the
        // existing data manager and the adapter with its rows.
        if(dataManage==null){
            dataManage =new HourseDm(this);
        }
        if(adapter==null){
            adapter=new HourseListAdapter(this);
        }
        ((TextView)findViewById(R.id.toolbar_mid_title)).setText("浏览记录");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);

        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView=(PullToRefreshListView)findViewById(R.id.listView);
        addEmpView(listView);
        // BOTH turns on pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void refreshData() {
        setState(1);
        pageIndex=1;
        dataManage.refreshCollectHousesListData(pageIndex+"", new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                // Every callback ends the refresh animation first, whether the request came from a
                // pull gesture or from onCreate.
                listView.onRefreshComplete();
                ArrayList list=(ArrayList) responseMod.getDataMod();
                // pageIndex only advances when a page has items, so after an empty reply the next
                // pull-up asks for the same page again. An empty first page clears the adapter's
                // previous rows and sets state 3.
                if(list.size()>0){
                    adapter.changeData(list);
                    pageIndex++;
                }else {
                    adapter.changeData(new ArrayList());
                    setState(3);
                }

            }

            @Override
            public void onFail(ResponseMod responseMod) {
                listView.onRefreshComplete();
                setErrorCode(responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                listView.onRefreshComplete();
                setState(2);
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The pull-to-refresh list counts its own header row in the position, so tapped position 1
        // is adapter item 0.
        House house = adapter.getItem(position - 1);
        // Premises rows open PremisesDetailAct with the id and category2. Other rows are routed by
        // a case-insensitive match on collectTag to HouseDetailAct or OldHouseDetailAct, and a tag
        // matching neither string opens nothing.
        if (house.isPremisses){
            Intent intent=new Intent(this, PremisesDetailAct.class);
            intent.putExtra("idtag", house.hourseId);
            intent.putExtra("category", house.category2);
            startActivity(intent);
        }else {
            if (house.collectTag.equalsIgnoreCase("新房")) {
                Intent intent = new Intent(this, HouseDetailAct.class);
                intent.putExtra("idtag", house.hourseId);
                startActivity(intent);
            } else if (house.collectTag.equalsIgnoreCase("二手房")) {
                Intent intent = new Intent(this, OldHouseDetailAct.class);
                intent.putExtra("idtag", house.hourseId);
                intent.putExtra("doltag", house.dol);
                intent.putExtra("isduli", "false");//判断是否是有独立的楼盘页面 false是没有，true是有
                intent.putExtra("isshowbt", "false");//判断楼盘下面是否展示询价、打电话等入口 false是没有，true是有
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Appends the page at pageIndex. An empty reply adds nothing and leaves pageIndex
        // unchanged, so the next pull-up repeats the same request. Errors here only show a toast
        // and keep the rows, unlike refreshData, which changes the screen state.
        dataManage.refreshCollectHousesListData(pageIndex+"", new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                listView.onRefreshComplete();
                ArrayList list=(ArrayList) responseMod.getDataMod();
                if(list.size()>0){
                    adapter.addData(list);
                    pageIndex++;
                }

            }

            @Override
            public void onFail(ResponseMod responseMod) {
                listView.onRefreshComplete();
                showFailToast("网络出错:"+responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                listView.onRefreshComplete();
                showNetErrorToast();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Only history_clean has an action. Every item still returns true.
        if (id == R.id.history_clean) {
            showWaitProgress();
            dataManage.cleanHistory(new RequestCallback() {
                @Override
                public void onSuccess(ResponseMod responseMod) {
                    // Even inside onSuccess, the list is cleared only for result code 20003. Any
                    // other code shows a failure toast and the rows stay.
                    if(responseMod.getResultCode()==20003){
                        showSucToast("清理成功");
                        adapter.changeData(new ArrayList());
                        setState(3);
                    }else {
                        showFailToast("网络出错:"+responseMod.getResultCode());
                    }
                }

                @Override
                public void onFail(ResponseMod responseMod) {
                    showFailToast("网络出错:" + responseMod.getResultCode());
                }

                @Override
                public void onNetError(ResponseMod responseMod) {
                    showNetErrorToast();
                }
            });

        }
        return true;
    }
}
