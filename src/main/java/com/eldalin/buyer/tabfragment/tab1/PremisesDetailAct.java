/*
 * Shows the detail page of one premises, identified by presmisId, in a pull-to-refresh list whose
 * headers are a PremissesHeadView and a SectionThreeBtn tab bar. onCreate reads the opener's
 * extras, initView builds the views and the PremisDetailAdapter, and refreshData loads the main
 * data through HourseDm. Each successful load then runs one request for the related premises and
 * houses. The left and right arrows step index through hIdList, and GetData fetches more ids when
 * the right arrow reaches a multiple of ten. Every lifecycle callback forwards to the adapter's
 * mapView, so initView must create the adapter before any of them run.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.PremisDetailAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.hourse.PremissesHeadView;
import com.eldalin.buyer.myview.hourse.SectionThreeBtn;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.PremisDetailData;
import com.eldalin.buyer.tabfragment.tab51.CalculatingFragmentAct;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.StringTool;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for the list's refresh, item click and scroll events, toolbar menu
 * clicks, header button clicks and tab selection from both section bars.
 */
public class PremisesDetailAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener, Toolbar.OnMenuItemClickListener, AbsListView.OnScrollListener, SectionThreeBtn.TabSelectedIndex {
    /**
     * Extra key for the premises id; item clicks reuse it when they open another premises detail.
     */
    public static final String PREMISES_ID_TAG = "idtag";
    private String presmisId;
    private String category = "";
    /**
     * Compared with "true" in initView; any other value, including the default when the extra is
     * absent, hides the two arrows.
     */
    private String isshowbt = "false";
    /**
     * Ids the arrows step through, parsed from the "hidlist" JSON extra and grown by GetData;
     * index is the position of the shown premises in this list.
     */
    private ArrayList<String> hIdList = new ArrayList<>();
    private int index = 0;
    private Toolbar toolBar;
    private PullToRefreshListView listView;

    private ImageView img_left, img_right;
    private PremissesHeadView hedView;
    private PremisDetailData data;
    private SectionThreeBtn section, bufSection;

