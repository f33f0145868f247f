/*
 * Privacy policy page: TextPageAct shows this title above the privacy_text string.
 */
package com.eldalin.buyer.tabfragment.tab51;

import com.eldalin.buyer.R;

public class AboutPrivacyAct extends TextPageAct {

    @Override
    protected String pageTitle() {
        return "隐私政策";
    }

    @Override
    protected int pageText() {
        return R.string.privacy_text;
    }
}
