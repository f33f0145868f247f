/*
 * Shows a web page in a WebView inside a fragment, wrapped by a loading layout. Once the view
 * exists, ButterKnife fills myWeb and loadingArea. initView then sets up the WebView and starts
 * loading URL, and refreshData sets state 1. The Chrome client sets state 0 when progress reaches
 * 100. Some link schemes are handed to other apps or to PremisesDetailAct instead of being loaded.
 * onDestroyView tears the WebView down before the bound fields are cleared.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tool.MyWebViewutil;

public class FinancilFragment extends BaseFragment {
    /**
     * Creates the fragment with an empty argument Bundle, and nothing is read back from it here.
     */
    public static FinancilFragment newInstance() {
        Bundle args = new Bundle();

        FinancilFragment fragment = new FinancilFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.myWeb)
    WebView myWeb;
    @Bind(R.id.loadingArea)
    LinearLayout loadingArea;
    private String URL = "https://m.site.example/app/manage.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.financil_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which dereferences both bound fields.
        ButterKnife.bind(this, view);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        //设置 LoadingLayout
        addEmpView((LoadingLayout) loadingArea);
        //init webview
        MyWebViewutil.initWeb(myWeb);
        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Mail, map, phone and SMS links open through ACTION_VIEW. Returning true keeps
                // the WebView from loading them, even when no app accepts the intent.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can handle this link; it is ignored.
                    }
                    return true;
                } else if (url.startsWith("indexchangehouse")) {
                    // Strips the scheme to get the id, so indexchangehouse:42 gives 42, which
                    // opens PremisesDetailAct with category 1.
                    String str = url.replace("indexchangehouse:", "");
                    Intent intent = new Intent(getContext(), PremisesDetailAct.class);
                    intent.putExtra("idtag", str);
                    intent.putExtra("category", "1");
                    intent.putExtra("isshowbt", "false");
                    getContext().startActivity(intent);
                    return true;
                }
                // Any other URL returns false, so the WebView loads it itself.
                return false;
            }
        });
        myWeb.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 moves the fragment from state 1, set by refreshData, to state 0.
                if (newProgress >= 100) {
                    setState(0);
                }
            }
        });
        myWeb.loadUrl(URL);
    }

    @Override
    public void refreshData() {
        setState(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent and destroyed before ButterKnife.unbind, because
        // unbind sets myWeb to null.
        if (myWeb != null) {
            ViewParent parent = myWeb.getParent();
            if (parent != null) ((ViewGroup) parent).removeView(myWeb);
            myWeb.stopLoading();
            myWeb.destroy();
        }
        ButterKnife.unbind(this);
    }
}
