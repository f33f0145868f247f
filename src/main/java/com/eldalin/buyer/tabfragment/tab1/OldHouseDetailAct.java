/*
 * Shows one house listing fetched by id. It has a header view, a list of similar houses in a
 * nearby price range, and a map view that belongs to the adapter and gets the activity's lifecycle
 * calls passed on to it. Intent extras give the id, an optional list of ids with a position in it,
 * and flags. The left and right arrows step through that list, paging the search that opened this
 * screen to get more ids. refreshData loads the detail and then starts the similar-house query
 * through onPullUpToRefresh. Menu items collect or share, buttons dial or open the map and
 * calculator, and scrolling toggles the toolbar colour and the arrows.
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
import com.eldalin.buyer.adapter.OldHouseDetailAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.hourse.OldHouseHeadView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.tabfragment.tab51.CalculatingFragmentAct;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.StringTool;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OldHouseDetailAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener, Toolbar.OnMenuItemClickListener, AbsListView.OnScrollListener {

    /**
     * Intent extra keys. The price under HOUSE_DOL_PARM is the fallback for the similar-house
     * price range when the loaded detail gives none.
     */
    public static final String HOUSE_ID_PARM = "idtag";
    public static final String HOUSE_DOL_PARM = "doltag";

    private PullToRefreshListView listView;
    private OldHouseDetailAdapter adapter;
    private HourseDm dataManage;
    private OldHouseHeadView hedView;
    /**
     * Null until the first successful detail response, which is why several handlers check it
     * before use.
     */
    private HouseDetailData data;

    private TextView brokerName;


    private MenuItem collectItem;
    private Toolbar toolBar;
    /**
     * Action bar size in pixels plus 18, computed once in initView.
     */
    private int toolBarH;
    /**
     * Layout height of the header's cycle view; onScroll compares the header's top against its
     * negative.
     */
    private int hedViewH;
    /**
     * A resource id from the theme's colorPrimary, not a colour value, so it is applied with
     * setBackgroundResource.
     */
    private int toolBarColor;
    /**
     * Similar houses that arrive while data is still null are buffered here and copied into
     * data.samePremis on the next detail load.
     */
    private ArrayList<House> same=new ArrayList<>();
    /**
     * True while a similar-house request is in flight; each callback of that request sets it back
     * to false.
     */
    private boolean isloadMore;
    /**
     * Page of the originating list whose ids were last appended to hIdList; GetData advances it
     * and rolls it back on failure.
     */
    private int pageIndex;

    private String houseId;

    private ArrayList<String> hIdList=new ArrayList<>();    //房子的id列表

    /**
     * Also sent back to the caller with result code 4 when the navigation icon is tapped.
     */
    private int index=0;    //当前id位置

    private String isduli ="false";    //是否是独立销售的新房 是--true  否：false
    /**
     * "true" shows the previous/next arrows; any other value hides them.
     */
    private String isshowbt="false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_old_house_detail);
        houseId = getIntent().getStringExtra(OldHouseDetailAct.HOUSE_ID_PARM);

        try {
            // getIntExtra defaults to 0, so index is only set when a non-zero position was sent,
            // and any failure while reading it leaves index at 0.
            if(getIntent().getIntExtra("postion", 0)!=0) {
                index=(int)getIntent().getExtras().get("postion");
            }
        } catch(Exception e) {
            index=0;
            e.printStackTrace();
        }

        try {
            // getStringExtra gives null for an absent extra, so isEmpty throws and the catch keeps
            // the default "false"; the same pattern guards hidlist and isshowbt below.
            if(!getIntent().getStringExtra("isduli").isEmpty()) {
                isduli=getIntent().getStringExtra("isduli");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            String jsonData = "";
            // The extra holds a JSON array of id strings; if it is absent, the exception skips
            // parsing and hIdList keeps its empty list, which disables the arrows.
            if(!getIntent().getStringExtra("hidlist").isEmpty()) {
                jsonData = getIntent().getStringExtra("hidlist");
            }
            Type type = new TypeToken<ArrayList<String>>() {}.getType();
            hIdList = new Gson().fromJson(jsonData, type);
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            if(!getIntent().getStringExtra("isshowbt").isEmpty()) {
                isshowbt=getIntent().getStringExtra("isshowbt");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // initView has to run first because refreshData uses dataManage, toolBar, hedView and
        // adapter, and the adapter's map view must exist before its onCreate.
        initView();
        refreshData();
        adapter.mapView.onCreate(savedInstanceState);
    }

    private ImageView img_left, img_right;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        houseId = intent.getStringExtra(OldHouseDetailAct.HOUSE_ID_PARM);
        adapter.mapView.onDestroy();
        adapter=new OldHouseDetailAdapter(this);
        adapter.mapView.onCreate(null);
        listView.setAdapter(adapter);
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart, onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy are each
        // passed on to the adapter's map view so it follows the activity's lifecycle.
        adapter.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own onPause runs.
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
        // The list sends the next page it would load; without it page 1 counts as loaded.
        pageIndex=getIntent().getIntExtra("page", 2)-1;
        // These objects are created before refreshData or any listener can use them.
        dataManage=new HourseDm(this);
        adapter=new OldHouseDetailAdapter(this);
        TextView title=(TextView) findViewById(R.id.toolbar_mid_title);
        img_left=(ImageView) findViewById(R.id.img_left);
        img_right=(ImageView) findViewById(R.id.img_right);

        // isduli picks one of two titles: standalone new house versus second-hand house.
        if(isduli.equals("true")) {
            title.setText("新盘详情");
        } else {
            title.setText("二手房详情");
        }

        // The arrows are shown only when the opener asked for them.
        if(isshowbt.equals("true")) {
            img_left.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.VISIBLE);
        } else {
            img_left.setVisibility(View.GONE);
            img_right.setVisibility(View.GONE);
        }

        toolBar=(Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle("");
        toolBar.setSubtitle("");
        setSupportActionBar(toolBar);
        toolBar.setOnMenuItemClickListener(this);
        toolBar.setNavigationIcon(R.drawable.return_icon);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回到哪一个界面
                Intent intent=new Intent();
                intent.putExtra("postion", index);
                setResult(4, intent);

                finish();
            }
        });

        final TypedValue value = new TypedValue();
        // complexToDimensionPixelSize converts the theme's action bar size into pixels for this
        // display.
        if(getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)){
            toolBarH = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
            toolBarH = toolBarH+18;
        }
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        toolBarColor=typedValue.resourceId;
        listView=(PullToRefreshListView) findViewById(R.id.listView);
        addEmpView(listView);

        listView.setOnScrollListener(this);
        listView.setOnRefreshListener(this);
        // Only the pull from the list end is enabled, and that gesture calls onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        hedView=new OldHouseHeadView(this);
        // The header view sits above the adapter rows, which shifts item positions in onItemClick.
        listView.getRefreshableView().addHeaderView(hedView);

        hedView.initView(this);
        hedView.calculateBtn.setOnClickListener(this);
        // Needs hedView.initView to have run so the cycle view and its layout params exist.
        hedViewH=hedView.cycleView.getView().getLayoutParams().height;

        findViewById(R.id.act_old_house_detail_call_btn).setOnClickListener(this);

        brokerName = (TextView) findViewById(R.id.act_old_house_detail_broker_name);
        brokerName.setOnClickListener(this);

        //后一个
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least two ids. Example: from index 9 a tap makes 10, and 10 % 10 == 0
                // sends GetData to fetch the next page of ids. At other indices an id past the
                // list end is refused and index goes back one.
                if(hIdList.size()>1) {
                    index++;
                    Log.i("222", "index---------"+index);

                    if(index%10==0) {
                        GetData();
                    } else {
                        if(index<hIdList.size()) {
                            houseId=hIdList.get(index);
                            refreshData();
                        } else {
                            index--;
                        }
                    }
                }
            }
        });

        //前一个
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index >= 1 keeps index from going below 0.
                if(hIdList.size()>1&&index>=1) {
                    index--;
                    Log.i("222", "index---------"+index);
                    if(index<hIdList.size()) {
                        houseId=hIdList.get(index);
                        refreshData();
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // Base-class state codes in use here are 1 before the request, 3 when the title is blank
        // and 2 on a network error.
        setState(1);
        dataManage.refreshHouseMainData(houseId,false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                Log.i("222", "res--------"+resMod.getJsonObj().toString());

                data = (HouseDetailData) resMod.getDataMod();
                LogTool.print(Tag,"二手房："+resMod.toString());
                // A blank title is shown as the no-data state instead of an empty detail.
                if(StringTool.isBank(data.title)){
                    setState(3);
                }else{
                    // The toolbar goes transparent so the header shows through until onScroll
                    // changes it.
                    toolBar.setBackgroundResource(R.color.clean);
                    // Merges similar houses that arrived before this detail.
                    if(same.size()>0){
                        data.samePremis=same;
                    }
                    hedView.setData(data);
                    adapter.setData(data);
                    listView.setAdapter(adapter);
                    changeCollectState();
                    // onPullUpToRefresh sets isloadMore when it sends the request, which keeps a
                    // pull gesture from sending a duplicate until a callback clears it.
                    onPullUpToRefresh(listView);
                }
            }

            @Override
            public void onFail(ResponseMod resMod) {
                setErrorCode(resMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                setState(2);
            }
        });
    }


    public void GetData() {
        // The page number goes up before the request, from the last page the list had loaded.
        pageIndex++;
        JSONObject params = new JSONObject();
        try {
            // The originating list's query is passed as a JSON string. If it cannot be parsed, the
            // empty params object is used instead.
            params = new JSONObject(getIntent().getStringExtra(HourseListAct.SEACH_TAG));
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The query of the list this detail was opened from (a standalone house's is the new list).
        dataManage.refreshHousesListData(params, isduli.equals("true") ? HourseListAct.HourseEnum.NEW : HourseListAct.HourseEnum.OLD, pageIndex,new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resMod) {
                Log.i("222", "res------"+resMod.getJsonObj().toString());

                try {
                    // Each house id on the fetched page is appended, so hIdList grows by one page
                    // per call.
                    ArrayList<House> list = (ArrayList<House>)resMod.getDataMod();
                    if(list.size()>0) {
                        for(int i=0; i<list.size(); i++) {
                            hIdList.add(list.get(i).hourseId);
                        }
                        Log.i("222", "hsize--------"+hIdList.size()+"     index-----"+index);
                    }

                    // If the page added no id for index, the step is undone, as in the right-arrow
                    // handler.
                    if(index<hIdList.size()) {
                        houseId=hIdList.get(index);
                        refreshData();
                    } else {
                        index--;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Any exception while reading the page, such as a failed cast, ends in this
                    // toast.
                    showFailToast("网络出错:"+resMod.getResultCode());
                }


            }

            @Override
            public void onFail(ResponseMod resMod) {
                // Both counters roll back so the next tap retries the same page and position.
                pageIndex--;
                index--;
                listView.onRefreshComplete();
                showFailToast("网络出错:"+resMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod resMod) {
                pageIndex--;
                index--;
                listView.onRefreshComplete();
                showNetErrorToast();
            }
        });
    }

    protected void changeCollectState(){
        if(data!=null) {
            if(collectItem!=null){
                if(data.isCollected){
                    collectItem.setIcon(R.drawable.icon50_1);
                }else{
                    collectItem.setIcon(R.drawable.icon50);
                }
            }
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(isloadMore){
            return;
        }
        // The price comes from the loaded detail first and otherwise from the HOUSE_DOL_PARM
        // extra.
        String doul="";
        if(data!=null){
            doul=data.dol + "";
        }
        if(StringTool.isBank(doul)){
            doul=getIntent().getStringExtra(HOUSE_DOL_PARM);
        }
        if(!StringTool.isBank(doul)){
            // Commas are stripped, the price is parsed and truncated, and prices above 10000 are
            // divided by 10000. Example: "3,500,000" gives 3500000, then d = 350, low = 175 and
            // height = 525, so the range is "175-525". A price of 10000 or less sets d to 1,
            // giving "0-1".
            double dDoul=Double.parseDouble(doul.replace(",",""));
            int d= (int) dDoul;
            if(d>10000){
                d/=10000;
            }else{
                d=1;
            }
            int low=d/2;
            int height=d+low;
            JSONObject object=new JSONObject();
            try {
                // The filter is the user's country plus the price range, wrapped under "condition"
                // as the list request expects.
                object.put("country", UserDataDM.getUserCountryId(this));
                object.put("price",low+"-"+height);
                JSONObject jObj=new JSONObject();
                jObj.put("condition", object);
                // Set just before sending, so a pull during the request returns early at the top
                // of this method.
                isloadMore=true;
                // Always page 1 of the second-hand list, whatever kind of house is shown.
                dataManage.refreshHousesListData(jObj, HourseListAct.HourseEnum.OLD ,1, new RequestCallback() {
                    @Override
                    public void onSuccess(ResponseMod resMod) {
                        isloadMore=false;
                        listView.onRefreshComplete();
                        // Only result code 20003 is treated as a usable page. After that, pulling
                        // is disabled, so at most one batch is added per screen.
                        if(resMod.getResultCode() == 20003) {
                            listView.setMode(PullToRefreshBase.Mode.DISABLED);
                            ArrayList<House> list= (ArrayList<House>)resMod.getDataMod();
                            if(list.size()>0){
                                if(data!=null){
                                    // With data present the batch is shown at once. Otherwise it
                                    // waits in same for the next detail load.
                                    data.samePremis.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    same.addAll(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ResponseMod resMod) {
                        isloadMore=false;
                        listView.onRefreshComplete();
                        showFailToast("网络出错:"+resMod.getResultCode());
                    }

                    @Override
                    public void onNetError(ResponseMod resMod) {
                        isloadMore=false;
                        listView.onRefreshComplete();
                        showNetErrorToast();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else
        {
            // With no price there is nothing to query, so the pull indicator is just closed.
            isloadMore=false;
            listView.onRefreshComplete();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter gives the header rows their own type and the adapter's rows theirs.
        int type=parent.getAdapter().getItemViewType(position);
        if(type==1){
            // The offset of 3 maps a list position, which counts the rows above the similar
            // houses, to an index in samePremis. It has to change if rows are added above them.
            House h=data.samePremis.get(position-3);
            // Opens another instance of this screen for the tapped similar house, with the arrows
            // hidden and no id list.
            Intent intent=new Intent(this,OldHouseDetailAct.class);
            intent.putExtra(OldHouseDetailAct.HOUSE_ID_PARM,h.hourseId);
            intent.putExtra(OldHouseDetailAct.HOUSE_DOL_PARM,h.dol);
            intent.putExtra("isduli","false");
            intent.putExtra("isshowbt","false");

            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_share_collect,menu);
        // changeCollectState runs here because the detail may load before the menu exists.
        collectItem=menu.findItem(R.id.menu_collect);
        changeCollectState();
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are told apart by their menu order, not their id: order 1 toggles collect, order 2
        // shares.
        int oid=item.getOrder();
        switch (oid){
            case 1:
                if(isLogin()) {
                    if(data == null) {
                        break;
                    }
                    // The icon flips before the request. Success flips data.isCollected to match.
                    // Failure calls changeCollectState, which redraws the icon from the unchanged
                    // flag.
                    if(data.isCollected){
                        collectItem.setIcon(R.drawable.icon50);
                    }else{
                        collectItem.setIcon(R.drawable.icon50_1);
                    }
                    // The request asks for the opposite of the current state, so a tap always
                    // toggles.
                    dataManage.collectOldHouse(!data.isCollected, houseId, new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod resMod) {
                            data.isCollected=!data.isCollected;
                            changeCollectState();
                        }

                        @Override
                        public void onFail(ResponseMod resMod) {
                            changeCollectState();
                            showFailToast("网络出错::"+resMod.getResultCode());
                        }

                        @Override
                        public void onNetError(ResponseMod resMod) {
                            changeCollectState();
                            showNetErrorToast();
                        }
                    });
                }
                break;
            case 2:
                if(data != null){
                    // Shares the title, the first image URL or an empty string if there are none,
                    // and a page link built from houseId.
                    ShareTool.share(this,data.title,(data.imgs==null||data.imgs.isEmpty())?"":data.imgs.get(0).getUrl(),"详见：https://m.listing-site.example/tpls/second_home.html?"+houseId+"=","https://m.listing-site.example/tpls/second_home.html?"+houseId+"=");
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.act_old_house_detail_call_btn){
            // Opens the dialer with a fixed number instead of calling directly.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:4000000000"));
            startActivity(intent);
        }else if(id == R.id.view_premises_head_address_btn){
            Intent intent = new Intent(this,MapAct.class);
            // Opens the map screen with the loaded house's coordinates, title and address.
            intent.putExtra("lat",data.lat);
            intent.putExtra("lng",data.lng);
            intent.putExtra("title",data.title);
            intent.putExtra("address",data.address);
            startActivity(intent);
        } else if(v == brokerName) {
            Intent intent = new Intent(this, MainActivity.class);

            Bundle bundle = new Bundle();
            // MainActivity receives a fixed tag in the bundle under the key "mTag".
            bundle.putString("mTag", "YUEYUE");

            intent.putExtras(bundle);
            startActivity(intent);

        } else if(id == R.id.view_premises_head_calculator_btn){
            Intent intent = new Intent(this, CalculatingFragmentAct.class);
            // The calculator screen gets the house price under its own class name as the extra
            // key.
            intent.putExtra("CalculatingFragmentAct", data.dol);
            startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getTop turns negative as the header scrolls up. Once it passes minus hedViewH, the
        // toolbar takes the primary colour and the arrows turn invisible and unclickable. Any
        // other non-zero offset restores the transparent toolbar and active arrows. At exactly 0
        // nothing changes.
        int h=hedView.getTop();
        if(h < -hedViewH){
            toolBar.setBackgroundResource(toolBarColor);
            img_right.setAlpha(0.0f);
            img_left.setAlpha(0.0f);
            img_right.setClickable(false);
            img_left.setClickable(false);
        }else if(h != 0){
            toolBar.setBackgroundResource(R.color.clean);
            img_right.setAlpha(1.0f);
            img_left.setAlpha(1.0f);
            img_right.setClickable(true);
            img_left.setClickable(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
