/*
 * Carries lng and lat as text alongside the inherited code, with no conversion to numbers.
 */
package com.eldalin.buyer.ob;

/**
 * Reply of managehousing/lnglatConvert.
 */
public class LocationBean extends BaseBean {
    private String lng;
    private String lat;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
