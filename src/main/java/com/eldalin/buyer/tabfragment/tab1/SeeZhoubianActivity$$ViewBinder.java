/*
 * Binds the title text and back image of SeeZhoubianActivity and routes back-image clicks,
 * debounced, to the activity's onViewClicked. unbind clears both fields, and a missing id makes
 * bind throw.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class SeeZhoubianActivity$$ViewBinder<T extends SeeZhoubianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the two bound fields are cleared. The activity looks up the list view itself, and this
   * binder never touches it.
   */
  @Override
  public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
  }
}
