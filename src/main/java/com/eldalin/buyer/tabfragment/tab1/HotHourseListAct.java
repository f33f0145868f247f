/*
 * Lists hot houses for search criteria passed in the starting intent as a JSON string, with the
 * title taken from a second extra. onCreate runs initView to build the helpers and list, then
 * refreshData, which requests data through HourseDm and replaces the adapter contents. Pull-down
 * reruns refreshData, while pull-up sends the same request and appends the results. Tapping a row
 * opens one of two detail screens.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HourseListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.House;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HotHourseListAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    /**
     * These are intent extra keys: SEARCH_TAG carries the JSON search parameters and TITLE_TAG
     * carries the title text.
     */
    public static final String SEARCH_TAG = "tag";
    public static final String TITLE_TAG = "tag2";
    private int pageIndex;

    private PullToRefreshListView listView;
    private HourseListAdapter adapter;
    private HourseDm dataManage;
    private JSONObject searchParm;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_houses_list);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        // Created only when absent, so a repeated initView keeps the existing adapter and its
        // rows.
        if (dataManage == null) dataManage = new HourseDm(this);
        if (adapter == null) adapter = new HourseListAdapter(this);
        TextView tvTitle = (TextView) findViewById(R.id.search_tv_lay_mid_title);
        tvTitle.setText(getIntent().getStringExtra(TITLE_TAG));

        try {
            // If parsing fails, the exception is only printed and searchParm stays null, which
            // both request calls then receive as is.
            searchParm = new JSONObject(getIntent().getStringExtra(SEARCH_TAG));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.search_tv_lay_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View menu = findViewById(R.id.act_houses_list_menu);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu.getLayoutParams();
        // Height 0 hides the menu while keeping it in the layout. The cast fails if its parent is
        // not a RelativeLayout.
        params.height = 0;
        menu.setLayoutParams(params);
        findViewById(R.id.search_tv_lay_loc_btn).setVisibility(View.GONE);
        findViewById(R.id.search_tv_lay_loc_btn_shift).setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        addEmpView(listView);
        // Only pull-down is enabled, so onPullUpToRefresh fires only if this mode is changed to
        // allow pulling from the end.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void refreshData() {
        // pageIndex restarts at 1 and grows by one per non-empty response, so a first load with
        // rows leaves it at 2.
        pageIndex = 1;
        setState(1);
        dataManage.refreshHotHousesListData(searchParm, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                // Called first in every callback so the refresh header is released whatever the
                // outcome.
                listView.onRefreshComplete();
                ArrayList<House> hourseLst = (ArrayList<House>) responseMod.getDataMod();
                // On an empty result, changeData is skipped, so rows from an earlier load remain
                // while state 3 is set.
                if (hourseLst.size() > 0) {
                    pageIndex++;
                    adapter.changeData(hourseLst);
                } else {
                    setState(3);
                }
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                listView.onRefreshComplete();
                // The failed response's result code goes to setErrorCode, whereas a network
                // failure sets state 2 instead.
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        dataManage.refreshHotHousesListData(searchParm, new RequestCallback() {

            @Override
            public void onSuccess(ResponseMod responseMod) {
                // This sends the same request with the same parameters as refreshData. The cast
                // assumes getDataMod returns an ArrayList of House.
                ArrayList<House> hourseLst = (ArrayList<House>) responseMod.getDataMod();
                listView.onRefreshComplete();
                // Appended even when empty; only a non-empty page advances pageIndex.
                adapter.addData(hourseLst);
                if (hourseLst.size() > 0) {
                    pageIndex++;
                }
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                listView.onRefreshComplete();
                // Failures here only show a toast and keep the rows already shown, unlike
                // refreshData, which changes the state.
                showFailToast("网络出错:" + responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                listView.onRefreshComplete();
                showNetErrorToast();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list puts its header at position 0, so position 1 maps to adapter
        // item 0.
        House house = adapter.getItem(position - 1);

        // isPremisses picks the detail screen. Both screens get the id and isshowbt false;
        // premises also get category2, and the others get dol and isduli false.
        if (house.isPremisses) {
            Intent intent = new Intent(this, PremisesDetailAct.class);

            intent.putExtra("idtag", house.hourseId);
            intent.putExtra("category", house.category2);
            intent.putExtra("isshowbt", "false");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OldHouseDetailAct.class);

            intent.putExtra("idtag", house.hourseId);
            intent.putExtra("doltag", house.dol);
            intent.putExtra("isduli", "false");
            intent.putExtra("isshowbt", "false");
            startActivity(intent);
        }
    }
}
