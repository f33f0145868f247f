/*
 * Base for the data managers. Each instance owns a NetTool built from its context and a Handler,
 * and its three call*Mod methods post a RequestCallback invocation to that Handler instead of
 * calling it directly.
 */
package com.eldalin.buyer.dataManage;

import android.content.Context;
import android.os.Handler;

import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;

public abstract class DataManage {
    protected Context mContext;
    public NetTool netTool;
    public Handler mHandler;

    public DataManage(Context mContext) {
        super();
        this.mContext = mContext;
        // new Handler() binds to the Looper of the thread that runs the constructor, so managers
        // must be created on a thread that has one; callbacks then run on that thread.
        mHandler = new Handler();
        netTool = new NetTool(this.mContext);

    }

    public void callSuccessMod(final RequestCallback callback, final ResponseMod mod) {
        // Posting moves the callback to the Handler's thread even when called from that thread, so
        // it runs after the current code returns.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                callback.onSuccess(mod);
            }
        });
    }

    public void callFailMod(final RequestCallback callback, final ResponseMod mod) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                callback.onFail(mod);
            }
        });
    }
    public void callNetErrorMod(final RequestCallback callback, final ResponseMod mod) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                callback.onNetError(mod);
            }
        });
    }
}
