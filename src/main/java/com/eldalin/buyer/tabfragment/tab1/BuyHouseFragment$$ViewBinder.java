/*
 * Wires the views of a BuyHouseFragment's layout into its package-visible fields, and sends clicks
 * on eight of them to the fragment's single onViewClicked method. bind looks up each id under the
 * given source, casts the view to the field's declared type and assigns it. unbind sets all
 * eighteen bound fields back to null so the fragment keeps no references to a destroyed view. bind
 * must run before the fragment reads these fields, and unbind after its view hierarchy is torn
 * down.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class BuyHouseFragment$$ViewBinder<T extends com.eldalin.buyer.tabfragment.tab1.BuyHouseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the field description when an id is missing
   * from the layout, so a layout edit that drops any of these ids breaks binding instead of
   * leaving a null field. castView converts the view to the field's type and fails with the same
   * description on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_NumName, "field 'tvNumName'");
    target.tvNumName = finder.castView(view, R.id.tv_NumName, "field 'tvNumName'");
    view = finder.findRequiredView(source, R.id.tv_Regist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tv_Regist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.rl_Calculation, "field 'rlCalculation' and method 'onViewClicked'");
    target.rlCalculation = finder.castView(view, R.id.rl_Calculation, "field 'rlCalculation'");
    // Clicks go through ButterKnife's debouncing listener, which ignores further clicks on any
    // debounced view until the current click has been dispatched. All eight clickable views share
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.rl_ExchangeRate, "field 'rlExchangeRate' and method 'onViewClicked'");
    target.rlExchangeRate = finder.castView(view, R.id.rl_ExchangeRate, "field 'rlExchangeRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_regist, "field 'Rl_regist' and method 'onViewClicked'");
    target.Rl_regist = finder.castView(view, R.id.Rl_regist, "field 'Rl_regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five containers are bound only as fields, not for clicks. The fragment clears them and
    // fills them with card views each time its house set data arrives.
    view = finder.findRequiredView(source, R.id.ll_addforeignroom, "field 'll_addforeignroom'");
    target.ll_addforeignroom = finder.castView(view, R.id.ll_addforeignroom, "field 'll_addforeignroom'");
    view = finder.findRequiredView(source, R.id.ll_addglobal, "field 'll_addglobal'");
    target.ll_addglobal = finder.castView(view, R.id.ll_addglobal, "field 'll_addglobal'");
    view = finder.findRequiredView(source, R.id.ll_addsecondhand, "field 'll_addsecondhand'");
    target.ll_addsecondhand = finder.castView(view, R.id.ll_addsecondhand, "field 'll_addsecondhand'");
    view = finder.findRequiredView(source, R.id.ll_addschooldistrict, "field 'll_addschooldistrict'");
    target.ll_addschooldistrict = finder.castView(view, R.id.ll_addschooldistrict, "field 'll_addschooldistrict'");
    view = finder.findRequiredView(source, R.id.ll_addinvestment, "field 'll_addinvestment'");
    target.ll_addinvestment = finder.castView(view, R.id.ll_addinvestment, "field 'll_addinvestment'");
    view = finder.findRequiredView(source, R.id.img_foreignHouse, "field 'img_foreignHouse' and method 'onViewClicked'");
    target.img_foreignHouse = finder.castView(view, R.id.img_foreignHouse, "field 'img_foreignHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_globalHouse, "field 'img_globalHouse' and method 'onViewClicked'");
    target.img_globalHouse = finder.castView(view, R.id.img_globalHouse, "field 'img_globalHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_investHouse, "field 'img_investHouse' and method 'onViewClicked'");
    target.img_investHouse = finder.castView(view, R.id.img_investHouse, "field 'img_investHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_secondhandeHouse, "field 'img_secondhandeHouse' and method 'onViewClicked'");
    target.img_secondhandeHouse = finder.castView(view, R.id.img_secondhandeHouse, "field 'img_secondhandeHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_schoolHouse, "field 'img_schoolHouse' and method 'onViewClicked'");
    target.img_schoolHouse = finder.castView(view, R.id.img_schoolHouse, "field 'img_schoolHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_regist gets no click listener here. Its image is loaded by the fragment's handler after
    // the setting request succeeds.
    view = finder.findRequiredView(source, R.id.img_regist, "field 'img_regist'");
    target.img_regist = finder.castView(view, R.id.img_regist, "field 'img_regist'");
  }

  /**
   * Called from the fragment's onDestroyView. The fragment's handler relies on tvNumName and
   * ll_addinvestment being null after this to drop updates that arrive once the view is gone.
   */
  @Override public void unbind(T target) {
    target.tvNumName = null;
    target.tvRegist = null;
    target.tvUp = null;
    target.rlCalculation = null;
    target.tvDown = null;
    target.rlExchangeRate = null;
    target.Rl_regist = null;
    target.ll_addforeignroom = null;
    target.ll_addglobal = null;
    target.ll_addsecondhand = null;
    target.ll_addschooldistrict = null;
    target.ll_addinvestment = null;
    target.img_foreignHouse = null;
    target.img_globalHouse = null;
    target.img_investHouse = null;
    target.img_secondhandeHouse = null;
    target.img_schoolHouse = null;
    target.img_regist = null;
  }
}
