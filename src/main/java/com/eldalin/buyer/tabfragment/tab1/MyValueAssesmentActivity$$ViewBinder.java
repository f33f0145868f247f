/*
 * Connects the views of a MyValueAssesmentActivity to its fields. bind finds each required view by
 * id in the source and casts it into the matching field, and unbind nulls all nine fields again.
 * The left image and the evaluate text also get click listeners, and both forward the clicked view
 * to the same onViewClicked method, which tells them apart by id.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class MyValueAssesmentActivity$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab1.MyValueAssesmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // Passing clickedView lets onViewClicked switch on its id. Debouncing drops a repeat tap that
    // comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
    target.textLeft = finder.castView(view, R.id.text_left, "field 'textLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // The country text and the two address edit texts bound here supply the values the activity
    // sends with its evaluation request.
    view = finder.findRequiredView(source, R.id.tv_addressCountry, "field 'tvAddressCountry'");
    target.tvAddressCountry = finder.castView(view, R.id.tv_addressCountry, "field 'tvAddressCountry'");
    view = finder.findRequiredView(source, R.id.et_addressCity, "field 'etAddressCity'");
    target.etAddressCity = finder.castView(view, R.id.et_addressCity, "field 'etAddressCity'");
    view = finder.findRequiredView(source, R.id.et_addressInfo, "field 'etAddressInfo'");
    target.etAddressInfo = finder.castView(view, R.id.et_addressInfo, "field 'etAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_Evalute, "field 'tvEvalute' and method 'onViewClicked'");
    target.tvEvalute = finder.castView(view, R.id.tv_Evalute, "field 'tvEvalute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
  }

  /**
   * Every field set in bind is cleared here, so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.imgRight = null;
    target.tvAddressCountry = null;
    target.etAddressCity = null;
    target.etAddressInfo = null;
    target.tvEvalute = null;
    target.rl_title = null;
  }
}
