/*
 * Binds the views of MoreActivity's layout to its fields and wires its clickable rows. bind looks
 * each view up by id in source, casts it to the field's type and stores it on the target. Nine of
 * the views, two of them with no field, get a debouncing listener that forwards the click to
 * target.onViewClicked, which tells the views apart by id. unbind later clears the thirteen
 * fields, but the listeners stay on the views.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.mycustomview.MySwitch;
import com.eldalin.buyer.myview.mycustomview.NumImageView;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView throw, and the quoted
   * description names the field or method in that error. castView likewise throws if the view is
   * not of the field's type, for example if text_mid were not a TextView. The order of lookups
   * does not matter, since each step only reads source and writes one field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; the listener is set on the view just found before the variable moves
    // on.
    View view;
    view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
    target.textMid = (TextView) finder.castView(view, R.id.text_mid, "field 'textMid'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = (ImageView) finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // The listener debounces clicks and passes the clicked view to onViewClicked, whose switch on
    // the view's id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
    target.textLeft = (TextView) finder.castView(view, R.id.text_left, "field 'textLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    // imgRight is cast to NumImageView, the custom type declared on the field, so the layout must
    // use that class for img_right.
    target.imgRight = (NumImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.activity_mine_push_switch, "field 'switchView'");
    target.switchView = (MySwitch) finder.castView(view, R.id.activity_mine_push_switch, "field 'switchView'");
    // activity_mine_push is wired to onViewClicked, but MoreActivity's switch has no case for its
    // id, so its clicks change nothing.
    view = finder.findRequiredView(source, R.id.activity_mine_push, "field 'activityMinePush' and method 'onViewClicked'");
    target.activityMinePush = (LinearLayout) finder.castView(view, R.id.activity_mine_push, "field 'activityMinePush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_more_cache_size, "field 'cacheSizeTx'");
    target.cacheSizeTx = (TextView) finder.castView(view, R.id.activity_more_cache_size, "field 'cacheSizeTx'");
    view = finder.findRequiredView(source, R.id.activity_more_rest_cache, "field 'activityMoreRestCache' and method 'onViewClicked'");
    target.activityMoreRestCache = (LinearLayout) finder.castView(view, R.id.activity_more_rest_cache, "field 'activityMoreRestCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_more_service, "field 'activityMoreService' and method 'onViewClicked'");
    target.activityMoreService = (LinearLayout) finder.castView(view, R.id.activity_more_service, "field 'activityMoreService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_mine_about_us, "field 'activityMineAboutUs' and method 'onViewClicked'");
    target.activityMineAboutUs = (LinearLayout) finder.castView(view, R.id.activity_mine_about_us, "field 'activityMineAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_more_suggest, "field 'activityMoreSuggest' and method 'onViewClicked'");
    target.activityMoreSuggest = (LinearLayout) finder.castView(view, R.id.activity_more_suggest, "field 'activityMoreSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_rootView gets no listener; MoreActivity uses it to post work back to the UI thread.
    view = finder.findRequiredView(source, R.id.ll_rootView, "field 'll_rootView'");
    target.ll_rootView = (LinearLayout) finder.castView(view, R.id.ll_rootView, "field 'll_rootView'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate' and method 'onViewClicked'");
    target.ll_evaluate = (LinearLayout) finder.castView(view, R.id.ll_evaluate, "field 'll_evaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The terms-of-use and privacy rows are looked up only to attach listeners, so no field holds
    // them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.activity_mine_about_termsofuse, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_mine_about_privacy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views. Listeners are not
   * removed, and the two rows without fields are untouched. MoreActivity.onDestroy calls this
   * through ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.textMid = null;
    target.imgLeft = null;
    target.textLeft = null;
    target.imgRight = null;
    target.switchView = null;
    target.activityMinePush = null;
    target.cacheSizeTx = null;
    target.activityMoreRestCache = null;
    target.activityMoreService = null;
    target.activityMineAboutUs = null;
    target.activityMoreSuggest = null;
    target.ll_rootView = null;
    target.ll_evaluate = null;
  }
}
