/*
 * Connects the views of a MyFinicewebActivity to its fields. bind finds each required view by id
 * in the source, casts it into the matching field, and gives the left image a click listener that
 * calls onViewClicked. unbind sets the same six fields back to null, so the activity stops holding
 * the views after it is torn down.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class MyFinicewebActivity$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab1.MyFinicewebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
    target.textLeft = finder.castView(view, R.id.text_left, "field 'textLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.myWeb, "field 'myWeb'");
    target.myWeb = finder.castView(view, R.id.myWeb, "field 'myWeb'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
  }

  @Override public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.imgRight = null;
    target.myWeb = null;
    target.rl_title = null;
  }
}
