/*
 * Connects a ZhiboFragment to its inflated layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. It also gives each of the four
 * tab containers a click listener that forwards to target.onViewClicked. unbind nulls the same
 * fourteen fields that bind assigned. ZhiboFragment calls bind from onCreateView and unbind from
 * onDestroyView, so the fields are usable only between those two calls.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.LoadingLayout;

public class ZhiboFragment$$ViewBinder<T extends ZhiboFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.<BridgeWebView>castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'");
    target.tvTab1 = finder.<TextView>castView(view, R.id.tv_tab1, "field 'tvTab1'");
    view = finder.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    // The indicator views are stored as plain View, so no cast is needed; changeTitle only toggles
    // their visibility.
    target.viewTab1 = view;
    // The description names both the field and the click method, so a missing ll_tab1 is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = finder.<LinearLayout>castView(view, R.id.ll_tab1, "field 'llTab1'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2'");
    target.tvTab2 = finder.<TextView>castView(view, R.id.tv_tab2, "field 'tvTab2'");
    view = finder.findRequiredView(source, R.id.view_tab2, "field 'viewTab2'");
    target.viewTab2 = view;
    view = finder.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = finder.<LinearLayout>castView(view, R.id.ll_tab2, "field 'llTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3'");
    target.tvTab3 = finder.<TextView>castView(view, R.id.tv_tab3, "field 'tvTab3'");
    view = finder.findRequiredView(source, R.id.view_tab3, "field 'viewTab3'");
    target.viewTab3 = view;
    view = finder.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = finder.<LinearLayout>castView(view, R.id.ll_tab3, "field 'llTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4'");
    target.tvTab4 = finder.<TextView>castView(view, R.id.tv_tab4, "field 'tvTab4'");
    view = finder.findRequiredView(source, R.id.view_tab4, "field 'viewTab4'");
    target.viewTab4 = view;
    view = finder.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
    target.llTab4 = finder.<LinearLayout>castView(view, R.id.ll_tab4, "field 'llTab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field is loadView while the layout id is loadingArea; the description uses the field
    // name.
    view = finder.findRequiredView(source, R.id.loadingArea, "field 'loadView'");
    target.loadView = finder.<LoadingLayout>castView(view, R.id.loadingArea, "field 'loadView'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listeners attached in bind stay on their views.
    target.webView = null;
    target.tvTab1 = null;
    target.viewTab1 = null;
    target.llTab1 = null;
    target.tvTab2 = null;
    target.viewTab2 = null;
    target.llTab2 = null;
    target.tvTab3 = null;
    target.viewTab3 = null;
    target.llTab3 = null;
    target.tvTab4 = null;
    target.viewTab4 = null;
    target.llTab4 = null;
    target.loadView = null;
  }
}
