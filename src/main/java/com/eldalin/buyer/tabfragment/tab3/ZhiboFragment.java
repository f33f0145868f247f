/*
 * Shows a four-tab video page inside a bridged web view. Tapping a tab recolours the tab strip and
 * reloads webBaseUrl with that tab's number appended. The page calls back into the app through
 * four named bridge handlers: three answer with the stored user id or "0", and one reads share
 * details and passes them to ShareTool. Links starting with "http" open in MyWebViewActivity
 * instead of loading in place. Page load progress drives the loading overlay. Views are bound in
 * onCreateView and set up in initView from onViewCreated. onDestroyView tears down the web view
 * before unbinding.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.analytics.MobclickAgent;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tabfragment.tab1.MyWebViewActivity;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.StringTool;
import com.wbtech.ums.UmsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboFragment extends BaseFragment {

    /**
     * Package-private so ZhiboFragment$$ViewBinder can assign them; all are null after
     * ButterKnife.unbind in onDestroyView.
     */
    BridgeWebView webView;
    TextView tvTab1;
    View viewTab1;
    LinearLayout llTab1;
    TextView tvTab2;
    View viewTab2;
    LinearLayout llTab2;
    TextView tvTab3;
    View viewTab3;
    LinearLayout llTab3;
    TextView tvTab4;
    View viewTab4;
    LinearLayout llTab4;

    LoadingLayout loadView;

    /**
     * Ends in '?' so that appending a tab number makes that number the whole query, e.g. "?1" for
     * the first tab.
     */
    private String webBaseUrl = "https://m.video-site.example/video_Android/video.html?";

    /**
     * Used only for the first load in initView; tab clicks append their own literal numbers and do
     * not update it.
     */
    private int index = 1;

    /**
     * Re-read from UserDataDM on every bridge call before answering, so a login or logout since
     * the last call is reflected.
     */
    private String userId = "";

    public static ZhiboFragment newInstance() {
        Bundle args = new Bundle();
        ZhiboFragment fragment = new ZhiboFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zhibo, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // Logs an entry event to each of two analytics agents, under different event names, every
        // time the view is created.
        UmsAgent.onEvent(getContext(),"enter_live_page");
        MobclickAgent.onEvent(getContext(), "enter_chat_page");
    }

    @Override
    public void initView() {
        addEmpView(loadView);
        // Starts in state 1 before the page begins loading; WebChromeClient below moves it between
        // 1 and 0 as progress changes.
        loadView.setState(1);
        webView.loadUrl(webBaseUrl+index);
        // This is the inner WebChromeClient class declared below, not the platform class, because
        // its simple name shadows android.webkit.WebChromeClient.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient(webView));
        // The page gets userId when isLogin() holds and "0" otherwise; the handler name must match
        // the name the page calls.
        webView.registerHandler("commentBtnClicked", new BridgeHandler() { // 评论
            @Override
            public void handler(String data, CallBackFunction function) {
                userId = UserDataDM.getUserId(getContext());
                if (isLogin()) {
                    function.onCallBack(userId);
                } else {
                    function.onCallBack("0");
                }
            }
        });

        // Uses the same reply rule as commentBtnClicked; the incoming data is only logged.
        webView.registerHandler("collectionBtnClicked", new BridgeHandler() { // 收藏
            @Override
            public void handler(String data, CallBackFunction function) {
                LogTool.print(TAG,"书藏："+data);
                userId = UserDataDM.getUserId(getContext());
                if (isLogin()) {
                    function.onCallBack(userId);
                } else {
                    function.onCallBack("0");
                }
            }
        });

        // Answers with the user id when a token is stored, otherwise "0"
        webView.registerHandler("v_play", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                userId = UserDataDM.getUserId(getContext());
                // Unlike the two handlers above, this checks the stored token with
                // StringTool.isBank instead of calling isLogin().
                if (StringTool.isBank(UserDataDM.getToken(getContext()))) {
                    function.onCallBack("0");
                } else {
                    function.onCallBack(userId);
                }
            }
        });

        webView.registerHandler("shareBtnClicked", new BridgeHandler() { //分享
            @Override
            public void handler(String data, CallBackFunction function) {
                LogTool.print(TAG,"直播分享："+data);
                if(data!=null){
                    try {
                        // Expects JSON with title, imgUrl and url; a missing key throws
                        // JSONException, which is printed, and no share is made.
                        JSONObject jsonObject = new JSONObject(data);
                        String title = jsonObject.getString("title");
                        String imgUrl = jsonObject.getString("imgUrl");
                        String description = title+"详见"+jsonObject.getString("url");
                        String target_url = "https://"+jsonObject.getString("url");
                        ShareTool.share(getContext(),title,imgUrl,description,target_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The page is answered "1" whether the JSON parsed or not, and also when data
                    // is null.
                    function.onCallBack("1");
                }else{
                    function.onCallBack("1");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is removed from its parent and emptied before destroy(), and this runs
        // before unbind, which nulls the field.
        if(webView!=null){
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent!=null){
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshData() {

    }


    /**
     * Reached through the binder's debounced listeners. The tapped tab's views go first to
     * changeTitle so that tab is highlighted. Example: tapping ll_tab3 gives tvTab3 red text,
     * shows viewTab3 and loads webBaseUrl + "3".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                changeTitle(tvTab1,tvTab2,tvTab3,tvTab4,viewTab1,viewTab2,viewTab3,viewTab4);
                webView.loadUrl(webBaseUrl+"1");
                break;
            case R.id.ll_tab2:
                changeTitle(tvTab2,tvTab1,tvTab3,tvTab4,viewTab2,viewTab1,viewTab3,viewTab4);
                webView.loadUrl(webBaseUrl+"2");
                break;
            case R.id.ll_tab3:
                changeTitle(tvTab3,tvTab1,tvTab2,tvTab4,viewTab3,viewTab1,viewTab2,viewTab4);
                webView.loadUrl(webBaseUrl+"3");
                break;
            case R.id.ll_tab4:
                changeTitle(tvTab4,tvTab1,tvTab2,tvTab3,viewTab4,viewTab1,viewTab2,viewTab3);
                webView.loadUrl(webBaseUrl+"4");
                break;
            default:
                break;
        }
    }

    /**
     * tv1 and v1 are the selected tab: red text and a visible indicator. The other three get white
     * text and INVISIBLE indicators, which still keep their layout space.
     */
    private void changeTitle(TextView tv1, TextView tv2, TextView tv3, TextView tv4, View v1, View v2, View v3, View v4) {
        tv1.setTextColor(getResources().getColor(R.color.red));
        tv2.setTextColor(getResources().getColor(R.color.white));
        tv3.setTextColor(getResources().getColor(R.color.white));
        tv4.setTextColor(getResources().getColor(R.color.white));
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);
        v4.setVisibility(View.INVISIBLE);
    }

    /**
     * Logs the URL, then opens it in MyWebViewActivity under a fixed title.
     */
    public void print(String url){
        LogTool.print(TAG,"中心加在："+url);
        MyWebViewActivity.goToMyWebViewActivity(getContext(), "视频详情", url);
    }

    /**
     * Extends BridgeWebViewClient so URLs not taken over below still reach the bridge's own
     * handling through super.
     */
    public class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix also matches https, so every web link goes to print and returning
            // true stops the web view loading it; other schemes fall through to
            // BridgeWebViewClient.
            if (url.startsWith("http")) {
                print(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Progress runs from 0 to 100. At 70 the overlay stays in state 1; at 71 it switches
            // to state 0.
            if (newProgress > 70) {
                loadView.setState(0);
            } else {
                loadView.setState(1);
            }

            super.onProgressChanged(view, newProgress);
        }

    }

}
