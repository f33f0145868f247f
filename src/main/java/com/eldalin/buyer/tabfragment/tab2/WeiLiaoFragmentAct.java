/*
 * Shows the page at the URL passed in the intent inside a WebView, with a title taken from the
 * intent or a fallback label. Links that contain "old:", "news:" or "new:" are intercepted and
 * open a native detail screen or another instance of this activity instead of loading. Loading
 * state goes to the base activity through setState and its loadView, driven by navigation, page
 * errors and load progress.
 */
package com.eldalin.buyer.tabfragment.tab2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tool.StringTool;

public class WeiLiaoFragmentAct extends BaseFragmentActivity {
    private WebView webView;
    /**
     * Intent extra keys: TAG_URL holds the page to load and TAG_TITLE holds the toolbar title, and
     * their string values serve only as keys.
     */
    public static final String TAG_URL = "WebAct";
    public static final String TAG_TITLE = "WebAct2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        addEmpView((LoadingLayout) findViewById(R.id.loadingArea));

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);  /*和js进行交互*/
        webView.setWebViewClient(new MyWebViewClient(this));  /*重写WebViewClient*/
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);  /*设置缩放-------是否支持缩放*/
        webView.getSettings().setBuiltInZoomControls(true); /* 设置是否使用内置的缩放设施*/
        webView.getSettings().setUseWideViewPort(true);	  /*将图片调整到适合webView的大小*/
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); /*支持内容重新布局*/
        webView.getSettings().setLoadWithOverviewMode(true); /* 缩放至屏幕的大小*/

        String titleName = getIntent().getStringExtra(TAG_TITLE);
        TextView tv_title = (TextView) findViewById(R.id.toolbar_mid_title);
        // When StringTool.isBank reports the title as blank, a fixed default label is shown.
        if (StringTool.isBank(titleName)) {
            tv_title.setText("详情");
        } else {
            tv_title.setText(titleName);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void refreshData() {
        // State 1 is set before the load starts; the two clients then change it as progress,
        // navigation and errors come in.
        setState(1);
        String url = getIntent().getStringExtra(TAG_URL);
        Log.i("222","jiazai---------"+url);
        webView.loadUrl(url);
    }


    /**
     * Its constructor ignores the context it receives.
     */
    private class MyWebViewClient extends WebViewClient {


        public MyWebViewClient(Context mCtx) {
        }

        /**
         * Checks run in the order old:, news:, new:. Returning true keeps the WebView from loading
         * the link, and false lets it load. "old:42" splits on colons into ["old", "42"] and opens
         * OldHouseDetailAct with id "42"; "news:abc" splits into ["", "abc"] and opens this
         * activity on "abc".
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url2) {
            // Every navigation sets state 0 first, whether or not it is intercepted.
            setState(0);
            String url=url2;
            if (url.contains("old:")) {
                String[] ss = url.split(":");
                String id_aa = ss[1];

                Intent intent = new Intent(WeiLiaoFragmentAct.this, OldHouseDetailAct.class);
                intent.putExtra("idtag", id_aa);
                intent.putExtra("isduli", "false");
                intent.putExtra("isshowbt", "false");
                startActivity(intent);
                return true;
            } else if (url.contains("news:")) {
                String[] ss = url.split("news:");
                String id_aa = ss[1];

                Intent intent = new Intent(WeiLiaoFragmentAct.this, WeiLiaoFragmentAct.class);
                intent.putExtra(WeiLiaoFragmentAct.TAG_TITLE, "详情");
                intent.putExtra(WeiLiaoFragmentAct.TAG_URL, id_aa);
                startActivity(intent);
                return true;
            } else if (url.contains("new:")) {
                // "new:7" splits into ["", "7"] and opens PremisesDetailAct with id "7" and
                // category "1".
                String[] ss = url.split("new:");
                String id_aa = ss[1];

                Intent intent = new Intent(WeiLiaoFragmentAct.this, PremisesDetailAct.class);
                intent.putExtra("idtag", id_aa);
                intent.putExtra("category", "1");
                intent.putExtra("isshowbt", "false");
                startActivity(intent);
                return true;
            } else {
                return false;
            }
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
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // The newer overload forwards main-frame errors to the older one, so both callback
            // paths end in setState(2).
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription()
                        .toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            setState(2);
        }
    }

    /**
     * Extends the platform class by its full name because this inner class reuses the same simple
     * name.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress above 70 sets state 0 and anything up to 70 sets state 1, so 71 gives 0 and
            // 70 gives 1; this runs again on every progress update.
            if (newProgress > 70) {
                loadView.setState(0);
            } else {
                loadView.setState(1);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

}
