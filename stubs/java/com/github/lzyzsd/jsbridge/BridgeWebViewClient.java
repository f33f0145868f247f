// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// the WebViewClient that hands the bridge's yy:// URLs to its BridgeWebView and sets up the
// page side of the bridge when a page has loaded.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /** A yy:// URL is a bridge message and is never loaded; any other URL loads as usual. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.handleUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.pageFinished();
    }
}
