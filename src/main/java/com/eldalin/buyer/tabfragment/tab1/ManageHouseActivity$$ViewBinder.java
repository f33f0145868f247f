/*
 * Binds ManageHouseActivity's six view fields for ButterKnife.bind and clears them again in
 * unbind. Every id is required, so a missing view makes bind fail with the quoted description.
 * Only img_left and tv_click get a debouncing listener, and both forward to onViewClicked, which
 * tells them apart by id.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class ManageHouseActivity$$ViewBinder<T extends ManageHouseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
        target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
        target.textLeft = finder.castView(view, R.id.text_left, "field 'textLeft'");
        // imgRight is cast to NumImageView, the field's type, and gets no listener.
        view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
        target.tvClick = finder.castView(view, R.id.tv_click, "field 'tvClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are nulled here; the two click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.textMid = null;
        target.imgLeft = null;
        target.textLeft = null;
        target.imgRight = null;
        target.rl_title = null;
        target.tvClick = null;
    }
}
