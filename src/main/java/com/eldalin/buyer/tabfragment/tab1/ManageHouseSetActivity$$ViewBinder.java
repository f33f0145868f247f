/*
 * Looks up each of the activity's fourteen view fields by layout id, casts it into the matching
 * field, and sends taps on six of them to the activity's single onViewClicked handler. The
 * activity calls bind right after setContentView, so every field is set before any other method
 * uses it. It calls unbind from onDestroy to drop those references again.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class ManageHouseSetActivity$$ViewBinder<T extends ManageHouseSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the layout. A
   * layout that lacks any of these ids therefore stops the binding at that id, before the later
   * fields are set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each listener below is attached to the view
    // just looked up.
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
    // The description names both the field and onViewClicked because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous one. This keeps a fast double tap from opening the picker or the image
    // sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.img_shoplogo, "field 'img_shoplogo' and method 'onViewClicked'");
    target.img_shoplogo = finder.castView(view, R.id.img_shoplogo, "field 'img_shoplogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shopqrcode, "field 'img_shopqrcode' and method 'onViewClicked'");
    target.img_shopqrcode = finder.castView(view, R.id.img_shopqrcode, "field 'img_shopqrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shopname, "field 'et_shopname'");
    target.et_shopname = finder.castView(view, R.id.et_shopname, "field 'et_shopname'");
    view = finder.findRequiredView(source, R.id.et_contactname, "field 'et_contactname'");
    target.et_contactname = finder.castView(view, R.id.et_contactname, "field 'et_contactname'");
    view = finder.findRequiredView(source, R.id.et_contacttel, "field 'et_contacttel'");
    target.et_contacttel = finder.castView(view, R.id.et_contacttel, "field 'et_contacttel'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    // The state and city fields are EditTexts, but here they act as buttons: a tap opens a picker
    // instead of relying on typed text.
    view = finder.findRequiredView(source, R.id.et_state, "field 'et_state' and method 'onViewClicked'");
    target.et_state = finder.castView(view, R.id.et_state, "field 'et_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onViewClicked'");
    target.et_city = finder.castView(view, R.id.et_city, "field 'et_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detailaddr, "field 'et_detailaddr'");
    target.et_detailaddr = finder.castView(view, R.id.et_detailaddr, "field 'et_detailaddr'");
    view = finder.findRequiredView(source, R.id.et_shopinfo, "field 'et_shopinfo'");
    target.et_shopinfo = finder.castView(view, R.id.et_shopinfo, "field 'et_shopinfo'");
    // A tap on the submit view goes through the same shared handler, which validates the form and
    // then sends it.
    view = finder.findRequiredView(source, R.id.bt_sub, "field 'bt_sub' and method 'onViewClicked'");
    target.bt_sub = finder.castView(view, R.id.bt_sub, "field 'bt_sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.rl_title = null;
    target.img_shoplogo = null;
    target.img_shopqrcode = null;
    target.et_shopname = null;
    target.et_contactname = null;
    target.et_contacttel = null;
    target.et_email = null;
    target.et_state = null;
    target.et_city = null;
    target.et_detailaddr = null;
    target.et_shopinfo = null;
    target.bt_sub = null;
  }
}
