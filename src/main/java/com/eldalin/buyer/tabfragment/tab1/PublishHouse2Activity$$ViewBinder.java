/*
 * Binds twelve views of the publish-house screen by id into the activity's fields and routes
 * clicks from nine of them to its single onViewClicked method, which tells them apart by id. bind
 * looks up each view in the source and casts it to the field's type. For the clickable views it
 * also attaches a listener. unbind later clears every field that bind set. Each description string
 * is used only in the error ButterKnife raises when a required view is missing from the layout or
 * has the wrong type.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class PublishHouse2Activity$$ViewBinder<T extends PublishHouse2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    // findRequiredView throws instead of returning null, so every id here must exist in the bound
    // layout or binding fails at startup.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that arrives while an earlier click is still
      // pending, so a quick double tap runs onViewClicked only once.
      @Override
      public void doClick(View clicked) {
        // All nine listeners forward to the same method and pass the clicked view, so the handler
        // can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // The title bar, textMid and tv_choose get no listener. The activity only writes to them.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_gy, "field 'tv_gy' and method 'onViewClicked'");
    target.tv_gy = finder.castView(view, R.id.tv_gy, "field 'tv_gy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bs, "field 'tv_bs' and method 'onViewClicked'");
    target.tv_bs = finder.castView(view, R.id.tv_bs, "field 'tv_bs'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tdnc, "field 'tv_tdnc' and method 'onViewClicked'");
    target.tv_tdnc = finder.castView(view, R.id.tv_tdnc, "field 'tv_tdnc'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sytz, "field 'tv_sytz' and method 'onViewClicked'");
    target.tv_sytz = finder.castView(view, R.id.tv_sytz, "field 'tv_sytz'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_esf, "field 'tv_esf' and method 'onViewClicked'");
    target.tv_esf = finder.castView(view, R.id.tv_esf, "field 'tv_esf'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xf, "field 'tv_xf' and method 'onViewClicked'");
    target.tv_xf = finder.castView(view, R.id.tv_xf, "field 'tv_xf'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_czf, "field 'tv_czf' and method 'onViewClicked'");
    target.tv_czf = finder.castView(view, R.id.tv_czf, "field 'tv_czf'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
    target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields set in bind, so the activity keeps no view references after it
   * is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.rl_title = null;
    target.tv_gy = null;
    target.tv_bs = null;
    target.tv_tdnc = null;
    target.tv_sytz = null;
    target.tv_esf = null;
    target.tv_xf = null;
    target.tv_czf = null;
    target.tv_choose = null;
    target.bt_next = null;
  }
}
