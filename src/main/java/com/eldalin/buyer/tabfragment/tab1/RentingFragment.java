/*
 * Shows a fixed web page inside the tab, with a loading area driven by the base class.
 * onViewCreated binds the views, initView configures the WebView and starts the load, and then
 * refreshData calls setState(1). Later the Chrome client calls setState(0) once progress reaches
 * 100. Links with mail, map, phone or SMS schemes go to external apps, and every other link loads
 * inside the WebView. onDestroyView detaches and destroys the WebView before the bound fields are
 * cleared.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tool.MyWebViewutil;

public class RentingFragment extends BaseFragment {
    private String URL = "https://m.listings.example/app/tenement.html";
    WebView myWeb;
    LinearLayout loadingArea;

    /**
     * The argument bundle is attached empty, and nothing in this class reads it.
     */
    public static RentingFragment newInstance() {
        Bundle args = new Bundle();
        RentingFragment fragment = new RentingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.renting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        // The cast requires the loadingArea view in the layout to be a LoadingLayout; otherwise it
        // throws ClassCastException.
        addEmpView((LoadingLayout) loadingArea);
        MyWebViewutil.initWeb(myWeb);
        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mail, map, phone and sms links are handed to external apps
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
                        || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can handle this link; it is ignored.
                    }
                    // Returning true stops the WebView from loading these schemes itself, even
                    // when no app could take the link.
                    return true;
                } else {
                    // Returning false lets the WebView load the link itself; for example, an https
                    // link to another page stays in this fragment.
                    return false;
                }
            }
        });
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // setState(0) runs on every progress report at or above 100, not only the first.
                if (newProgress >= 100) {
                    setState(0);
                }
            }
        });
        myWeb.loadUrl(URL);
    }

    @Override
    public void refreshData() {
        // This runs synchronously right after initView has started the load, so setState(1)
        // happens before any progress callback can set 0.
        setState(1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // myWeb is null if binding never ran, and the guard then skips the cleanup.
        if (myWeb != null) {
            ViewGroup parent = (ViewGroup) myWeb.getParent();
            if (parent != null) {
                // Detaching first means destroy runs on a WebView that is no longer in the view
                // tree.
                parent.removeView(myWeb);
            }
            myWeb.removeAllViews();
            myWeb.destroy();
        }
        // Unbinding comes last because the cleanup above still reads myWeb.
        ButterKnife.unbind(this);
    }
}
