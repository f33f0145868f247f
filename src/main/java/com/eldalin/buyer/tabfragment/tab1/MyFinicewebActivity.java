/*
 * Shows one web page under a title bar, taking the title and address from the launching intent.
 * The static launcher packs both as extras. onCreate binds the views, then initView reads the
 * extras, configures the WebView and starts the load, and refreshData shows the waiting state. The
 * page's progress callback clears that waiting state, and onDestroy detaches and destroys the
 * WebView before releasing the bindings.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.MyWebViewutil;

public class MyFinicewebActivity extends BaseFragmentActivity {


    ImageView imgLeft;
    TextView textMid;
    TextView textLeft;
    ImageView imgRight;
    WebView myWeb;
    RelativeLayout rl_title;

    private String title = "";
    private String URL = "";

    /**
     * The extra keys title and URL must match the ones initView reads back.
     */
    public static void goToMyFinicewebActivity(Context context, String title, String URL) {
        Intent intent = new Intent(context, MyFinicewebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", URL);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywebveiw);
        // Binding must happen before initView, which touches the bound fields such as rl_title,
        // textMid and myWeb.
        ButterKnife.bind(this);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(R.id.loadingArea);
        addEmpView(loadingLayout);
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        title = getIntent().getStringExtra("title");
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        URL = getIntent().getStringExtra("URL");
        LogTool.print("123", "MyWebView" + URL);
        textMid.setText(title);

        MyWebViewutil.initWeb(myWeb);

        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("123", "网页：" + url);
                // These schemes are handed to an outside app through a view intent. If none is
                // installed, the error is only logged and the URL is still consumed.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("123", "No app for " + url, e);
                    }
                    return true;
                } else if (url.startsWith("http://m.propertyapp.example/app/finance/")) {
                    return true;
                }
                // Any other URL is loaded inside this WebView.
                return false;
            }
        });

        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The wait dialog is hidden at 50 percent, not 100. Every later progress call
                // repeats the same two calls.
                if (newProgress >= 50) {
                    disWaitProgress();
                    setState(0, "");
                }
            }
        });
        myWeb.loadUrl(URL);
    }

    @Override
    public void refreshData() {
        showWaitProgress();
        setState(1, "整在加载中...");
    }


    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁Webview
        if (myWeb != null) {
            // The WebView is removed from its parent before destroy is called on it.
            ViewParent parent = myWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(myWeb);
            }
            myWeb.removeAllViews();
            myWeb.destroy();
        }
        ButterKnife.unbind(this);
    }
}
