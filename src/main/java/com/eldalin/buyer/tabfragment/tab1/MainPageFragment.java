/*
 * Shows a home tab with a cycling ad banner, three featured house cards, up to three news buttons
 * and shortcut entries, and turns taps on them into screens for lists, details or web pages. The
 * layout is inflated once into bufView and reused; initView wires the listeners, sizes the images
 * from the screen width and creates the HourseDm loader. refreshData asks that loader for home
 * data, stores the result in mainData and fills the views. onResume and pull-to-refresh both
 * trigger it. onClick and the banner listener read mainData, so taps that depend on it only work
 * after a successful load.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.myview.CycleViewPage.CycleViewPager;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.HomePageData;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragmentAct;
import com.eldalin.buyer.tool.Device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for most of its own views and as the delegate of the pull-to-refresh
 * layout, so both gestures land in this class.
 */
public class MainPageFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    public final String FRAGMENT_TAG = "MainPageFragment";
    protected TextView countryBtn;
    protected CycleViewPager adViewPageFragment;// 广告视图

    protected BGARefreshLayout mRefreshLayout;

    protected ImageView bigImg;
    protected ImageView leftImg;
    protected ImageView rightImg;

    protected TextView bigImgAddress;
    protected TextView leftImgAddress;
    protected TextView rightImgAddress;

    protected TextView bigImgTitle;
    protected TextView leftImgTitle;
    protected TextView rightImgTitle;

    protected TextView bigImgUsd;
    protected TextView leftImgUsd;
    protected TextView rightImgUsd;
    protected Button newBtn1;
    protected Button newBtn2;
    protected Button newBtn3;

    /**
     * Created at the end of initView, so refreshData must not run before onCreateView has inflated
     * the layout.
     */
    protected HourseDm dm;

    protected EditText et;

    /**
     * Null until the first response whose result code is 20003; it is then replaced on each later
     * successful refresh and read by onResume and onClick.
     */
    protected HomePageData mainData;

    /**
     * Attaches an empty Bundle as arguments; nothing is read from it in this class.
     */
    public static MainPageFragment newInstance() {
        Bundle args = new Bundle();
        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onCreateView, so the views and dm exist by the time refreshData is called here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while there is no loaded top house, so returning to the tab after a
        // successful load does not refetch. A failed load is retried on every resume.
        if (mainData == null || mainData.topHuourse == null) {
            this.refreshData();
        }
        // Updated on every resume, not only after a load, so a country picked in CountrySelecteAct
        // shows as soon as the user comes back.
        countryBtn.setText(UserDataDM.getUserCountryName(getContext()));
    }

    /**
     * Keeps the inflated layout in bufView across view re-creation, so the fields bound in
     * initView stay valid and initView runs once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (bufView == null) {
            bufView = inflater.inflate(R.layout.activity_tab1, container, false);
            this.initView();
        } else {
            // A View can have only one parent, and returning a view that is still attached to the
            // old container would make the framework throw when it adds the view again. Detaching
            // it first avoids that.
            ViewGroup p = (ViewGroup) bufView.getParent();
            if (p != null) {
                p.removeView(bufView);
            }
        }
        return bufView;
    }


    @Override
    public void initView() {
        countryBtn = (TextView) bufView.findViewById(R.id.tv_search_locBtn);
        countryBtn.setVisibility(View.VISIBLE);

        // Opens the country picker. The label is refreshed by onResume when the user returns.
        countryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CountrySelecteAct.class);
                startActivity(intent);
            }
        });
        final ImageButton searchBtn = (ImageButton) bufView.findViewById(R.id.tv_search_searchBtn);
        searchBtn.setOnClickListener(this);
        et = (EditText) bufView.findViewById(R.id.et_search);
        // Lets the keyboard's Enter key run the same search as the search button.
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both its down and up events, but the click fires only on
                // ACTION_DOWN, so one key press starts exactly one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        searchBtn.performClick();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The banner is a child fragment declared in the layout and looked up by id, so it exists
        // only once bufView has been inflated with this fragment's child manager.
        adViewPageFragment = (CycleViewPager) this
                .getChildFragmentManager().findFragmentById(
                        R.id.tab1_viewPage_fragment);

        // isCycle() must stay true here, because mAdCycleViewListener ignores every banner tap
        // while it is false.
        adViewPageFragment.setCycle(true);
        adViewPageFragment.setWheel(true);

        adViewPageFragment.setTime(2000);
        adViewPageFragment.setIndicatorCenter();

        mRefreshLayout = (BGARefreshLayout) bufView.findViewById(R.id.tab1_rootRefreshLay);
        mRefreshLayout.setDelegate(this);
        // Passing false to the holder is the only refresh setting made here; load-more is declined
        // separately in onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this.getContext(), false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);


        // All seven entry areas share onClick, which tells them apart by view id.
        bufView.findViewById(R.id.tab1_lay1).setOnClickListener(this);
        bufView.findViewById(R.id.tab1_lay2).setOnClickListener(this);
        bufView.findViewById(R.id.tab1_lay3).setOnClickListener(this);
        bufView.findViewById(R.id.tab1_lay4).setOnClickListener(this);
        bufView.findViewById(R.id.tab1_huiLay).setOnClickListener(this);
        bufView.findViewById(R.id.tab1_pinLay).setOnClickListener(this);
        bufView.findViewById(R.id.tab1_hotLay).setOnClickListener(this);

        // The three card images also go to onClick, which does nothing for them until mainData is
        // loaded.
        bigImg = (ImageView) bufView.findViewById(R.id.tab1_bigImg);
        leftImg = (ImageView) bufView.findViewById(R.id.tab1_leftImg);
        rightImg = (ImageView) bufView.findViewById(R.id.tab1_rightImg);
        bigImg.setOnClickListener(this);
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);

        bigImgAddress = (TextView) bufView.findViewById(R.id.tab1_bigImg_address);
        leftImgAddress = (TextView) bufView.findViewById(R.id.tab1_leftImg_address);
        rightImgAddress = (TextView) bufView.findViewById(R.id.tab1_rightImg_address);

        bigImgTitle = (TextView) bufView.findViewById(R.id.tab1_bigImg_title);
        leftImgTitle = (TextView) bufView.findViewById(R.id.tab1_leftImg_title);
        rightImgTitle = (TextView) bufView.findViewById(R.id.tab1_rightImg_title);

        bigImgUsd = (TextView) bufView.findViewById(R.id.tab1_bigImg_usd);
        leftImgUsd = (TextView) bufView.findViewById(R.id.tab1_leftImg_usd);
        rightImgUsd = (TextView) bufView.findViewById(R.id.tab1_rightImg_usd);

        // Hidden and shown by refreshData according to how many news items arrive.
        newBtn1 = (Button) bufView.findViewById(R.id.tab1_newBtn1);
        newBtn2 = (Button) bufView.findViewById(R.id.tab1_newBtn2);
        newBtn3 = (Button) bufView.findViewById(R.id.tab1_newBtn3);

        newBtn1.setOnClickListener(this);
        newBtn2.setOnClickListener(this);
        newBtn3.setOnClickListener(this);
        // Every size below is derived from the screen width so the images keep fixed proportions
        // on any device. The banner height comes from the width with 1920 and 485 passed as the
        // base proportions.
        int wImg = Device.getWwidth(this.getContext());
        //广告banner
        int bannerHight = Device.getHightBaseWidth(wImg, 1920, 485);
        // Sets the height on the child fragment's root view, which exists only because the
        // fragment was found in the already inflated layout.
        ViewGroup.LayoutParams viewParame = adViewPageFragment.getView()
                .getLayoutParams();
        viewParame.height = bannerHight;
        adViewPageFragment.getView().setLayoutParams(viewParame);

        //热销、特惠、品质入口图片
        int itemWidth = (Device.getWwidth(getContext()) - Device.dip2px(10) * 6) / 3;

        // The three entry images share one width: the screen width minus six 10dp gaps, split
        // three ways. For example, if getWwidth returns 1080 and dip2px(10) returns 30, the width
        // is (1080 - 180) / 3 = 300. The height is derived from 86 and 62.
        View layImg = bufView.findViewById(R.id.tab1_huiLay_img);
        ViewGroup.LayoutParams lp = layImg.getLayoutParams();
        lp.width = itemWidth;
        int imgHight = Device.getHightBaseWidth(itemWidth, 86, 62);
        lp.height = imgHight;
        layImg.setLayoutParams(lp);
        layImg = bufView.findViewById(R.id.tab1_hotLay_img);
        lp = layImg.getLayoutParams();
        lp.width = itemWidth;
        lp.height = imgHight;
        layImg.setLayoutParams(lp);
        layImg = bufView.findViewById(R.id.tab1_pinLay_img);
        lp = layImg.getLayoutParams();
        lp.width = itemWidth;
        lp.height = imgHight;
        layImg.setLayoutParams(lp);

        //大banner
        viewParame = bigImg.getLayoutParams();
        // The big card spans the width minus two 10dp margins. Its height uses the 700 and 487
        // proportions.
        int w = Device.getWwidth(getContext()) - Device.dip2px(10) * 2;
        int h = Device.getHightBaseWidth(w, 700, 487);
        viewParame.height = h;
        viewParame.width = w;
        bigImg.setLayoutParams(viewParame);
        //左右banner
        w = (Device.getWwidth(getContext()) - Device.dip2px(10) * 3) / 2;
        // The left and right cards split the width left after three 10dp gaps and share the same
        // proportions as the big card. With the numbers above, each gets (1080 - 90) / 2 = 495.
        h = Device.getHightBaseWidth(w, 700, 487);
        viewParame = leftImg.getLayoutParams();
        viewParame.height = h;
        viewParame.width = w;
        leftImg.setLayoutParams(viewParame);

        viewParame = rightImg.getLayoutParams();
        viewParame.height = h;
        viewParame.width = w;
        rightImg.setLayoutParams(viewParame);


        // Created last, after every view field is bound, because its callbacks in refreshData
        // write into those views.
        dm = new HourseDm(this.getContext());

    }

    /**
     * Called from onResume and from pull-to-refresh. Every callback path closes both the wait
     * dialog and the refresh header, so neither stays open whichever path started the load.
     */
    @Override
    public void refreshData() {
        this.showWaitProgress();
        dm.refreshHomeTabData(new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                disWaitProgress();
                mRefreshLayout.endRefreshing();
                // Any other result code on a success callback is treated as an error and shown as
                // a toast.
                if (mod.getResultCode() == 20003) {
                    mainData = (HomePageData) mod.getDataMod();
                    // Hands the ad list to the banner together with mAdCycleViewListener, so
                    // banner taps are dispatched by type.
                    adViewPageFragment.setData(mainData.adImgArray, mAdCycleViewListener);

                    // Each card shows the house image, title, address and its dol value framed
                    // with a USD prefix and a per-unit suffix.
                    ImageLoader.getInstance().displayImage(mainData.topHuourse.listImgUrl, bigImg);
                    bigImgTitle.setText(mainData.topHuourse.title);
                    bigImgAddress.setText(mainData.topHuourse.address);
                    bigImgUsd.setText("USD " + mainData.topHuourse.dol + "起/套");

                    ImageLoader.getInstance().displayImage(mainData.leftHourse.listImgUrl, leftImg);
                    leftImgTitle.setText(mainData.leftHourse.title);
                    leftImgAddress.setText(mainData.leftHourse.address);
                    leftImgUsd.setText("USD " + mainData.leftHourse.dol + "起/套");


                    ImageLoader.getInstance().displayImage(mainData.rightHourse.listImgUrl, rightImg);
                    rightImgTitle.setText(mainData.rightHourse.title);
                    rightImgAddress.setText(mainData.rightHourse.address);
                    rightImgUsd.setText("USD " + mainData.rightHourse.dol + "起/套");

                    //资讯
                    newBtn1.setVisibility(View.GONE);
                    newBtn2.setVisibility(View.GONE);
                    newBtn3.setVisibility(View.GONE);
                    // All three buttons are hidden first and then shown one per news item, so with
                    // two items only the first two appear. Items beyond the third are not shown.
                    // This keeps each visible button backed by an entry that onClick can read by
                    // index.
                    int newCount = mainData.newsArray.size();
                    for (int i = 0; i < newCount; i++) {
                        ItemData tmpMod = mainData.newsArray.get(i);
                        if (i == 0) {
                            newBtn1.setVisibility(View.VISIBLE);
                            newBtn1.setText(tmpMod.mainData);
                        } else if (i == 1) {
                            newBtn2.setVisibility(View.VISIBLE);
                            newBtn2.setText(tmpMod.mainData);
                        } else if (i == 2) {
                            newBtn3.setVisibility(View.VISIBLE);
                            newBtn3.setText(tmpMod.mainData);
                        }
                    }

                } else {
                    showErrorCodeToast(mod.getResultCode());
                }
            }

            // Server-side failure: shows the result code as a toast, just like an unexpected code
            // on success.
            @Override
            public void onFail(ResponseMod mod) {
                disWaitProgress();
                mRefreshLayout.endRefreshing();
                showErrorCodeToast(mod.getResultCode());
            }

            // Network failure carries no usable code, so a generic network toast is shown instead.
            @Override
            public void onNetError(ResponseMod mod) {
                disWaitProgress();
                mRefreshLayout.endRefreshing();
                showNetErrorToast();
            }
        });
    }

    /**
     * 广告图片点击监听
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        // Banner taps do nothing unless cycling is on. Otherwise the ad type, compared without
        // case, picks the screen: "old" opens the old-house detail, "new" opens the premises
        // detail with category "1", and "news" and "http" open the web activity with different
        // titles. The ad content is passed as the id or the address. Any other type is ignored.
        @Override
        public void onImageClick(final ADInfo info, int position, View imageView) {
            if (adViewPageFragment.isCycle()) {
                if (info.getType().equalsIgnoreCase("old")) {
                    Intent it = new Intent(MainPageFragment.this.getContext(), OldHouseDetailAct.class);
                    it.putExtra("idtag", info.getContent());
                    it.putExtra("isduli", "false");
                    it.putExtra("isshowbt", "false");
                    MainPageFragment.this.startActivity(it);

                } else if (info.getType().equalsIgnoreCase("news")) {
                    Intent it = new Intent(MainPageFragment.this.getContext(), WeiLiaoFragmentAct.class);
                    it.putExtra("WebAct2", "置业指南");
                    it.putExtra("WebAct", info.getContent());
                    MainPageFragment.this.startActivity(it);
                } else if (info.getType().equalsIgnoreCase("new")) {
                    Intent it = new Intent(MainPageFragment.this.getContext(), PremisesDetailAct.class);
                    it.putExtra("idtag", info.getContent());
                    it.putExtra("category", "1");
                    it.putExtra("isshowbt", "false");
                    MainPageFragment.this.startActivity(it);
                }else if (info.getType().equalsIgnoreCase("http")) {
                    Intent it = new Intent(MainPageFragment.this.getContext(), WeiLiaoFragmentAct.class);
                    it.putExtra("WebAct2", "资讯");
                    it.putExtra("WebAct", info.getContent());
                    MainPageFragment.this.startActivity(it);
                }

            }
        }

    };

    /**
     * Returning false declines load-more, so only the pull-down gesture starts a reload.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Pull-down reuses refreshData, which also ends the refresh header when the request finishes.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Dispatches by view id. The three entry areas open one list screen with a JSON key and a
     * title. Search and the first two shortcuts open the house list filtered by the user's
     * country. The news buttons and image cards read mainData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1_hotLay://热销
                // The entry areas differ only in the key string and title passed to
                // HotHourseListAct. The key travels as a JSON text of the form {"key": ...} under
                // "tag".
                JSONObject js = null;
                try {
                    js = new JSONObject().put("key", "首页-热销楼盘");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent it = new Intent(this.getContext(), HotHourseListAct.class);
                it.putExtra("tag2", "热销房源");
                it.putExtra("tag", js.toString());
                startActivity(it);
                break;
            case R.id.tab1_huiLay://特惠
                js = null;
                try {
                    js = new JSONObject().put("key", "首页-特惠专区");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                it = new Intent(this.getContext(), HotHourseListAct.class);
                it.putExtra("tag2", "特惠房源");
                it.putExtra("tag", js.toString());
                startActivity(it);
                break;
            case R.id.tab1_pinLay://品质
                js = null;
                try {
                    js = new JSONObject().put("key", "首页-品质房源");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                it = new Intent(this.getContext(), HotHourseListAct.class);
                it.putExtra("tag2", "品质房源");
                it.putExtra("tag", js.toString());
                startActivity(it);
                break;
            // Sends the typed text as "keyword" together with a "condition" object holding the
            // user's country id, and passes the JSON text under SEACH_TAG with house type 0.
            case R.id.tv_search_searchBtn://搜索按钮
                it = new Intent(this.getContext(), HourseListAct.class);
                it.putExtra("HOURSE_TYPE", 0);
                JSONObject searchTag = new JSONObject();
                try {
                    searchTag.put("keyword", et.getText().toString());
                    JSONObject condition = new JSONObject();
                    condition.put("country", UserDataDM.getUserCountryId(this.getContext()));
                    searchTag.put("condition", condition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                it.putExtra("SEACH_TAG", searchTag.toString());
                startActivity(it);
                break;
            // Same country-only condition as the search, with no keyword. Only HOURSE_TYPE differs
            // between this entry (0) and the next one (1).
            case R.id.tab1_lay1:
                it = new Intent(this.getContext(), HourseListAct.class);
                it.putExtra("HOURSE_TYPE", 0);
                searchTag = new JSONObject();
                try {
                    JSONObject condition = new JSONObject();
                    condition.put("country", UserDataDM.getUserCountryId(this.getContext()));
                    searchTag.put("condition", condition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                it.putExtra("SEACH_TAG", searchTag.toString());
                startActivity(it);
                break;
            case R.id.tab1_lay2:
                it = new Intent(this.getContext(), HourseListAct.class);
                it.putExtra("HOURSE_TYPE", 1);
                searchTag = new JSONObject();
                try {
                    JSONObject condition = new JSONObject();
                    condition.put("country", UserDataDM.getUserCountryId(this.getContext()));
                    searchTag.put("condition", condition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                it.putExtra("SEACH_TAG", searchTag.toString());
                startActivity(it);
                break;
            case R.id.tab1_lay3://经纪人
                it = new Intent(this.getContext(), BrokerListAct.class);
                startActivity(it);
                break;
            // Opens a web page whose address API.webMake builds from the relative path
            // "appmobile/newsList.html".
            case R.id.tab1_lay4://置业指南
                it = new Intent(this.getContext(), WeiLiaoFragmentAct.class);
                it.putExtra("WebAct2", "置业指南");
                it.putExtra("WebAct", API.webMake("appmobile/newsList.html"));
                startActivity(it);
                break;
            // Each news button reads the data field of the item at its own index. refreshData
            // shows a button only when that index exists in newsArray.
            case R.id.tab1_newBtn1:
                it = new Intent(this.getContext(), WeiLiaoFragmentAct.class);
                it.putExtra("WebAct2", "资讯");
                it.putExtra("WebAct", mainData.newsArray.get(0).data);
                startActivity(it);
                break;
            case R.id.tab1_newBtn2:
                it = new Intent(this.getContext(), WeiLiaoFragmentAct.class);
                it.putExtra("WebAct2", "资讯");
                it.putExtra("WebAct", mainData.newsArray.get(1).data);
                startActivity(it);
                break;
            case R.id.tab1_newBtn3:
                it = new Intent(this.getContext(), WeiLiaoFragmentAct.class);
                it.putExtra("WebAct2", "资讯");
                it.putExtra("WebAct", mainData.newsArray.get(2).data);
                startActivity(it);
                break;
            // The card taps are ignored until a load has filled mainData. After that, isPremisses
            // picks the screen: the premises detail gets category2, and the old-house detail gets
            // dol as well.
            case R.id.tab1_bigImg:
                if (mainData == null) {
                    break;
                }
                House hd = mainData.topHuourse;
                Log.d("2222", "\u4fa7\u776100" + mainData.topHuourse.isPremisses);
                if (hd.isPremisses) {
                    it = new Intent(this.getContext(), PremisesDetailAct.class);
                    it.putExtra("idtag", hd.hourseId);
                    it.putExtra("category", hd.category2);
                    it.putExtra("isshowbt", "false");
                    this.startActivity(it);
                } else {
                    it = new Intent(this.getContext(), OldHouseDetailAct.class);
                    it.putExtra("idtag", hd.hourseId);
                    it.putExtra("doltag", hd.dol);
                    it.putExtra("isduli", "false");
                    it.putExtra("isshowbt", "false");
                    this.startActivity(it);
                }

                break;
            // Same routing as the big card, using the left house.
            case R.id.tab1_leftImg:
                if (mainData == null) {
                    break;
                }
                hd = mainData.leftHourse;
                if (hd.isPremisses) {
                    it = new Intent(this.getContext(), PremisesDetailAct.class);
                    it.putExtra("idtag", hd.hourseId);
                    it.putExtra("category", hd.category2);
                    it.putExtra("isshowbt", "false");
                    this.startActivity(it);
                } else {
                    it = new Intent(this.getContext(), OldHouseDetailAct.class);
                    it.putExtra("idtag", hd.hourseId);
                    it.putExtra("doltag", hd.dol);
                    it.putExtra("isduli", "false");
                    it.putExtra("isshowbt", "false");
                    this.startActivity(it);
                }
                break;
            // Same routing as the big card, using the right house.
            case R.id.tab1_rightImg:
                if (mainData == null) {
                    break;
                }
                hd = mainData.rightHourse;
                if (hd.isPremisses) {
                    it = new Intent(this.getContext(), PremisesDetailAct.class);
                    it.putExtra("idtag", hd.hourseId);
                    it.putExtra("category", hd.category2);
                    it.putExtra("isshowbt", "false");
                    this.startActivity(it);
                } else {
                    it = new Intent(this.getContext(), OldHouseDetailAct.class);
                    it.putExtra("idtag", hd.hourseId);
                    it.putExtra("doltag", hd.dol);
                    it.putExtra("isduli", "false");
                    it.putExtra("isshowbt", "false");
                    this.startActivity(it);
                }
                break;
        }
    }
}