    /**
     * hedViewH is the header carousel's layout height and toolBarH is the action bar height plus
     * 18 px; onScroll compares view tops against both.
     */
    private int hedViewH, toolBarH;
    /**
     * Holds a resource id, not a color value, because onScroll applies it with
     * setBackgroundResource.
     */
    private int toolBarColor;
    /**
     * Last page of the opener's list whose ids are in hIdList; GetData increments it before each
     * request.
     */
    private int pageIndex;
    private PremisDetailAdapter adapter;
    private MenuItem collectItem;
    private HourseDm dataManage;
    /**
     * Set while a related-data request is in flight, so onPullUpToRefresh ignores further calls
     * until one of that request's callbacks clears it.
     */
    private boolean isloadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_premises_detail);
        presmisId = getIntent().getStringExtra(PREMISES_ID_TAG);
        try {
            // index changes only when a non-zero "postion" int is passed; any failure while
            // reading it falls back to 0.
            if (getIntent().getIntExtra("postion", 0) != 0) {
                index = (int) getIntent().getExtras().get("postion");
            }
        } catch (Exception e) {
            index = 0;
            e.printStackTrace();
        }



        try {
            // getStringExtra returns null for a missing extra, so isEmpty throws here and the
            // empty catch keeps the default category.
            if (!getIntent().getStringExtra("category").isEmpty()) {
                category = getIntent().getStringExtra("category");
            }
        } catch (Exception e) {
        }

        try {
            String hList = "";
            if (!getIntent().getStringExtra("hidlist").isEmpty()) {
                hList = getIntent().getStringExtra("hidlist");
            }

            // Gson returns null for an empty string, so without an id list hIdList stays empty;
            // with fewer than two ids both arrows do nothing.
            Type houseType = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> parsedList = new Gson().fromJson(hList, houseType);
            if (parsedList != null) hIdList = parsedList;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (!getIntent().getStringExtra("isshowbt").isEmpty()) {
                isshowbt = getIntent().getStringExtra("isshowbt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView must come first because it creates dataManage and the adapter, which
        // refreshData and the mapView call both use.
        initView();
        refreshData();
        adapter.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance shows the new premises from its first tab; index, hIdList and category
        // keep the values read in onCreate.
        super.onNewIntent(intent);
        adapter.setSelectedIndex(PremisDetailAdapter.TAB_INDEX_1);
        presmisId = intent.getStringExtra(PREMISES_ID_TAG);
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.mapView.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        adapter.mapView.onResume();
    }

    @Override
    protected void onPause() {
        adapter.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        adapter.mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.mapView.onDestroy();
    }

    @Override
    public void initView() {
        // The pages the list had loaded are taken as loaded (page 1 when it sends no "page").
        // GetData increments before requesting, so its first call fetches the list's next page.
        pageIndex = getIntent().getIntExtra("page", 2) - 1;
        if (dataManage == null) dataManage = new HourseDm(this);
        if (adapter == null) adapter = new PremisDetailAdapter(this);

        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("新盘详情");
        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);

        if (isshowbt.equals("true")) {
            img_left.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.VISIBLE);
        } else {
            img_left.setVisibility(View.GONE);
            img_right.setVisibility(View.GONE);
        }


        toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle("");
        toolBar.setSubtitle("");
        setSupportActionBar(toolBar);
        toolBar.setOnMenuItemClickListener(this);
        toolBar.setNavigationIcon(R.drawable.return_icon);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hands the current index, including any arrow steps taken here, back to the
                // opener under result code 4.
                Intent intent = new Intent();
                intent.putExtra("postion", index);
                setResult(4, intent);
                finish();

            }
        });

        TypedValue tv = new TypedValue();
        // If actionBarSize does not resolve, toolBarH stays 0 and the section bar is swapped only
        // once its top goes negative.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolBarH = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) + 18;
        }


        TypedValue ty = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, ty, true);
        toolBarColor = ty.resourceId;

        listView = (PullToRefreshListView) findViewById(R.id.listView);


        addEmpView(listView);
        listView.setOnScrollListener(this);
        // Only the pull from the end is enabled; that pull loads the related data, and a
        // successful load then disables pulling.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        bufSection = (SectionThreeBtn) findViewById(R.id.act_premises_detail_section_buf);
        // The pinned bar starts hidden and shares this tab listener with the in-list bar, so a tap
        // on either bar changes the adapter page.
        bufSection.setVisibility(View.GONE);
        bufSection.tabLis = this;

        hedView = new PremissesHeadView(this);
        listView.getRefreshableView().addHeaderView(hedView);
        hedView.initView(this);
        hedView.addressBtn.setOnClickListener(this);
        hedView.calculateBtn.setOnClickListener(this);

        // Only the carousel's height is taken, read from its layout params; onScroll treats the
        // header as passed once its top is above minus this height.
        hedViewH = hedView.cycleView.getView().getLayoutParams().height;

        section = new SectionThreeBtn(this);
        section.tabLis = this;
        listView.getRefreshableView().addHeaderView(section);

        findViewById(R.id.act_premises_call_view).setOnClickListener(this);
        findViewById(R.id.act_premises_yuyue_view).setOnClickListener(this);


        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With index at 8, a tap moves to 9 and opens hIdList[9] if present. From 9 it
                // moves to 10, and because 10 % 10 == 0, GetData loads the next page and opens
                // hIdList[10] once those ids arrive.
                if (hIdList.size() > 1) {

                    index = index + 1;

                    Log.i("222", "index---------" + index);

                    // every 10th step loads the next page of ids first
                    if (index % 10 == 0) {
                        GetData();
                    } else {
                        if (index < hIdList.size()) {
                            presmisId = hIdList.get(index);
                            refreshData();
                        } else {
                            // Past the end of the loaded ids the step is undone, so the arrow
                            // stays on the last premises.
                            index = index - 1;
                        }
                    }

                }
            }
        });

        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hIdList.size() > 1) {
                    // Earlier ids are already in hIdList, so stepping back never needs a page
                    // fetch; at index 0 the tap does nothing.
                    if (index >= 1) {
                        index = index - 1;
                        Log.i("222", "index---------" + index);
                        if (index < hIdList.size()) {
                            presmisId = hIdList.get(index);
                            refreshData();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void refreshData() {

        // The setState codes belong to BaseFragmentActivity: 1 is set before the request, 3 when
        // the loaded title is blank, and 2 on a network error; other failures pass their result
        // code to setErrorCode.
        setState(1);

        dataManage.refreshPremisMainData(presmisId, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                Log.i("222", "res-------" + res.getJsonObj().toString());
                data = (PremisDetailData) res.getDataMod();
                if (StringTool.isBank(data.title)) {
                    setState(3);
                } else {
                    // Resets the toolbar to R.color.clean, the look onScroll uses while the header
                    // is in view.
                    toolBar.setBackgroundResource(R.color.clean);
                    hedView.setData(data);
                    adapter.setData(data);
                    // Setting the adapter again rebuilds the list's rows for the newly loaded
                    // data.
                    listView.setAdapter(adapter);

                    changeCollectState();
                    // The related-data request must start before isloadMore is set, because
                    // onPullUpToRefresh returns at once while the flag is true; the flag then
                    // holds until that request's callback clears it.
                    onPullUpToRefresh(listView);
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

    /**
     * Fetches the next page of the list this detail was opened from and appends its ids to
     * hIdList, then opens the id at index if it is now in range. pageIndex is not rolled back when
     * the request fails.
     */
    public void GetData() {

        pageIndex++;
        JSONObject parMap = new JSONObject();
        try {
            // The opener's search parameters arrive as a JSON string under
            // HourseListAct.SEACH_TAG; a malformed string leaves parMap as an empty object.
            parMap = new JSONObject(getIntent().getStringExtra(HourseListAct.SEACH_TAG));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataManage.refreshHousesListData(parMap, HourseListAct.HourseEnum.NEW, pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {

                Log.i("222", "res------" + res.getJsonObj().toString());

                try {
                    // An exception thrown while reading the page is swallowed, and nothing more
                    // happens.
                    ArrayList<House> houseArray = (ArrayList<House>) res.getDataMod();
                    if (houseArray.size() > 0) {
                        for (int i = 0; i < houseArray.size(); i++) {
                            hIdList.add(houseArray.get(i).hourseId);
                        }
                        Log.i("222", "hsize--------" + hIdList.size() + "     index-----" + index);
                    }

                    // The step that triggered the fetch is undone if the new page brought too few
                    // ids to reach index, for example when the last page is empty.
                    if (index < hIdList.size()) {
                        presmisId = hIdList.get(index);
                        refreshData();
                    } else {
                        index = index - 1;
                    }
                } catch (Exception e) {

                }



            }

            @Override
            public void onFail(ResponseMod res) {
                // A failed fetch also undoes the step, so index stays on the premises still shown.
                index = index - 1;
                listView.onRefreshComplete();
                showFailToast("网络出错:" + res.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod res) {
                index = index - 1;
                listView.onRefreshComplete();
                showNetErrorToast();
            }
        });
    }

    protected void changeCollectState() {
        // Called both from the data callback and from menu creation because either may finish
        // first; it does nothing until data and collectItem both exist.
        if (data != null && collectItem != null) {
            if (data.isCollected)
                collectItem.setIcon(R.drawable.icon50_1);
            else collectItem.setIcon(R.drawable.icon50);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isloadMore) return;
        dataManage.refreshPremisDetailSameData(presmisId, data, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                isloadMore = false;
                listView.onRefreshComplete();
                // Success disables pulling, so the related lists are fetched once unless
                // refreshData runs again; the failure callbacks leave pulling on so the user can
                // retry.
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                PremisDetailData tData = (PremisDetailData) res.getDataMod();

                // Only the two related lists are copied into data; the main fields loaded by
                // refreshData stay as they were.
                data.samePremis = tData.samePremis;
                data.hourseArray = tData.hourseArray;

                adapter.setData(data);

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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        // Page 1 rows map to hourseArray and page 3 rows to samePremis. Other pages, and the header,
        // footer and empty rows (other view types of the list's adapter), ignore clicks.
        int type = adapterView.getAdapter().getItemViewType(i);
        // List position 3 maps to index 0 of the chosen array, so i - 3 turns the clicked row into
        // its element.
        if (adapter.getPageIndex() == 1 && type == 0) {
            House hou = data.hourseArray.get(i - 3);
            Intent intent = new Intent(this, HouseDetailAct.class);
            intent.putExtra("idtag", hou.hourseId);
            startActivity(intent);
        } else if (adapter.getPageIndex() == 3 && type == 4) {
            House hou = data.samePremis.get(i - 3);
            // Independent houses open OldHouseDetailAct; other entries open a new premises detail
            // without an id list, with its arrows hidden.
            if (hou.isDuliHouse) {
                Intent intent = new Intent(this, OldHouseDetailAct.class);
                intent.putExtra("idtag", hou.hourseId);
                intent.putExtra("doltag", hou.dol);
                intent.putExtra("isduli", "true");
                intent.putExtra("isshowbt", "false");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PremisesDetailAct.class);
                intent.putExtra(PremisesDetailAct.PREMISES_ID_TAG, hou.hourseId);
                intent.putExtra("category", hou.category2);
                intent.putExtra("isshowbt","false");
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_share_collect, menu);
        collectItem = menu.findItem(R.id.menu_collect);
        changeCollectState();
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Menu items are told apart by the order value from the menu resource: 1 toggles the
        // collection state and 2 shares.
        switch (menuItem.getOrder()) {
            case 1:
                // Nothing happens unless isLogin() returns true and data has loaded.
                if (isLogin())
                    if (data != null) {
                        // The icon flips before the request. On success data.isCollected flips to
                        // match; on failure changeCollectState redraws from the unchanged flag,
                        // which restores the old icon.
                        if (data.isCollected) {
                            collectItem.setIcon(R.drawable.icon50);
                        } else collectItem.setIcon(R.drawable.icon50_1);
                        dataManage.collectPremises(!data.isCollected, presmisId, new RequestCallback() {
                            @Override
                            public void onSuccess(ResponseMod res) {
                                data.isCollected = !data.isCollected;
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

                break;
            case 2:
                // The share fields are logged only when at least one image exists, because the log
                // reads the first image.
                if (data != null && !data.imgs.isEmpty()) {
                    LogTool.print("11111", "title:" + data.title + "imgurl:" + data.imgs.get(0).getUrl() + "infor:" + data.detailInfo + "url:http://xf.homes.example/loupan_" + presmisId + ".html");
                }

                if (data == null) break;

                // Category "3" shares a different web page from other categories; when there are
                // no images, the image argument is an empty string.
                if (category.equals("3")) {
                    ShareTool.share(this, data.title, data.imgs.isEmpty() ? "" : data.imgs.get(0).getUrl(), "详见：https://m.homes.example/tpls/second_home.html?" + presmisId + "=", "https://m.homes.example/tpls/second_home.html?" + presmisId + "=");
                } else {
                    ShareTool.share(this, data.title, data.imgs.isEmpty() ? "" : data.imgs.get(0).getUrl(), "详见：https://m.homes.example/tpls/new_home_01.html?" + presmisId + "=", "https://m.homes.example/tpls/new_home_01.html?" + presmisId + "=");
                }
                break;
            default:
                break;
        }

        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_premises_call_view:
                // ACTION_DIAL opens the dialer with the fixed number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri telUri = Uri.parse("tel:" + "4000000000");
                intent.setData(telUri);
                startActivity(intent);
                break;
            case R.id.act_premises_yuyue_view:
                //立即约定
                Intent inten = new Intent(PremisesDetailAct.this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mTag", "YUEYUE");
                inten.putExtras(bundle);
                startActivity(inten);

                break;
            case R.id.view_premises_head_calculator_btn:
                Intent cIntent = new Intent(this, CalculatingFragmentAct.class);
                // Both header buttons read fields of data, which is filled by refreshData's first
                // successful load.
                cIntent.putExtra("CalculatingFragmentAct", data.dol);
                startActivity(cIntent);
                break;
            case R.id.view_premises_head_address_btn:
                Intent mapIntent = new Intent(this, MapAct.class);
                mapIntent.putExtra("lat", data.lat);
                mapIntent.putExtra("lng", data.lng);
                mapIntent.putExtra("title", data.title);
                mapIntent.putExtra("address", data.address);
                startActivity(mapIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void tableSelectedIndex(int index) {
        // Both section bars report here; the adapter's page then drives onItemClick and the tab
        // that onScroll shows.
        adapter.setSelectedIndex(index);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // With hedViewH at 500, a header top of -600 gives the solid toolbar and hides and
        // disables the arrows. A top of -200 gives the clean toolbar with usable arrows, and a top
        // of exactly 0 leaves both as they were.
        int T = hedView.getTop();
        if (T < -hedViewH) {
            toolBar.setBackgroundResource(toolBarColor);

            img_left.setAlpha(0f);
            img_right.setAlpha(0f);
            img_left.setClickable(false);
            img_right.setClickable(false);
        } else if (T != 0) {
            toolBar.setBackgroundResource(R.color.clean);

            img_left.setAlpha(1f);
            img_right.setAlpha(1f);
            img_left.setClickable(true);
            img_right.setClickable(true);
        }

        // Nothing is swapped while section is null or its top is exactly 0.
        if (section == null || section.getTop() == 0) return;

        // swap the in-list section bar for the pinned copy once it scrolls under the toolbar
        if (section.getTop() < toolBarH) {
            section.setVisibility(View.INVISIBLE);
            bufSection.setVisibility(View.VISIBLE);
            // The bar being shown is set to the adapter's current page, so both bars mark the same
            // tab.
            bufSection.setSelected(adapter.getPageIndex());
        } else {
            section.setVisibility(View.VISIBLE);
            bufSection.setVisibility(View.GONE);
            section.setSelected(adapter.getPageIndex());
        }

    }
}
