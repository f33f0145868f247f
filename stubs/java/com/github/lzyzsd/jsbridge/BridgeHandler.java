// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// a handler the app registers on a BridgeWebView for calls coming from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
