/*
 * Lists the user's saved houses in a pull-to-refresh list and opens the matching detail screen on
 * tap. initView builds the data manager and adapter once, wires the list and hides the filter menu
 * and location buttons. refreshData then asks HourseDm for the saved list and maps the three
 * callback outcomes onto the base activity's state overlay. Each callback also ends the
 * pull-to-refresh animation, so a pull gesture never stays spinning.
 */
package com.eldalin.buyer.tabfragment.tab51;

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
import com.eldalin.buyer.tabfragment.tab1.HouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;

import java.util.ArrayList;

public class CollectHourseListAct extends BaseFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
                                                                          PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView                       listView;
    private HourseDm dataManage;

    private HourseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_houses_list);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        // Created lazily so that calling initView again reuses the same data manager and adapter.
        if (dataManage == null) {
            dataManage = new HourseDm(this);
        }
        if (adapter == null) {
            adapter = new HourseListAdapter(this);
        }


        ((TextView) findViewById(R.id.search_tv_lay_mid_title)).setText("我的收藏");
        findViewById(R.id.search_tv_lay_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Registers the list with the base activity's empty/loading overlay, which setState and
        // setErrorCode then control.
        addEmpView(listView);
        // Only pull-down is enabled, so onPullUpToRefresh is not triggered by gestures.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);

        View menu = findViewById(R.id.act_houses_list_menu);

        try {
                        // Collapsing the height removes the menu from the layout. If the params
                        // are not RelativeLayout params, the cast fails and is logged, but the
                        // menu is still made invisible below.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu.getLayoutParams();

                        params.height = 0;
                        menu.setLayoutParams(params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    menu.setVisibility(View.INVISIBLE);

        findViewById(R.id.search_tv_lay_loc_btn).setVisibility(View.GONE);
        findViewById(R.id.search_tv_lay_loc_btn_shift).setVisibility(View.GONE);

    }

    @Override
    public void refreshData() {
        setState(1);

          // The empty string is the only request argument given. Results arrive through the
          // callback.
          dataManage.refreshCollectHousesListData("", new RequestCallback() {
             @Override
             public void onSuccess(ResponseMod resModel) {

                 listView.onRefreshComplete();

                 // The data model is cast to a list of House. A successful response is expected to
                 // carry one.
                 ArrayList<House> houses = (ArrayList<House>) resModel.getDataMod();

                 // An empty result empties the list and switches to state 3.
                 if (houses.size() > 0) {

                     adapter.changeData(houses);
                 } else {

                     // The adapter is still updated with the empty list, so earlier items do not
                     // remain visible.
                     adapter.changeData(houses);
                     setState(3);
                 }
             }

             @Override
             public void onFail(ResponseMod resModel) {
                 listView.onRefreshComplete();
                 // Server-side failures pass their result code on to the base activity, which
                 // decides what to show. Network errors go to state 2 instead.
                 setErrorCode(resModel.getResultCode());
             }

             @Override
             public void onNetError(ResponseMod resModel) {
                 listView.onRefreshComplete();
                 setState(2);
             }
         });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions are offset by one from adapter positions, so tapping position 1 opens
        // adapter item 0.
        House house = adapter.getItem(position - 1);
        // The isPremisses flag is checked before the collect tag. A tag other than 新房 or 二手房 opens
        // nothing.
        if (house.isPremisses) {

            Intent intent = new Intent(this, PremisesDetailAct.class);
            intent.putExtra("idtag", house.hourseId);
            intent.putExtra("category", house.category2);
            intent.putExtra("isshowbt", "false");
            startActivity(intent);
        } else if (house.collectTag.equalsIgnoreCase("新房")) {
            Intent intent = new Intent(this, HouseDetailAct.class);
            intent.putExtra("idtag", house.hourseId);
            startActivity(intent);
        } else if (house.collectTag.equalsIgnoreCase("二手房")) {
            Intent intent = new Intent(this, OldHouseDetailAct.class);
            intent.putExtra("idtag", house.hourseId);
            intent.putExtra("doltag", house.dol);
            intent.putExtra("isduli", "false");
            intent.putExtra("isshowbt", "false");
            startActivity(intent);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {

    }
}
