/*
 * Binds PublishHourseSuccActivity's four view fields to their layout ids through ButterKnife's
 * Finder and sends clicks on img_left and rl_all to onViewClicked; unbind clears the fields again.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class PublishHourseSuccActivity$$ViewBinder<T extends PublishHourseSuccActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
        target.textMid = 
                finder.castView(view, R.id.text_mid, "field 'textMid'");
        view = (View) finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = 
                finder.castView(view, R.id.img_left, "field 'imgLeft'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_succ, "field 'tv_succ'");
        target.tv_succ = 
                finder.castView(view, R.id.tv_succ, "field 'tv_succ'");
        view = (View) finder.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onViewClicked'");
        target.rl_all = 
                finder.castView(view, R.id.rl_all, "field 'rl_all'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields keeps the activity from holding the views after unbind.
        target.textMid = null;
        target.imgLeft = null;
        target.tv_succ = null;
        target.rl_all = null;
    }
}
