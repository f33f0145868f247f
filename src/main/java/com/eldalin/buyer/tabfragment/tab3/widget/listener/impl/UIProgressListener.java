package com.eldalin.buyer.tabfragment.tab3.widget.listener.impl;

import android.os.Message;

import com.eldalin.buyer.tabfragment.tab3.widget.listener.ProgressListener;
import com.eldalin.buyer.tabfragment.tab3.widget.listener.impl.handler.ProgressHandler;
import com.eldalin.buyer.tabfragment.tab3.widget.listener.impl.model.ProgressModel;

/**
 * Progress listener whose callbacks run on the main thread: onProgress may be called from any
 * thread, and is passed on through a ProgressHandler as onUIStart (once, with the first report),
 * onUIProgress (every report) and onUIFinish (when done).
 */
public abstract class UIProgressListener implements ProgressListener {

    private final ProgressHandler mHandler = new UIHandler(this);
    private boolean isFirst = true;

    private static class UIHandler extends ProgressHandler {
        UIHandler(UIProgressListener uiProgressListener) {
            super(uiProgressListener);
        }

        @Override
        public void progress(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done) {
            uiProgressListener.onUIProgress(currentBytes, contentLength, done);
        }

        @Override
        public void start(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done) {
            uiProgressListener.onUIStart(currentBytes, contentLength, done);
        }

        @Override
        public void finish(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done) {
            uiProgressListener.onUIFinish(currentBytes, contentLength, done);
        }
    }

    @Override
    public void onProgress(long bytesWrite, long contentLength, boolean done) {
        if (isFirst) {
            isFirst = false;
            send(ProgressHandler.START, bytesWrite, contentLength, done);
        }
        send(ProgressHandler.UPDATE, bytesWrite, contentLength, done);
        if (done) {
            send(ProgressHandler.FINISH, bytesWrite, contentLength, done);
        }
    }

    private void send(int what, long bytesWrite, long contentLength, boolean done) {
        Message message = mHandler.obtainMessage(what, new ProgressModel(bytesWrite, contentLength, done));
        mHandler.sendMessage(message);
    }

    /**
     * On the main thread, for every progress report.
     */
    public abstract void onUIProgress(long bytesWrite, long contentLength, boolean done);

    /**
     * On the main thread, once, before the first onUIProgress.
     */
    public void onUIStart(long bytesWrite, long contentLength, boolean done) {
    }

    /**
     * On the main thread, after the last onUIProgress.
     */
    public void onUIFinish(long bytesWrite, long contentLength, boolean done) {
    }
}
