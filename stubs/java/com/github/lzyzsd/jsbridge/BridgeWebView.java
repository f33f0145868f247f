// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// a WebView whose page and app call each other's named handlers.
// Protocol (this stand-in's own): when a page has loaded, BridgeWebViewClient injects BRIDGE_JS,
// which gives the page window.WebViewJavascriptBridge with registerHandler(name, fn(data, reply))
// and callHandler(name, data, fn(answer)), then fires the document event
// "WebViewJavascriptBridgeReady". The page calls an app handler by loading
//   yy://call/<handler>?callbackId=<id>&data=<urlencoded>
// and answers an app call by loading
//   yy://return/<callbackId>?data=<urlencoded>
// The app sends calls and answers with loadUrl("javascript:WebViewJavascriptBridge._handle({...})").
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},n=0;"
            + "function go(u){var f=document.createElement('iframe');f.style.display='none';f.src=u;"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "function q(d){return d==null?'':'data='+encodeURIComponent(d);}"
            + "window.WebViewJavascriptBridge={registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){var id='js_'+(++n);if(cb)cbs[id]=cb;"
            + "go('yy://call/'+encodeURIComponent(name)+'?callbackId='+id+'&'+q(data));},"
            + "_handle:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];"
            + "if(c)c(m.data);return;}var h=hs[m.handler];"
            + "if(h)h(m.data,function(r){go('yy://return/'+m.callbackId+'?'+q(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<String, CallBackFunction>();
    /** Messages sent before the first page finished loading; null afterwards. */
    private List<String> startupMessages = new ArrayList<String>();
    private int lastCallbackId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer comes back to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "native_" + (++lastCallbackId);
        callbacks.put(callbackId, callBack);
        send("callbackId", callbackId, handlerName, data);
    }

    /** idKey is "callbackId" for a call to the page, "responseId" for an answer to the page's call. */
    private void send(String idKey, String id, String handlerName, String data) {
        JSONObject m = new JSONObject();
        try {
            m.put(idKey, id);
            m.put("handler", handlerName);
            m.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String js = "javascript:WebViewJavascriptBridge._handle(" + m + ");";
        if (startupMessages != null) {
            startupMessages.add(js);
        } else {
            loadUrl(js);
        }
    }

    void pageFinished() {
        loadUrl(BRIDGE_JS);
        if (startupMessages != null) {
            List<String> pending = startupMessages;
            startupMessages = null;
            for (String js : pending) {
                loadUrl(js);
            }
        }
    }

    /** Returns true when url is a bridge message, which it dispatches. */
    boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!"yy".equals(uri.getScheme())) {
            return false;
        }
        String target = uri.getLastPathSegment();
        String data = uri.getQueryParameter("data");
        if ("call".equals(uri.getHost())) {
            final String callbackId = uri.getQueryParameter("callbackId");
            BridgeHandler handler = handlers.get(target);
            if (handler != null) {
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        send("responseId", callbackId, null, answer);
                    }
                });
            }
        } else if ("return".equals(uri.getHost())) {
            CallBackFunction callBack = callbacks.remove(target);
            if (callBack != null) {
                callBack.onCallBack(data);
            }
        }
        return true;
    }
}
