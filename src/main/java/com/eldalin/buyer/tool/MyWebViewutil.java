package com.eldalin.buyer.tool;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class MyWebViewutil {

    /**
     * Turns on JavaScript and DOM storage; callers set their own clients.
     */
    public static void initWeb(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
