/*
 * Shows a titled web page in a bridge-enabled WebView. Callers start it through the static
 * launcher, which puts the title and URL into intent extras. onCreate binds the views, then
 * initView reads those extras, installs the clients, sends the user id over the bridge and loads
 * the page. Page progress toggles the loading overlay, and tel: links go to an external app.
 * onDestroy detaches and destroys the WebView before unbinding the views.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.LoadingLayout;

public class MyWebViewDaikuanActivity extends BaseFragmentActivity {
    /**
     * The extra keys "title" and "URL" must match the keys read in initView, or the page opens
     * blank and untitled.
     */
    public static void goToMyWebViewDaikuanActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebViewDaikuanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }


    /**
     * These fields are package-private so the generated ViewBinder can assign them, and they are
     * null again after ButterKnife.unbind.
     */
    TextView textMid;
    ImageView imgLeft;
    TextView textLeft;
    ImageView imgRight;
    BridgeWebView myWeb;
    RelativeLayout rl_title;
    LoadingLayout loadView;
    /**
     * initView overwrites these defaults with getStringExtra, which returns null when an extra is
     * absent.
     */
    private String title = "";
    private String URL = "";
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywebveiwdaikaun);
        // Binding must come before initView, because initView dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        refreshData();
    }

    @Override
    public void refreshData() {


    }

    @Override
    public void initView() {
        addEmpView(loadView);
        // State 1 shows the loading overlay until page progress passes 70.
        loadView.setState(1);
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        title = getIntent().getStringExtra("title");
        URL = getIntent().getStringExtra("URL");
        textMid.setText(title);
        myWeb.setWebChromeClient(new MyWebViewDaikuanActivity.WebChromeClient());
        myWeb.setWebViewClient(new MyWebViewDaikuanActivity.MyWebViewClient(myWeb));
        userId = UserDataDM.getUserId(this);
        // Sends the user id to the page's "sendUserId" bridge handler, and the reply is ignored.
        myWeb.callHandler("sendUserId", userId, new CallBackFunction() {
            @Override
            public void onCallBack(String s) {

            }
        });
        myWeb.loadUrl(URL);


    }


    /**
     * Called from the left image's click listener set up in the ViewBinder.
     */
    public void onViewClicked() {
        finish();
    }


    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 71 the overlay is hidden (state 0); at 70 or below it stays shown (state 1).
            if (newProgress > 70) {
                loadView.setState(0);
            } else {
                loadView.setState(1);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Passing the WebView to the BridgeWebViewClient superclass keeps the bridge's own URL
     * handling, and this subclass only adds tel: handling.
     */
    public class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone links are handed to the dialer
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can handle this link; it is ignored.
                }
                // Returning true stops the WebView from loading the tel: URL itself, while false
                // lets it load every other URL.
                return true;
            }
            return false;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myWeb != null) {
            // The WebView is detached from its parent and emptied before destroy is called.
            ViewGroup parent = (ViewGroup) myWeb.getParent();
            if (parent != null) {
                parent.removeView(myWeb);
            }
            myWeb.removeAllViews();
            myWeb.destroy();
        }
        // Unbinding comes last because the teardown above still reads myWeb.
        ButterKnife.unbind(this);
    }


}
