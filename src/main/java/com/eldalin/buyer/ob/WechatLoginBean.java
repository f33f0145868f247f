package com.eldalin.buyer.ob;

/**
 * Reply of rental/third/login (QQ and WeChat sign-in).
 */
public class WechatLoginBean extends BaseBean {
    private String userid;
    /** "false" when the account has no phone bound yet (a JSON boolean reads as its text) */
    private String bindMobile;

    public String getUserid() {
        return userid;
    }

    public String getBindMobile() {
        return bindMobile;
    }
}
