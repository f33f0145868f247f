/*
 * Connects HouseListManageActivity's view fields to views found in its layout and routes clicks on
 * the back image to the activity's onViewClicked. bind looks up each view as required and casts it
 * to its field's type. unbind clears every field that bind set.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.ForeBtnMenu;

public class HouseListManageActivity$$ViewBinder<T extends HouseListManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted description, when source has no view with this
        // id, so every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
        target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        // The debouncing listener drops repeat clicks that come in quick succession, then passes
        // the clicked view on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.act_houses_list_menu, "field 'topView'");
        target.topView = finder.castView(view, R.id.act_houses_list_menu, "field 'topView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    }

    @Override
    public void unbind(T target) {
        // Runs through ButterKnife.unbind in the activity's onDestroy, so the activity no longer
        // holds these views after teardown.
        target.textMid = null;
        target.imgLeft = null;
        target.rl_title = null;
        target.topView = null;
        target.listView = null;
        target.tv_nodata = null;
    }
}
