/*
 * Builds the bind/unbind pair that connects the publish-house screen's layout to its fields. bind
 * looks up each view by resource id in the source, casts it to the declared type of the matching
 * activity field, and stores it there. Nine of the views also get a debounced click listener that
 * forwards every click to the activity's single onViewClicked dispatcher, which branches on the
 * view id. unbind sets all 25 fields back to null, so the view tree is no longer reachable through
 * the activity once unbinding has run.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.mycustomview.MyGridView;
import com.eldalin.buyer.myview.mycustomview.NumImageView;

/**
 * Bound to any PublishHouseActivity subtype, so the fields it writes must stay non-private on the
 * activity; renaming or retyping a field there requires the matching assignment here to change
 * too.
 */
public class PublishHouseActivity$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab1.PublishHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each click listener captures the final target,
    // not this variable, so reassigning it later has no effect on listeners already attached.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, and castView fails when the view's class does not fit the field type inferred from
    // the assignment.
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    // The description mentions both the field and the method because this one view feeds the field
    // and is also wired to the click handler below.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // The debouncing listener drops a rapid repeat click instead of delivering it, which keeps a
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every wired view calls the same method with itself as the argument; the activity tells
        // the clicks apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
    target.textLeft = finder.castView(view, R.id.text_left, "field 'textLeft'");
    // The cast here targets the custom NumImageView type of the field, so the layout must use that
    // class or a subclass for this id.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'etArea'");
    target.etArea = finder.castView(view, R.id.et_area, "field 'etArea'");
    view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea'");
    target.llArea = finder.castView(view, R.id.ll_area, "field 'llArea'");
    view = finder.findRequiredView(source, R.id.et_nowPrice, "field 'etNowPrice'");
    target.etNowPrice = finder.castView(view, R.id.et_nowPrice, "field 'etNowPrice'");
    view = finder.findRequiredView(source, R.id.ll_nowPrice, "field 'llNowPrice'");
    target.llNowPrice = finder.castView(view, R.id.ll_nowPrice, "field 'llNowPrice'");
    view = finder.findRequiredView(source, R.id.et_oldPrice, "field 'etOldPrice'");
    target.etOldPrice = finder.castView(view, R.id.et_oldPrice, "field 'etOldPrice'");
    view = finder.findRequiredView(source, R.id.ll_oldPrice, "field 'llOldPrice'");
    target.llOldPrice = finder.castView(view, R.id.ll_oldPrice, "field 'llOldPrice'");
    // The sale and rent tabs are clickable here, but the activity may disable them in its initial
    // mode so that their listeners never fire.
    view = finder.findRequiredView(source, R.id.tv_saleHouse, "field 'tvSaleHouse' and method 'onViewClicked'");
    target.tvSaleHouse = finder.castView(view, R.id.tv_saleHouse, "field 'tvSaleHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rentHouse, "field 'tvRentHouse' and method 'onViewClicked'");
    target.tvRentHouse = finder.castView(view, R.id.tv_rentHouse, "field 'tvRentHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_haiwei, "field 'imgHaiwei' and method 'onViewClicked'");
    target.imgHaiwei = finder.castView(view, R.id.img_haiwei, "field 'imgHaiwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_lianpai, "field 'imgLianpai' and method 'onViewClicked'");
    target.imgLianpai = finder.castView(view, R.id.img_lianpai, "field 'imgLianpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dudong, "field 'imgDudong' and method 'onViewClicked'");
    target.imgDudong = finder.castView(view, R.id.img_dudong, "field 'imgDudong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    // The grid is cast to the custom MyGridView; the activity later swaps its adapter whenever the
    // selected photos change.
    view = finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weituo, "field 'tvWeituo' and method 'onViewClicked'");
    target.tvWeituo = finder.castView(view, R.id.tv_weituo, "field 'tvWeituo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This label is bound without a listener; the activity rewrites its text when it switches
    // between sale and rent.
    view = finder.findRequiredView(source, R.id.tv_nowPrice, "field 'tv_nowPrice'");
    target.tv_nowPrice = finder.castView(view, R.id.tv_nowPrice, "field 'tv_nowPrice'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
  }

  /**
   * Mirrors bind field for field; any view added to bind needs a matching null assignment here, or
   * the activity keeps holding it after unbind.
   */
  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves and go away
    // with the views.
    target.textMid = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.imgRight = null;
    target.etName = null;
    target.llName = null;
    target.etAddress = null;
    target.llAddress = null;
    target.etArea = null;
    target.llArea = null;
    target.etNowPrice = null;
    target.llNowPrice = null;
    target.etOldPrice = null;
    target.llOldPrice = null;
    target.tvSaleHouse = null;
    target.tvRentHouse = null;
    target.imgHaiwei = null;
    target.imgLianpai = null;
    target.imgDudong = null;
    target.etDescribe = null;
    target.myGridView = null;
    target.imgAdd = null;
    target.tvWeituo = null;
    target.tv_nowPrice = null;
    target.rl_title = null;
  }
}
