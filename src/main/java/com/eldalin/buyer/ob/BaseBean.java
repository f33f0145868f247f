package com.eldalin.buyer.ob;

/**
 * A reply whose only read field is code (20003 = success).
 */
public class BaseBean {
    private int code;

    public int getCode() {
        return code;
    }
}
