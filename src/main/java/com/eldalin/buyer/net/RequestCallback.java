package com.eldalin.buyer.net;

/**
 * 请求回调，不一定可以保证运行在主线程
 */
public interface RequestCallback {

    /**
     * 返回错误
     * @param r
     */
    public void onFail(ResponseMod r);

    /**
     * 网络出错
     */

    public void onNetError(ResponseMod r);

    /**
     * 	 正常回去数据
     * @param r
     */
    public void onSuccess(ResponseMod r);
}
