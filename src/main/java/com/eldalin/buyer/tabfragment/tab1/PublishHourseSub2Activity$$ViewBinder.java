/*
 * Looks up each widget of the activity's layout by id and casts it into the matching field of the
 * target. Nine of those views also get a debouncing click listener that forwards the tap to the
 * target's onViewClicked. ButterKnife.bind in the activity's onCreate reaches this binder after
 * the layout is set, so every field is filled before initView reads them. unbind nulls each field
 * that bind filled, in the same order.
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
import com.eldalin.buyer.myview.mycustomview.MyGridView;

/**
 * T is bounded by the activity so the binder can assign its package-level fields directly and call
 * onViewClicked without a cast.
 */
public class PublishHourseSub2Activity$$ViewBinder<T extends PublishHourseSub2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches for each id. findRequiredView throws when an id is
     * absent, and the quoted text names the field in that error. A layout missing any of these ids
     * therefore fails here during onCreate rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached to the view held at that
        // moment, so reassigning the local afterwards does not move a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
        target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
        view = (View) finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // pending. doClick passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = (View) finder.findRequiredView(source, R.id.add_img, "field 'add_img' and method 'onViewClicked'");
        target.add_img = finder.castView(view, R.id.add_img, "field 'add_img'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
        target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
        // bt_perfect opens the activity that edits the listing's name, description and tags.
        view = (View) finder.findRequiredView(source, R.id.bt_perfect, "field 'bt_perfect' and method 'onViewClicked'");
        target.bt_perfect = finder.castView(view, R.id.bt_perfect, "field 'bt_perfect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cline, "field 'tv_cline'");
        target.tv_cline = finder.castView(view, R.id.tv_cline, "field 'tv_cline'");
        view = (View) finder.findRequiredView(source, R.id.rl_img, "field 'rl_img'");
        target.rl_img = finder.castView(view, R.id.rl_img, "field 'rl_img'");
        view = (View) finder.findRequiredView(source, R.id.rl_city, "field 'rl_city'");
        target.rl_city = finder.castView(view, R.id.rl_city, "field 'rl_city'");
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = (View) finder.findRequiredView(source, R.id.et_fybh, "field 'et_fybh'");
        target.et_fybh = finder.castView(view, R.id.et_fybh, "field 'et_fybh'");
        // et_jzsj, et_szgj, et_zs and et_city are EditTexts but also take clicks. The activity
        // opens a picker on each click and writes the chosen text back into the field.
        view = (View) finder.findRequiredView(source, R.id.et_jzsj, "field 'et_jzsj' and method 'onViewClicked'");
        target.et_jzsj = finder.castView(view, R.id.et_jzsj, "field 'et_jzsj'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_szgj, "field 'et_szgj' and method 'onViewClicked'");
        target.et_szgj = finder.castView(view, R.id.et_szgj, "field 'et_szgj'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_zs, "field 'et_zs' and method 'onViewClicked'");
        target.et_zs = finder.castView(view, R.id.et_zs, "field 'et_zs'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onViewClicked'");
        target.et_city = finder.castView(view, R.id.et_city, "field 'et_city'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_sj, "field 'et_sj'");
        target.et_sj = finder.castView(view, R.id.et_sj, "field 'et_sj'");
        view = (View) finder.findRequiredView(source, R.id.et_tdmj, "field 'et_tdmj'");
        target.et_tdmj = finder.castView(view, R.id.et_tdmj, "field 'et_tdmj'");
        view = (View) finder.findRequiredView(source, R.id.et_fwmj, "field 'et_fwmj'");
        target.et_fwmj = finder.castView(view, R.id.et_fwmj, "field 'et_fwmj'");
        view = (View) finder.findRequiredView(source, R.id.et_wss, "field 'et_wss'");
        target.et_wss = finder.castView(view, R.id.et_wss, "field 'et_wss'");
        view = (View) finder.findRequiredView(source, R.id.et_yss, "field 'et_yss'");
        target.et_yss = finder.castView(view, R.id.et_yss, "field 'et_yss'");
        view = (View) finder.findRequiredView(source, R.id.et_zlcs, "field 'et_zlcs'");
        target.et_zlcs = finder.castView(view, R.id.et_zlcs, "field 'et_zlcs'");
        view = (View) finder.findRequiredView(source, R.id.et_szlc, "field 'et_szlc'");
        target.et_szlc = finder.castView(view, R.id.et_szlc, "field 'et_szlc'");
        view = (View) finder.findRequiredView(source, R.id.et_xxdz, "field 'et_xxdz'");
        target.et_xxdz = finder.castView(view, R.id.et_xxdz, "field 'et_xxdz'");
        view = (View) finder.findRequiredView(source, R.id.et_yb, "field 'et_yb'");
        target.et_yb = finder.castView(view, R.id.et_yb, "field 'et_yb'");
        view = (View) finder.findRequiredView(source, R.id.et_lng, "field 'et_lng'");
        target.et_lng = finder.castView(view, R.id.et_lng, "field 'et_lng'");
        view = (View) finder.findRequiredView(source, R.id.et_lat, "field 'et_lat'");
        target.et_lat = finder.castView(view, R.id.et_lat, "field 'et_lat'");
        view = (View) finder.findRequiredView(source, R.id.et_fwjs, "field 'et_fwjs'");
        target.et_fwjs = finder.castView(view, R.id.et_fwjs, "field 'et_fwjs'");
        // bt_sub starts validation and saving. img_location, bound next, starts the
        // address-to-coordinates lookup.
        view = (View) finder.findRequiredView(source, R.id.bt_sub, "field 'bt_sub' and method 'onViewClicked'");
        target.bt_sub = finder.castView(view, R.id.bt_sub, "field 'bt_sub'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_location, "field 'img_location' and method 'onViewClicked'");
        target.img_location = finder.castView(view, R.id.img_location, "field 'img_location'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the order they were bound, one line per field.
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
