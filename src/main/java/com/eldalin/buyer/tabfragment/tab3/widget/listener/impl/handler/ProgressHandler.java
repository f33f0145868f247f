/*
 * Defines a base message handler that relays download progress events to a UI listener on the main
 * thread. A background producer posts a Message whose what is UPDATE, START or FINISH and whose
 * obj is a ProgressModel, and handleMessage unpacks the model and calls the matching abstract
 * method. The listener is held only through a WeakReference, so once it has been garbage
 * collected, later messages are dropped. Subclasses decide what progress, start and finish do with
 * the listener.
 */
package com.eldalin.buyer.tabfragment.tab3.widget.listener.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldalin.buyer.tabfragment.tab3.widget.listener.impl.UIProgressListener;
import com.eldalin.buyer.tabfragment.tab3.widget.listener.impl.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 进度条消息处理器
 *
 */
public abstract class ProgressHandler extends Handler {

    /**
     * Message codes 1, 2 and 3. Anything else falls through to the default Handler behaviour.
     */
    public static final int UPDATE = 0X01;
    public static final int START = UPDATE + 1;
    public static final int FINISH = START + 1;

    /**
     * Weak so that queued messages do not keep the listener (and whatever UI it references) alive.
     */
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener uiProgressListener) {
        // Binding to the main looper means every callback below runs on the UI thread, whichever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.mUIProgressListenerWeakReference = new WeakReference<>(uiProgressListener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case expects msg.obj to be a ProgressModel. The three cases differ only in which
        // abstract method they call.
        switch (msg.what) {
            case UPDATE:
                UIProgressListener updateListenerWeakReference = mUIProgressListenerWeakReference.get();
                // A cleared reference means the listener is gone, so the event is silently
                // ignored.
                if (updateListenerWeakReference != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    progress(updateListenerWeakReference, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            case START:
                UIProgressListener startListenerWeakReference = mUIProgressListenerWeakReference.get();
                if (startListenerWeakReference != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    start(startListenerWeakReference, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            case FINISH:
                UIProgressListener finishListenerWeakReference = mUIProgressListenerWeakReference.get();
                if (finishListenerWeakReference != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    finish(finishListenerWeakReference, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * @param uiProgressListener 进度条监听器
     * @param currentBytes       当前读取字节长度
     * @param contentLength      文件总字节长度
     * @param done               是否完成
     */
    public abstract void progress(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    /**
     * @param uiProgressListener 进度条监听器
     * @param currentBytes       当前读取字节长度
     * @param contentLength      文件总字节长度
     * @param done               是否完成
     */
    public abstract void start(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    /**
     * @param uiProgressListener 进度条监听器
     * @param currentBytes       当前读取字节长度
     * @param contentLength      文件总字节长度
     * @param done               是否完成
     */
    public abstract void finish(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

}
