/*
 * Shows a web page named by the launching intent and routes certain links out of the page. Setup
 * follows the same order as the finance screen: bind views, read the title and URL extras,
 * configure the WebView and load, then show the waiting state until the page reaches half
 * progress. shouldOverrideUrlLoading sends mailto, geo, tel and smsto links to outside apps, opens
 * finance links in MyFinicewebActivity and opens property links in PremisesDetailAct. onDestroy
 * detaches and destroys the WebView.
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

public class MyWebViewActivity extends BaseFragmentActivity {


    ImageView imgLeft;
    TextView textMid;
    TextView textLeft;
    ImageView imgRight;
    WebView myWeb;
    RelativeLayout rl_title;

    private String title = "";
    private String URL = "";

    public static void goToMyWebViewActivity(Context context, String title, String URL) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", URL);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywebveiw);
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
        URL = getIntent().getStringExtra("URL");
        LogTool.print("123", "MyWebView" + URL);
        textMid.setText(title);

        MyWebViewutil.initWeb(myWeb);

        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("123", "网页：" + url);
                // If no app handles the intent, the error is only logged; the URL is consumed
                // either way.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.i("123", "no app for: " + url);
                    }
                    return true;
                } else if (url.startsWith("http://m.propertyapp.example/app/finance/")) {
                    // The finance link opens in its own screen with a fixed title. That screen
                    // loads this URL directly, since its first load does not pass through its own
                    // link filter.
                    MyFinicewebActivity.goToMyFinicewebActivity(MyWebViewActivity.this, "海外金融", url);
                    return true;
                } else if (url.startsWith("indexchangehouse")) {
                    //进入海外房源详情
                    String substring = url.substring(url.indexOf(":") + 1, (url.length()));
                    // The id taken above is everything after the first colon, so
                    // indexchangehouse:123 gives 123. With no colon, indexOf returns -1, so the
                    // whole URL becomes the id.
                    Intent intent = new Intent(MyWebViewActivity.this, PremisesDetailAct.class);
                    // The detail screen gets the trimmed id plus a fixed category of 1 and
                    // isshowbt of false, all as strings.
                    intent.putExtra("idtag", substring.trim());
                    intent.putExtra("category", "1");
                    intent.putExtra("isshowbt", "false");
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("indexchangehouse")) {
                    return true;
                }
                // Returning false lets the WebView load any other URL itself.
                return false;
            }
        });

        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // From 50 percent progress on, each callback hides the wait dialog and resets the
                // state.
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
        setState(1, "正在加载中...");
    }


    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁Webview
        if (myWeb != null) {
            // Detaching the WebView from its parent comes before destroy.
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
