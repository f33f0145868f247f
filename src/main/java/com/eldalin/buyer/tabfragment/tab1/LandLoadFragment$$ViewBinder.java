/*
 * Binds three LinearLayout fields of a LandLoadFragment to views in its layout and sends every
 * click on them to onViewClicked. The fragment calls bind through ButterKnife when its view is set
 * up, and unbind when the view is destroyed.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class LandLoadFragment$$ViewBinder<T extends LandLoadFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from the layout, so all three ids must
        // exist; the description string appears in that error.
        View view = finder.findRequiredView(source, R.id.ll_fabufangyuan, "field 'llFabufangyuan' and method 'onViewClicked'");
        target.llFabufangyuan = (LinearLayout) finder.castView(view, R.id.ll_fabufangyuan, "field 'llFabufangyuan'");
        // DebouncingOnClickListener drops further clicks until the main thread has run the
        // re-enable it posts, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_guanlifnagyuan, "field 'llGuanlifnagyuan' and method 'onViewClicked'");
        target.llGuanlifnagyuan = (LinearLayout) finder.castView(view, R.id.ll_guanlifnagyuan, "field 'llGuanlifnagyuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_woyaogujia, "field 'llWoyaogujia' and method 'onViewClicked'");
        target.llWoyaogujia = (LinearLayout) finder.castView(view, R.id.ll_woyaogujia, "field 'llWoyaogujia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the fragment holds no views after its view is destroyed; the
        // click listeners set in bind stay on the views.
        target.llFabufangyuan = null;
        target.llGuanlifnagyuan = null;
        target.llWoyaogujia = null;
    }
}
