/*
 * Shows a news list web page inside a WebView and drives a loading/error overlay from the page's
 * progress and errors. refreshData clears the failure flag, shows the loading state and starts the
 * load. The Chrome client then switches the overlay by progress, and the WebView client marks
 * failures and turns certain link schemes into native detail screens. The loadFailed flag is
 * shared between the two clients so that an error is not overwritten by later progress updates.
 */
package com.eldalin.buyer.tabfragment.tab4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragmentAct;
import com.wbtech.ums.UmsAgent;

public class IntegenceFragment extends BaseFragment{
    WebView           webView;
    LinearLayout      loadingArea;

    // 中间标题
            TextView toolbar_mid_title;

    /**
     * Address of the news list page, built by API.webMake from a relative path.
     */
    private String webUrl = API.webMake("appmobile/newsList.html");

    /**
     * Set when the main page fails to load, so later progress updates keep the error state.
     */
    private boolean loadFailed;

    public static IntegenceFragment newInstance() {
        Bundle args = new Bundle();
        IntegenceFragment fragment = new IntegenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View      view = inflater.inflate(R.layout.integence, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        // Each time the view is set up, the same page-entry event is reported to two analytics
        // services.
        UmsAgent.onEvent(getContext(), "enter_news_page");//页面进入量统计
        MobclickAgent.onEvent(getContext(), "enter_news_page");//页面进入量统计
        toolbar_mid_title.setText("房产资讯");
        // The loadingArea is registered as the base fragment's loading/empty overlay, so later
        // setState calls act on it.
        addEmpView((LoadingLayout) loadingArea);
    }

    @Override
    public void refreshData() {
        // Reset first so a retry after an error can show progress again.
        loadFailed = false;
        setState(1);
        webView.loadUrl(webUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient(getContext()));
        // The inner WebChromeClient below, not the platform class, so progress updates reach the
        // overlay.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class MyWebViewClient extends WebViewClient {

        public MyWebViewClient(Context activity) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every intercepted navigation first hides the loading state, including URLs handed
            // back to the WebView.
            setState(0);
            // Matching uses contains, so the first marker found wins, in the order old:, news:,
            // new:. For example, "old:123" splits on ":" into "old" and "123", and 123 becomes the
            // id.
            if (url.contains("old:")) {
                String[] str    = url.split(":");
                String   id     = str[1];
                Intent   intent = new Intent(getContext(), OldHouseDetailAct.class);
                intent.putExtra("idtag", id);
                intent.putExtra("isduli", "false");
                intent.putExtra("isshowbt", "false");
                getContext().startActivity(intent);
                return true;

            } else if (url.contains("news:")) {
                Log.i("222","news--------"+ url);
                String[] str    = url.split("news:");
                String   id     = str[1];
                String text;
                if (id.startsWith("//")) {
                    text = "https:"+ id;
                }else {
                    text = id;
                }
                Intent intent = new Intent(getContext(), WeiLiaoFragmentAct.class);
                intent.putExtra("WebAct2","详情");
                intent.putExtra("WebAct",text);
                getContext().startActivity(intent);
                return true;
            } else if (url.contains("new:")) {
                String[] str    = url.split("new:");
                String   id     = str[1];
                Intent   intent = new Intent(getContext(), PremisesDetailAct.class);
                intent.putExtra("idtag", id);
                intent.putExtra("category", "1");
                intent.putExtra("isshowbt", "false");
                getContext().startActivity(intent);
                return true;

            }

            // Returning false lets the WebView load ordinary URLs itself. The true branches above
            // stop that load and open a native screen instead.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-page failures count. Errors for images or other subresources are ignored.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Sets the shared flag before switching to state 2, so onProgressChanged leaves the
            // error display alone.
            loadFailed = true;
            setState(2);
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Progress above 70 counts as loaded. For example, 71 hides the overlay, while 70
            // keeps it in the loading state.
            if (loadFailed) {
                // Keep the error state shown.
            } else if (newProgress > 70) {

                loadView.setState(0);//加载成功，隐藏Loading状态
            } else {
                loadView.setState(1);//加载中
            }

            super.onProgressChanged(view, newProgress);
        }
    }

}
