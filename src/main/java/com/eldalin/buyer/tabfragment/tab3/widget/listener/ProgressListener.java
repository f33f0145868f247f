package com.eldalin.buyer.tabfragment.tab3.widget.listener;

/**
 * 下载进度监听
 *
 */

public interface ProgressListener {

    /**
     * @param currentBytes  当前读取字节长度
     * @param contentLength 文件总字节长度
     * @param done          是否完成
     */
    void onProgress(long currentBytes, long contentLength, boolean done);

}
