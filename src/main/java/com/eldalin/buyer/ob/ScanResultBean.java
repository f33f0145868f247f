package com.eldalin.buyer.ob;

/**
 * Reply of the scanned desktop-login URL; its code is a String ("0" = failure).
 */
public class ScanResultBean {
    private String code;

    public String getCode() {
        return code;
    }
}
