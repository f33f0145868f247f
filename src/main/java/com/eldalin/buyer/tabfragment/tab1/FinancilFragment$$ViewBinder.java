/*
 * Binds the fragment's myWeb and loadingArea fields to views found by id in the given source, and
 * clears both fields again on unbind.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;

public class FinancilFragment$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab1.FinancilFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted field name only labels that
        // error.
        view = finder.findRequiredView(source, R.id.myWeb, "field 'myWeb'");
        target.myWeb = finder.castView(view, R.id.myWeb, "field 'myWeb'");
        view = finder.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
        target.loadingArea = finder.castView(view, R.id.loadingArea, "field 'loadingArea'");
    }

    @Override
    public void unbind(T target) {
        target.myWeb = null;
        target.loadingArea = null;
    }
}
