/*
 * Connects the activity's layout views to its fields and two of them to its click handler, then
 * clears those fields when unbound. bind looks up each required view by resource id in the source,
 * casts it to the field's type and stores it on the target. The left image and the right-hand
 * title text also get a click listener that forwards to onViewClicked, which tells them apart by
 * view id. unbind nulls the same thirteen fields bind filled, so the fields are only valid between
 * the two calls.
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

public class PublishHoursePerfect2Activity$$ViewBinder<T extends PublishHoursePerfect2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from the
        // source; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
        // castView fails with the same description if the view found is not a TextView, so the
        // layout type must match the field type.
        target.textMid = (TextView) finder.castView(view, R.id.text_mid, "field 'textMid'");
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.img_left, "field 'imgLeft'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0); // 调用PublishHoursePerfect2Activity的onViewClicked方法
            }
        });
        // Shares onViewClicked with imgLeft; the handler chooses its action from the clicked
        // view's id.
        view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onViewClicked'");
        target.text_right = (TextView) finder.castView(view, R.id.text_right, "field 'text_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");

        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (TextView) finder.castView(view, R.id.et_name, "field 'et_name'");

        view = finder.findRequiredView(source, R.id.et_describe, "field 'et_describe'");
        target.et_describe = (TextView) finder.castView(view, R.id.et_describe, "field 'et_describe'");

        // The seven grids must each be a MyGridView in the layout; the activity pairs gridviewN
        // with adapter N and option list N.
        view = finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'");
        target.gridview1 = (MyGridView) finder.castView(view, R.id.gridview1, "field 'gridview1'");

        view = finder.findRequiredView(source, R.id.gridview2, "field 'gridview2'");
        target.gridview2 = (MyGridView) finder.castView(view, R.id.gridview2, "field 'gridview2'");

        view = finder.findRequiredView(source, R.id.gridview3, "field 'gridview3'");
        target.gridview3 = (MyGridView) finder.castView(view, R.id.gridview3, "field 'gridview3'");

        view = finder.findRequiredView(source, R.id.gridview4, "field 'gridview4'");
        target.gridview4 = (MyGridView) finder.castView(view, R.id.gridview4, "field 'gridview4'");

        view = finder.findRequiredView(source, R.id.gridview5, "field 'gridview5'");
        target.gridview5 = (MyGridView) finder.castView(view, R.id.gridview5, "field 'gridview5'");

        view = finder.findRequiredView(source, R.id.gridview6, "field 'gridview6'");
        target.gridview6 = (MyGridView) finder.castView(view, R.id.gridview6, "field 'gridview6'");

        view = finder.findRequiredView(source, R.id.gridview7, "field 'gridview7'");
        target.gridview7 = (MyGridView) finder.castView(view, R.id.gridview7, "field 'gridview7'");

    }

    // 释放对象，把所有绑定的view引用置为null
    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners set in bind stay on the
        // views.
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
