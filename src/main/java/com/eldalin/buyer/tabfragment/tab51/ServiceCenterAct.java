/*
 * Service center page: TextPageAct shows this title above the service_center_text string.
 */
package com.eldalin.buyer.tabfragment.tab51;

import com.eldalin.buyer.R;

public class ServiceCenterAct extends TextPageAct {

    @Override
    protected String pageTitle() {
        return "服务中心";
    }

    @Override
    protected int pageText() {
        return R.string.service_center_text;
    }
}
