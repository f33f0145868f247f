// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// the answer to a bridge call, from the app to the page or from the page to the app.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
