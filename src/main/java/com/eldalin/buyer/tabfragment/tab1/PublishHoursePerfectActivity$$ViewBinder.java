/*
 * Connects PublishHoursePerfectActivity's view fields to views in the bound layout and sends
 * clicks on two of them to its onViewClicked handler. bind finds each required id in the source,
 * casts it to the field's type and stores it on the target. unbind clears the same thirteen
 * fields. The activity runs bind through ButterKnife.bind(this) after setContentView and runs
 * unbind through ButterKnife.unbind in onDestroy.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.mycustomview.MyGridView;

/**
 * Generic on T so one binder serves the activity or any subclass of it. The fields are written
 * directly from this class, so they must stay non-private and in this package.
 */
public class PublishHoursePerfectActivity$$ViewBinder<T extends PublishHoursePerfectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // the findRequiredView of the view it belongs to.
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field name goes
    // into that error, so every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap on the back image or the submit text calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onViewClicked'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'et_describe'");
    target.et_describe = finder.castView(view, R.id.et_describe, "field 'et_describe'");
    // The seven grids are bound in order. The activity pairs each gridviewN with its own listN,
    // adapter and housingTagN.
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'");
    target.gridview1 = finder.castView(view, R.id.gridview1, "field 'gridview1'");
    view = finder.findRequiredView(source, R.id.gridview2, "field 'gridview2'");
    target.gridview2 = finder.castView(view, R.id.gridview2, "field 'gridview2'");
    view = finder.findRequiredView(source, R.id.gridview3, "field 'gridview3'");
    target.gridview3 = finder.castView(view, R.id.gridview3, "field 'gridview3'");
    view = finder.findRequiredView(source, R.id.gridview4, "field 'gridview4'");
    target.gridview4 = finder.castView(view, R.id.gridview4, "field 'gridview4'");
    view = finder.findRequiredView(source, R.id.gridview5, "field 'gridview5'");
    target.gridview5 = finder.castView(view, R.id.gridview5, "field 'gridview5'");
    view = finder.findRequiredView(source, R.id.gridview6, "field 'gridview6'");
    target.gridview6 = finder.castView(view, R.id.gridview6, "field 'gridview6'");
    view = finder.findRequiredView(source, R.id.gridview7, "field 'gridview7'");
    target.gridview7 = finder.castView(view, R.id.gridview7, "field 'gridview7'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to views once it is destroyed. Any
    // access to these fields after unbind sees null.
    target.textMid = null;
    target.imgLeft = null;
    target.text_right = null;
    target.rl_title = null;
    target.et_name = null;
    target.et_describe = null;
    target.gridview1 = null;
    target.gridview2 = null;
    target.gridview3 = null;
    target.gridview4 = null;
    target.gridview5 = null;
    target.gridview6 = null;
    target.gridview7 = null;
  }
}
