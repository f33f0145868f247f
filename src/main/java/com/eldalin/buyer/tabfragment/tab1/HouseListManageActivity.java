/*
 * Shows the current user's house listings in a pull-to-refresh list that four drop-down filters
 * narrow, and sends delete, take-down, put-up and recommend requests for a single listing. The
 * title, status and starting category come from intent extras. List loads go through getHouseSell,
 * which builds a GET URL from the shared filter fields and the page counter. Each network callback
 * parses its JSON with Gson into bean or delbean, then posts a message number to mHandler, which
 * fills the list or, after a successful action, reloads from page 1. Pull-down and filter changes
 * reset page to 1, pull-up increments it, and failed loads step it back.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HouseManageListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.ForeBtnMenu;
import com.eldalin.buyer.myview.TwoListViewPop;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.DeleteHouseBean;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.ob.HouseSellBean;
import com.eldalin.buyer.tool.ToastUtils;

import java.util.ArrayList;

public class HouseListManageActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * The generated binder assigns these during ButterKnife.bind in onCreate and nulls them on
     * unbind, so they must stay non-private and must not be used before bind.
     */
    TextView textMid;
    ImageView imgLeft;
    RelativeLayout rl_title;
    ForeBtnMenu topView;
    PullToRefreshListView listView;
    TextView tv_nodata;

    /**
     * Holds the shown rows: a reply for page 1 replaces its data, and later pages append to it.
     */
    private HouseManageListAdapter adapter;
    private NetTool netTool;
    /**
     * 筛选条件pop
     */
    protected TwoListViewPop pop;
    /**
     * 分类
     */
    protected FilterData menu1;
    /**
     * 类型
     */
    protected FilterData menu2;
    /**
     * 价格
     */
    protected FilterData menu3;
    /**
     * 时间
     */
    protected FilterData menu4;
    private String title = "";
    /**
     * Listing status taken from the intent and sent unchanged as the status parameter of every
     * list query.
     */
    private int status;
    /**
     * Page number of the current list, starting at 1. Pull-up raises it before the request, and a
     * failed load lowers it again, never below 1.
     */
    private int page = 1;
    /**
     * Page size sent as countPage on every list query.
     */
    private int countPage = 10;
    /**
     * Null means the query carries no shopType parameter. The intent value -1 and any category
     * item other than the two named ones both set it to null.
     */
    private Integer shopType;
    /**
     * Starts null, so queries leave out housingType until a type other than 全部 is picked.
     */
    private Integer housingType;
    /**
     * Always appended as the price parameter, even when a filter pick leaves it empty.
     */
    private String price = "";
    /**
     * Starts at 3, the same value the time filter gives 最新一年 and any unmatched item.
     */
    private Integer chooseTime = 3;
    /**
     * Last parsed list reply. The success callback writes it and mHandler case 1 reads it.
     */
    private HouseSellBean bean;
    /**
     * Last parsed action reply, shared by all four action methods. mHandler cases 2 to 5 read it.
     */
    private DeleteHouseBean delbean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list_manage);
        ButterKnife.bind(this);
        // The intent must carry extras. Both casts below unbox their values, so status and
        // shoptype must be present as Integers.
        title=getIntent().getExtras().getString("title");
        status= (Integer) getIntent().getExtras().get("status");
        shopType= (Integer) getIntent().getExtras().get("shoptype");
        // -1 from the caller is turned into null, so the first query sends no shopType parameter.
        if(shopType==-1){
            shopType=null;
        }
        // Runs after ButterKnife.bind because initView uses the bound view fields.
        initView();
    }

    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        textMid.setText(title);
        netTool = new NetTool(HouseListManageActivity.this);
        adapter=new HouseManageListAdapter(this);
        addEmpView(listView);
        // BOTH turns on both pull directions, which call onPullDownToRefresh and onPullUpToRefresh
        // through the listener set below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // The four labels match the filters that onClick attaches per button: category, type,
        // price and time.
        topView.menuTx1.setText("分类");
        topView.menuTx2.setText("类型");
        topView.menuTx3.setText("价格");
        topView.menuTx4.setText("时间");
        // The popup is built once. Its two lists report picks to onItemClick and its blackView
        // reports clicks to onClick.
        if(pop==null){
            pop=new TwoListViewPop(this);
            pop.blackView.setOnClickListener(this);
            pop.leftLv.setOnItemClickListener(this);
            pop.rightLv.setOnItemClickListener(this);
        }
        topView.menuBtn1.setOnClickListener(this);
        topView.menuBtn2.setOnClickListener(this);
        topView.menuBtn3.setOnClickListener(this);
        topView.menuBtn4.setOnClickListener(this);
        // First load: page 1, the intent's status and category, no housing type, empty price and
        // chooseTime 3.
        setState(1, "加载中...");
        getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Target of the binder's click listener on img_left. Only the back image is handled, and it
     * closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    /**
     * Loads one page of the selling list. The four branches differ only in whether shopType and
     * housingType are appended, because a null filter is left out, not sent. For example, shopType
     * 0 with housingType null takes the second branch and adds &shopType=0 with no housingType.
     * Page, countPage, price, chooseTime and status are sent in every branch.
     */
    private void getHouseSell(int nextPage, int countPage, Integer shopType1, Integer housingType1, String price1, Integer chooseTime1, int status1) {
        String url = null;
        if (shopType1 == null && housingType1 == null) {
            url = API.urlMake("managehousing/selling") + "?userId=" + UserDataDM.getUserId(HouseListManageActivity.this) + "&page=" + nextPage
                    + "&countPage=" + countPage  +"&price=" + price1 + "&chooseTime=" + chooseTime1+ "&status=" +status1;
        }else if(housingType1 == null){
            url = API.urlMake("managehousing/selling") + "?userId=" + UserDataDM.getUserId(HouseListManageActivity.this) + "&page=" + nextPage
                    + "&countPage=" + countPage  +"&shopType=" + shopType1
                    +"&price=" + price1 + "&chooseTime=" + chooseTime1+ "&status=" +status1;
        }else if(shopType1 == null){
            url = API.urlMake("managehousing/selling") + "?userId=" + UserDataDM.getUserId(HouseListManageActivity.this) + "&page=" + nextPage
                    + "&countPage=" + countPage   +"&housingType=" + housingType1
                    +"&price=" + price1 + "&chooseTime=" + chooseTime1+ "&status=" +status1;
        }else {
            url = API.urlMake("managehousing/selling") + "?userId=" + UserDataDM.getUserId(HouseListManageActivity.this) + "&page=" + nextPage
                    + "&countPage=" + countPage  +"&shopType=" + shopType1
                    +"&housingType=" + housingType1
                    +"&price=" + price1 + "&chooseTime=" + chooseTime1+ "&status=" +status1;
        }
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                // The wait dialog is dismissed on every outcome of a list load.
                disWaitProgress();
                Log.i("222", "res-------------" + responseMod.getJsonObj().toString());
                Gson gson = new Gson();
                // The parsed reply is stored and handed to mHandler through message 1, so the list
                // is updated in handleMessage, not here.
                bean = gson.fromJson(responseMod.getJsonObj().toString(), HouseSellBean.class);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                disWaitProgress();
                listView.onRefreshComplete();
                // Undoes the increment made by onPullUpToRefresh, so the next pull-up asks for the
                // same page again. Page 1 stays 1.
                if (page > 1) {
                    page = page - 1;
                }
                setErrorCode(responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                disWaitProgress();
                // Like onFail, this ends the pull and steps the page back, but it sets state 2
                // instead of passing on a result code.
                listView.onRefreshComplete();
                if (page > 1) {
                    page = page - 1;
                }
                setState(2);
            }
        });
    }

    /**
     * Message numbers: 1 after a list load, 2 after delete, 3 after take-down, 4 after put-up, 5
     * after recommend. In cases 2 to 5, code 20003 shows the wait dialog and reloads from page 1
     * with the current filters, and any other code shows a toast naming the failed action.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 20003 is handled as a result with a list, and 20002 as no data. Any other
                    // code only ends the pull.
                    listView.onRefreshComplete();
                    if (bean.getCode() == 20003) {
                        if (bean.getResultList().size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            // Whether rows replace or append depends on the value of page when the
                            // reply is handled.
                            if (page == 1) {
                                adapter.changeData(bean.getResultList());
                            } else {
                                adapter.addData(bean.getResultList());
                            }
                        } else {
                            // An empty first page hides the list and shows tv_nodata. An empty
                            // later page only ends the pull and keeps the rows already loaded.
                            if (page == 1) {
                                listView.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                listView.onRefreshComplete();
                            }
                        }
                    } else if (bean.getCode() == 20002) {
                        // On a later page, 20002 keeps the loaded rows and shows a toast saying
                        // there are no more listings.
                        if (page == 1) {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.getToast(HouseListManageActivity.this, "没有更多房源了");
                            listView.onRefreshComplete();
                        }
                    }
                    break;
                case 2:
                    if (delbean.getCode()==20003){
                        showWaitProgress();
                       // Resetting to page 1 makes the reply replace all adapter rows, so the list
                       // reflects the change.
                       page=1; getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
                    }else {
                        ToastUtils.getToast(HouseListManageActivity.this,"删除失败");
                    }
                    break;
                case 3:
                    if (delbean.getCode()==20003){
                        showWaitProgress();
                        page=1; getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
                    }else {
                        ToastUtils.getToast(HouseListManageActivity.this,"下架失败");
                    }
                    break;
                case 4:
                    if (delbean.getCode()==20003){
                        showWaitProgress();
                        page=1; getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
                    }else {
                        ToastUtils.getToast(HouseListManageActivity.this,"上架失败");
                    }
                    break;
                case 5:
                    if (delbean.getCode()==20003){
                        showWaitProgress();
                        page=1; getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
                    }else {
                        ToastUtils.getToast(HouseListManageActivity.this,"推荐失败");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Deletes one listing. The id goes in shopEstateIdArr, and the housingType argument is sent as
     * shopId. The reply goes to delbean, and mHandler case 2 either reloads or shows a toast.
     */
    public void DelHouse(int shopEstateId,int housingType){
        String url = API.urlMake("managehousing/deleteHousing") + "?shopEstateIdArr=" + shopEstateId + "&shopId=" + housingType +"&userId=" + UserDataDM.getUserId(HouseListManageActivity.this);
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                Log.i("222", "res-------------" + responseMod.getJsonObj().toString());
                Gson gson = new Gson();
                delbean = gson.fromJson(responseMod.getJsonObj().toString(), DeleteHouseBean.class);
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                // Unlike the list load, action failures do not dismiss a wait dialog, end a pull
                // or change page.
                setErrorCode(responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                setState(2);
            }
        });
    }

    /**
     * Same request shape as DelHouse, sent to downHousing. The reply is handled as message 3.
     */
    public void DownHouse(int shopEstateId,int housingType){
        String url = API.urlMake("managehousing/downHousing") + "?shopEstateIdArr=" + shopEstateId + "&shopId=" + housingType +"&userId=" + UserDataDM.getUserId(HouseListManageActivity.this);
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                Log.i("222", "res-------------" + responseMod.getJsonObj().toString());
                Gson gson = new Gson();
                delbean = gson.fromJson(responseMod.getJsonObj().toString(), DeleteHouseBean.class);
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                setErrorCode(responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                setState(2);
            }
        });
    }

    /**
     * Same request shape as DelHouse, sent to upHousing. The reply is handled as message 4.
     */
    public void UpHouse(int shopEstateId,int housingType){
        String url = API.urlMake("managehousing/upHousing") + "?shopEstateIdArr=" + shopEstateId + "&shopId=" + housingType +"&userId=" + UserDataDM.getUserId(HouseListManageActivity.this);
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                Log.i("222", "res-------------" + responseMod.getJsonObj().toString());
                Gson gson = new Gson();
                delbean = gson.fromJson(responseMod.getJsonObj().toString(), DeleteHouseBean.class);
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                setErrorCode(responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                setState(2);
            }
        });
    }

    /**
     * Sends shopId, userId, shopType, housingId and recommendType. The reply is parsed as
     * DeleteHouseBean and handled as message 5.
     */
    public void RecHouse(int housingId,int shopId,int shopType,int recommendType){
        String url = API.urlMake("managehousing/recommend") + "?shopId=" + shopId +"&userId=" + UserDataDM.getUserId(HouseListManageActivity.this)
                +"&shopType="+ shopType +"&housingId="+housingId +"&recommendType="+recommendType;
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                Log.i("222", "res-------------" + responseMod.getJsonObj().toString());
                Gson gson = new Gson();
                delbean = gson.fromJson(responseMod.getJsonObj().toString(), DeleteHouseBean.class);
                mHandler.sendEmptyMessage(5);
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                setErrorCode(responseMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                setState(2);
            }
        });
    }

    @Override
    public void refreshData() {

    }
    /**
     * Each menu button records its index in topView, builds its FilterData only on first use and
     * caches it in menu1 to menu4, then shows it in the popup below topView. onItemClick reads
     * that recorded index to know which filter the pick belongs to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fore_btn_menu_lay1:
                topView.setSelected(1);
                if(menu1==null){
                    menu1=getHourseClassifyFiltr();
                }
                pop.setLeftArray(menu1);
                pop.showDownView(topView, 0, 0);
                break;
            case R.id.fore_btn_menu_lay2:
                topView.setSelected(2);
                if(menu2==null){
                    menu2 = getHourseCategoryFiltr();
                }
                pop.setLeftArray(menu2);
                pop.showDownView(topView, 0, 0);
                break;
            case R.id.fore_btn_menu_lay3:
                topView.setSelected(3);
                if(menu3==null){
                    menu3=getHoursePridceFiltr();
                }
                pop.setLeftArray(menu3);
                pop.showDownView(topView, 0, 0);
                break;
            case R.id.fore_btn_menu_lay4:
                topView.setSelected(4);
                if(menu4==null){
                    menu4 = getHourseTimeFiltr();
                }
                pop.setLeftArray(menu4);
                pop.showDownView(topView, 0, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Takes the picked row from pop.leftAdapter by position i, whichever popup list was clicked,
     * and picks a branch from the menu index that onClick recorded. Each branch sets the menu
     * label and the cached filter's selected index, turns the row into a query value, sets loading
     * state, resets page to 1, reloads, and closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        pop.leftAdapter.notifyDataSetChanged();
        FilterData item = pop.leftAdapter.getItem(i);
        if (topView.getSelecetedIndex() == 1) {
            topView.menuTx1.setText(item.nameText);
            menu1.valuesSelectedIndex = i;
            // Category is matched by display name: 二手房 sends shopType 0, 出租房 sends 6, and anything
            // else, such as 全部, removes the parameter. The row's typeValue is not used here.
            if (item.nameText.equals("二手房")) {
                shopType=0;
            }else if(item.nameText.equals("出租房")){
                shopType=6;
            } else {
                shopType=null;
            }
            setState(1, "加载中...");
            page=1;
            getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
            pop.disPop();
            topView.resst();
        }else if (topView.getSelecetedIndex() == 2) {
            topView.menuTx2.setText(item.nameText);
            menu2.valuesSelectedIndex = i;
            // Type is matched by display name. For example, 别墅 gives housingType 4 and 投资 gives 8,
            // the same numbers as those rows' typeValue. 全部 clears the filter.
            if (item.nameText.equals("公寓")) {
                housingType=2;
            }else if(item.nameText.equals("别墅")){
                housingType=4;
            }else if(item.nameText.equals("土地农场")){
                housingType=3;
            }else if(item.nameText.equals("其他")){
                housingType=9;
            }else if(item.nameText.equals("投资")){
                housingType=8;
            } else {
                housingType=null;
            }
            setState(1, "加载中...");
            page=1;
            getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
            pop.disPop();
            topView.resst();
        }else if (topView.getSelecetedIndex() == 3) {
            // Price is matched by typeValue and scaled from 万 to whole units. For example, 50-100
            // becomes 500000-1000000, and 500+ gets the upper bound 100000000. Any unmatched
            // value, including 不限's empty one, makes price empty.
            if (item.typeValue.isEmpty()) {
                topView.menuTx3.setText("不限");
            } else {
                topView.menuTx3.setText(item.typeValue + "万");
            }
            menu3.valuesSelectedIndex = i;
            if (item.typeValue.equals("0-50")) {
                price ="0-500000";
            }else if(item.typeValue.equals("50-100")){
               price ="500000-1000000";
            }else if(item.typeValue.equals("100-200")){
                price ="1000000-2000000";
            }else if(item.typeValue.equals("200-300")){
                price ="2000000-3000000";
            }else if(item.typeValue.equals("300-500")){
                price ="3000000-5000000";
            }else if(item.typeValue.equals("500+")){
                price ="5000000-100000000";
            } else {
                price = "";
            }
            setState(1, "加载中...");
            page=1;
            getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
            pop.disPop();
            topView.resst();
        }else if (topView.getSelecetedIndex() == 4) {
            topView.menuTx4.setText(item.nameText);
            menu4.valuesSelectedIndex = i;
            // Time is matched by label: 最新一周 gives 1, 最新一月 gives 2, 最新一年 gives 3. 全部 and any other
            // label also give 3, the starting value.
            if (item.nameText.equals("最新一周")) {
                chooseTime=1;
            }else if(item.nameText.equals("最新一月")){
                chooseTime=2;
            }else if(item.nameText.equals("最新一年")){
                chooseTime=3;
            } else {
                chooseTime=3;
            }
            setState(1, "加载中...");
            page=1;
            getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
            pop.disPop();
            topView.resst();
        }
    }

    /**
     * 房产类型
     */
    public FilterData getHourseCategoryFiltr() {
        // Builds a parent FilterData whose values list holds the popup rows, with row 0 selected
        // at first. onItemClick reads the second constructor argument back as typeValue and the
        // third as nameText.
        ArrayList<FilterData> array = new ArrayList<>();
        array.add(new FilterData("type","", "全部"));
        array.add(new FilterData("type","2", "公寓"));
        array.add(new FilterData("type","4", "别墅"));
        array.add(new FilterData("type","3", "土地农场"));
        array.add(new FilterData("type","9", "其他"));
        array.add(new FilterData("type","8", "投资"));
        FilterData data = new FilterData("type", "", "");
        data.values = array;
        data.valuesSelectedIndex = 0;
        return data;
    }
    /**
     * 价格
     */
    public FilterData getHoursePridceFiltr() {
        // onItemClick builds the price menu text from typeValue plus 万, for example 50-100万, not
        // from these labels.
        ArrayList<FilterData> array = new ArrayList<>();
        array.add(new FilterData("price","", "不限"));
        array.add(new FilterData("price","0-50", "0-50万 "));
        array.add(new FilterData("price","50-100", "50-100万 "));
        array.add(new FilterData("price","100-200", "100-200万 "));
        array.add(new FilterData("price","200-300", "200-300万 "));
        array.add(new FilterData("price","300-500", "300-500万 "));
        array.add(new FilterData("price","500+", "500+万 "));
        FilterData data = new FilterData("price", "", "");
        data.values = array;
        data.valuesSelectedIndex = 0;
        return data;
    }

    /**
     * 时间
     */
    public FilterData getHourseTimeFiltr() {
        // onItemClick maps these rows by their names, so the typeValue strings here never reach
        // chooseTime.
        ArrayList<FilterData> array = new ArrayList<>();
        array.add(new FilterData("type","", "全部"));
        array.add(new FilterData("type","2", "最新一周"));
        array.add(new FilterData("type","3", "最新一月"));
        array.add(new FilterData("type","4", "最新一年"));
        FilterData data = new FilterData("type", "", "");
        data.values = array;
        data.valuesSelectedIndex = 0;
        return data;
    }

    /**
     * 房产分类
     */
    public FilterData getHourseClassifyFiltr() {
        // onItemClick maps these rows by their names to shopType 0 or 6, not by the typeValue
        // strings here.
        ArrayList<FilterData> array = new ArrayList<>();
        array.add(new FilterData("type","", "全部"));
        array.add(new FilterData("type","3", "二手房"));
        array.add(new FilterData("type","4", "出租房"));
        FilterData data = new FilterData("type", "", "");
        data.values = array;
        data.valuesSelectedIndex = 0;
        return data;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts at page 1, so its reply replaces the adapter rows.
        page = 1;
        getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page. onFail and onNetError undo this increment if the load
        // fails.
        page=page + 1;
        getHouseSell(page,countPage,shopType,housingType,price,chooseTime,status);
    }
}
