/*
 * About us page: TextPageAct shows this title above the about_us_text string.
 */
package com.eldalin.buyer.tabfragment.tab51;

import com.eldalin.buyer.R;

public class AboutUsAct extends TextPageAct {

    @Override
    protected String pageTitle() {
        return "关于我们";
    }

    @Override
    protected int pageText() {
        return R.string.about_us_text;
    }
}
