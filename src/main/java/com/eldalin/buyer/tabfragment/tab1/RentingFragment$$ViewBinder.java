/*
 * Binds the renting fragment's WebView and loading container by id into its fields, and clears
 * both on unbind. If either id is missing from the inflated layout, bind throws.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;

public class RentingFragment$$ViewBinder<T extends RentingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
