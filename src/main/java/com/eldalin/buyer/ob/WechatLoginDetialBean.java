package com.eldalin.buyer.ob;

/**
 * Reply of consumer/detail after a WeChat sign-in; nothing in it is read.
 */
public class WechatLoginDetialBean {
}
