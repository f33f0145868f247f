/*
 * Terms of use page: TextPageAct shows this title above the terms_of_use_text string.
 */
package com.eldalin.buyer.tabfragment.tab51;

import com.eldalin.buyer.R;

public class AboutTermsofuseAct extends TextPageAct {

    @Override
    protected String pageTitle() {
        return "使用条款";
    }

    @Override
    protected int pageText() {
        return R.string.terms_of_use_text;
    }
}
