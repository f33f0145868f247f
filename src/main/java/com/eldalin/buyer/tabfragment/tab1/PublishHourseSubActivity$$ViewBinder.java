/*
 * Connects PublishHourseSubActivity's layout to its view fields and its click handling. bind looks
 * up each id in source through the Finder, casts the view to the field's type and stores it on
 * target, in a fixed order. For nine of the views it also installs a DebouncingOnClickListener
 * that forwards the click to target.onViewClicked, which tells the views apart by id. unbind sets
 * each of the 29 fields bound here back to null, so it belongs after bind, and the target's view
 * fields are null from then on.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

/**
 * T is bounded by PublishHourseSubActivity so the binder can write that class's package-visible
 * view fields and call its onViewClicked directly.
 */
public class PublishHourseSubActivity$$ViewBinder<T extends PublishHourseSubActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id, with the quoted description in
   * its message, so a layout missing any of these ids fails here instead of leaving a null field.
   * castView likewise reports the id and description when the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is set right after its lookup,
    // while view still points at that view.
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread has run, so a fast double tap on these views reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it. The clicked view is passed on
        // so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'add_img' and method 'onViewClicked'");
    target.add_img = finder.castView(view, R.id.add_img, "field 'add_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.bt_perfect, "field 'bt_perfect' and method 'onViewClicked'");
    target.bt_perfect = finder.castView(view, R.id.bt_perfect, "field 'bt_perfect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cline, "field 'tv_cline'");
    target.tv_cline = finder.castView(view, R.id.tv_cline, "field 'tv_cline'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rl_img'");
    target.rl_img = finder.castView(view, R.id.rl_img, "field 'rl_img'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rl_city'");
    target.rl_city = finder.castView(view, R.id.rl_city, "field 'rl_city'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_fybh, "field 'et_fybh'");
    target.et_fybh = finder.castView(view, R.id.et_fybh, "field 'et_fybh'");
    // et_jzsj, et_szgj, et_zs and et_city are edit texts that also take clicks, and onViewClicked
    // answers those clicks with a picker.
    view = finder.findRequiredView(source, R.id.et_jzsj, "field 'et_jzsj' and method 'onViewClicked'");
    target.et_jzsj = finder.castView(view, R.id.et_jzsj, "field 'et_jzsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_szgj, "field 'et_szgj' and method 'onViewClicked'");
    target.et_szgj = finder.castView(view, R.id.et_szgj, "field 'et_szgj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zs, "field 'et_zs' and method 'onViewClicked'");
    target.et_zs = finder.castView(view, R.id.et_zs, "field 'et_zs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onViewClicked'");
    target.et_city = finder.castView(view, R.id.et_city, "field 'et_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sj, "field 'et_sj'");
    target.et_sj = finder.castView(view, R.id.et_sj, "field 'et_sj'");
    view = finder.findRequiredView(source, R.id.et_tdmj, "field 'et_tdmj'");
    target.et_tdmj = finder.castView(view, R.id.et_tdmj, "field 'et_tdmj'");
    view = finder.findRequiredView(source, R.id.et_fwmj, "field 'et_fwmj'");
    target.et_fwmj = finder.castView(view, R.id.et_fwmj, "field 'et_fwmj'");
    view = finder.findRequiredView(source, R.id.et_wss, "field 'et_wss'");
    target.et_wss = finder.castView(view, R.id.et_wss, "field 'et_wss'");
    view = finder.findRequiredView(source, R.id.et_yss, "field 'et_yss'");
    target.et_yss = finder.castView(view, R.id.et_yss, "field 'et_yss'");
    view = finder.findRequiredView(source, R.id.et_zlcs, "field 'et_zlcs'");
    target.et_zlcs = finder.castView(view, R.id.et_zlcs, "field 'et_zlcs'");
    view = finder.findRequiredView(source, R.id.et_szlc, "field 'et_szlc'");
    target.et_szlc = finder.castView(view, R.id.et_szlc, "field 'et_szlc'");
    view = finder.findRequiredView(source, R.id.et_xxdz, "field 'et_xxdz'");
    target.et_xxdz = finder.castView(view, R.id.et_xxdz, "field 'et_xxdz'");
    view = finder.findRequiredView(source, R.id.et_yb, "field 'et_yb'");
    target.et_yb = finder.castView(view, R.id.et_yb, "field 'et_yb'");
    view = finder.findRequiredView(source, R.id.et_lng, "field 'et_lng'");
    target.et_lng = finder.castView(view, R.id.et_lng, "field 'et_lng'");
    view = finder.findRequiredView(source, R.id.et_lat, "field 'et_lat'");
    target.et_lat = finder.castView(view, R.id.et_lat, "field 'et_lat'");
    view = finder.findRequiredView(source, R.id.et_fwjs, "field 'et_fwjs'");
    target.et_fwjs = finder.castView(view, R.id.et_fwjs, "field 'et_fwjs'");
    // Clicks on bt_sub are what start validation and publishing in onViewClicked.
    view = finder.findRequiredView(source, R.id.bt_sub, "field 'bt_sub' and method 'onViewClicked'");
    target.bt_sub = finder.castView(view, R.id.bt_sub, "field 'bt_sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_location, "field 'img_location' and method 'onViewClicked'");
    target.img_location = finder.castView(view, R.id.img_location, "field 'img_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the fields in the same order bind set them. The click listeners set in bind stay on the
   * views, and they still hold target.
   */
  @Override public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.rl_title = null;
    target.add_img = null;
    target.myGridView = null;
    target.bt_perfect = null;
    target.tv_cline = null;
    target.rl_img = null;
    target.rl_city = null;
    target.et_name = null;
    target.et_fybh = null;
    target.et_jzsj = null;
    target.et_szgj = null;
    target.et_zs = null;
    target.et_city = null;
    target.et_sj = null;
    target.et_tdmj = null;
    target.et_fwmj = null;
    target.et_wss = null;
    target.et_yss = null;
    target.et_zlcs = null;
    target.et_szlc = null;
    target.et_xxdz = null;
    target.et_yb = null;
    target.et_lng = null;
    target.et_lat = null;
    target.et_fwjs = null;
    target.bt_sub = null;
    target.img_location = null;
  }
}
