/*
 * Shows one new-home listing: it reads a house id from the launching intent, loads the listing,
 * fills a header view and the list adapter with it, then requests recommended houses and adds them
 * to the same list. refreshData loads the main data and, on success, calls onPullUpToRefresh once
 * to fetch recommendations. The isloadMore flag gates that method, and each recommendation
 * callback clears it. The toolbar offers collect and share actions, and the collect icon follows
 * data.isCollected. Scrolling recolors the toolbar once the header carousel leaves view, and
 * tapping a recommended row opens this activity again for that house.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HouseDetailAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.hourse.HouseHeadView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;
import java.util.List;

//楼盘详情详情
public class HouseDetailAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        Toolbar.OnMenuItemClickListener, AbsListView.OnScrollListener {
    /**
     * Intent extra key holding the house id; it is read in onCreate and onNewIntent and written
     * when a recommended row is tapped.
     */
    public static final String HOUSE_ID_TAG = "idtag";

    private HourseDm dataManage;

    private PullToRefreshListView listView;
    private HouseHeadView hedView;
    private Toolbar toolBar;
    private MenuItem collectItem;

    private HouseDetailAdapter adapter;

    private int pageIndex;


    private String houseId;

    private int toolBarH;
    private int hedViewH;
    private int toolBarColor;

    /**
     * Latest listing loaded by refreshData; it is null until the first load succeeds, which
     * changeCollectState and the menu handlers check before using it.
     */
    private HouseDetailData data;

    /**
     * While this is true, onPullUpToRefresh returns at once; each recommendation callback sets it
     * back to false.
     */
    private boolean isloadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_house_detail);
        Intent intent = getIntent();
        houseId = intent.getStringExtra(HOUSE_ID_TAG);
        initView();
        // initView must run first, because refreshData uses the data manager, the adapter and the
        // list that it creates.
        refreshData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity for another house: a fresh adapter keeps the previous
        // house's rows from showing, and clearing isloadMore lets the coming refresh request
        // recommendations.
        houseId = intent.getStringExtra(HOUSE_ID_TAG);
        isloadMore = false;
        adapter = new HouseDetailAdapter(this);
        listView.setAdapter(adapter);
        refreshData();
    }


    @Override
    public void initView() {
        dataManage = new HourseDm(this);
        adapter = new HouseDetailAdapter(this);

        TextView titleView = findViewById(R.id.toolbar_mid_title);
        titleView.setText("新房详情");

        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("");
        toolBar.setSubtitle("");
        setSupportActionBar(toolBar);
        toolBar.setOnMenuItemClickListener(this);  //设置toolBar的监听器。
        toolBar.setNavigationIcon(R.drawable.return_icon);  //设置toolBar的左边的按钮图片。
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });  //设置toolBar的左边的按钮的监听器。

        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolBarH = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics()) + 18;
        }

        TypedValue typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue2, true);
        // Keeps the resource id that the theme's colorPrimary points to, so onScroll can pass it
        // to setBackgroundResource.
        toolBarColor = typedValue2.resourceId;

        listView = findViewById(R.id.listView);
        addEmpView(listView);
        listView.setOnScrollListener(this);
        // Only pull-from-end is enabled, which triggers onPullUpToRefresh; onPullDownToRefresh is
        // left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        hedView = new HouseHeadView(this);
        listView.getRefreshableView().addHeaderView(hedView);
        hedView.initView(this);
        hedView.lookPremisBtn.setOnClickListener(this);

        ViewGroup.LayoutParams lp = hedView.cycleView.getView().getLayoutParams();
        // The carousel's layout-param height is the threshold in onScroll; it is a pixel count
        // only when the layout gives a fixed height.
        hedViewH = lp.height;

        findViewById(R.id.act_premises_call_view).setOnClickListener(this);
        findViewById(R.id.act_premises_yuyue_view).setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        pageIndex = 1;
        // The base class interprets setState codes: 1 before the request, 3 when the loaded title
        // is blank, 2 on a network error.
        setState(1);
        dataManage.refreshHouseMainData(houseId, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                Log.i("222", "res1-1===========" + res.getJsonObj().toString());

                data = (HouseDetailData) res.getDataMod();
                // A blank title counts as no listing, so nothing is bound to the header or the
                // adapter.
                if (StringTool.isBank(data.title)) {
                    setState(3);
                } else {
                    toolBar.setBackgroundResource(R.color.clean);
                    hedView.setData(data);
                    adapter.setData(data);
                    // Setting the adapter again makes the ListView rebuild its rows from the new
                    // data.
                    listView.setAdapter(adapter);

                    // The menu may already exist by now, so the collect icon is synced here as
                    // well as in onCreateOptionsMenu.
                    changeCollectState();

                    // isloadMore is still false at this point, so the recommendation request goes
                    // out.
                    onPullUpToRefresh(HouseDetailAct.this.listView);
                    isloadMore = true;
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                setErrorCode(res.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod res) {
                setState(2);
            }


        });
    }

    protected void changeCollectState() {
        // The menu and the data arrive independently; whichever comes second passes this null
        // check and sets the icon, icon50_1 for collected and icon50 for not collected.
        if (data != null && collectItem != null) {
            if (data.isCollected) {
                collectItem.setIcon(R.drawable.icon50_1);
            } else {
                collectItem.setIcon(R.drawable.icon50);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isloadMore) {
            return;
        }
        // Captures the listing this request belongs to; the success callback compares it by
        // identity, so a response that arrives after a newer refresh has replaced data is ignored.
        final HouseDetailData requestData = data;

        dataManage.refreshHouseDetailRecommend(houseId, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                isloadMore = false;
                // The pull indicator is ended in every callback, whatever the outcome.
                listView.onRefreshComplete();
                // Only result code 20003 for the house still shown applies the recommendations. After that, pull-up is
                // disabled, since the whole list arrives in one request.
                if (res.getResultCode() == 20003 && requestData == data) {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    List<House> list = (List<House>) res.getDataMod();
                    // Requires the returned list to be an ArrayList; otherwise the cast throws
                    // ClassCastException.
                    data.samePremis = (ArrayList<House>) list;
                    adapter.setData(data);
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                isloadMore = false;
                listView.onRefreshComplete();
                showFailToast("网络出错:" + res.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod res) {
                isloadMore = false;
                listView.onRefreshComplete();
                showNetErrorToast();
            }


        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter gives the header rows their own type and the adapter's rows theirs.
        int type = parent.getAdapter().getItemViewType(position);
        // view type 1 is a recommended house row
        if (type == 1) {
            // Recommended rows start at list position 3, so position 3 maps to samePremis index 0
            // and position 4 to index 1; that house's id then launches this activity again.
            House ho = data.samePremis.get(position - 3);
            Intent intent = new Intent(this, HouseDetailAct.class);
            intent.putExtra(HOUSE_ID_TAG, ho.hourseId);
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);
        // Kept so that changeCollectState and the collect handler can change the icon later.
        collectItem = menu.findItem(R.id.menu_collect);

        changeCollectState();

        return true;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Actions are told apart by the order value from the menu resource, not by id: 1 is
        // collect and 2 is share.
        int id = item.getOrder();
        if (id == 1) {//收藏
            if (isLogin()) {
                if (data != null) {
                    if (data.isCollected) {
                        // The icon flips before the request, and each callback then redraws it
                        // from data.isCollected. On success the flag now equals collect, so the
                        // new icon stays; on a failure or network error the flag is unchanged, so
                        // the icon reverts. Example: with isCollected false, icon50_1 shows at
                        // once and goes back to icon50 if the request fails.
                        collectItem.setIcon(R.drawable.icon50);
                    } else {
                        collectItem.setIcon(R.drawable.icon50_1);
                    }
                    final boolean collect = !data.isCollected;
                    dataManage.collectHouse(collect, houseId, new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod res) {
                            Log.i("222", "进来了---------");
                            // The flag is set only after the server accepts the change.
                            data.isCollected = collect;
                            changeCollectState();
                        }

                        @Override
                        public void onFail(ResponseMod res) {
                            changeCollectState();
                            showFailToast("网络出错::" + res.getResultCode());
                        }

                        @Override
                        public void onNetError(ResponseMod res) {
                            changeCollectState();
                            showNetErrorToast();
                        }


                    });
                }
            }
        } else if (id == 2) {//分享
            // Both the shared text and the link append the house id to the same fixed page
            // address.
            if (data != null) {
                // Without an image in data.imgs the page is shared without a thumbnail.
                ShareTool.share(this, data.title, data.imgs.isEmpty() ? "" : data.imgs.get(0).getUrl(), "详见：https://m.housing.example/tpls/new_home_01.html?" + data.houseId + "=", "https://m.housing.example/tpls/new_home_01.html?" + data.houseId + "=");
            }


        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.act_premises_call_view) {
            // ACTION_DIAL only opens the dialer with a fixed number filled in; the user still has
            // to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        } else if (id == R.id.act_premises_yuyue_view) {
            // YuyueAct is started with no extras, so it receives no house id.
            startActivity(new Intent(HouseDetailAct.this, YuyueAct.class));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header's top becomes negative as it scrolls up. Below -hedViewH the toolbar takes
        // the theme's primary color, between that and 0 it uses R.color.clean, and at exactly 0 it
        // is left unchanged. Example: with hedViewH 600, a top of -650 colors it and -300 clears
        // it.
        int y = hedView.getTop();
        if (y < -hedViewH) {
            toolBar.setBackgroundResource(toolBarColor);
        } else if (y != 0) {
            toolBar.setBackgroundResource(R.color.clean);
        }
    }
}
