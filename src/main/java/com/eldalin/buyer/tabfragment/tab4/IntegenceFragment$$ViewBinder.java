/*
 * Binds and releases the three views IntegenceFragment uses, looking each up by resource id in the
 * inflated layout and assigning it to the fragment's package-visible field.
 */
package com.eldalin.buyer.tabfragment.tab4;

import android.view.View;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;

public class IntegenceFragment$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab4.IntegenceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent, rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    target.loadingArea = finder.castView(view, R.id.loadingArea, "field 'loadingArea'");
    view = finder.findRequiredView(source, R.id.toolbar_mid_title, "field 'toolbar_mid_title'");
    target.toolbar_mid_title = finder.castView(view, R.id.toolbar_mid_title, "field 'toolbar_mid_title'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment drops its
    // view references.
    target.webView = null;
    target.loadingArea = null;
    target.toolbar_mid_title = null;
  }
}
