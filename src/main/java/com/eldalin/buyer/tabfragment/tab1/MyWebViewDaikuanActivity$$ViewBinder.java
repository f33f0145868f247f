/*
 * Binds the activity's views. bind looks up each required view by id in the source and casts it
 * into the matching package-private field on the target. It also sends clicks on the left image to
 * onViewClicked. unbind sets every one of those fields back to null, so the target holds no views
 * after it.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;

public class MyWebViewDaikuanActivity$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab1.MyWebViewDaikuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, so a missing
    // view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    // The description names the method as well because this view also gets the click listener
    // below.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // rapid double tap finishes the activity only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
    target.textLeft = finder.castView(view, R.id.text_left, "field 'textLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.webView, "field 'myWeb'");
    target.myWeb = finder.castView(view, R.id.webView, "field 'myWeb'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.loadingArea, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadingArea, "field 'loadView'");
  }

  /**
   * Clears exactly the seven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.imgRight = null;
    target.myWeb = null;
    target.rl_title = null;
    target.loadView = null;
  }
}
