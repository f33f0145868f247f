/*
 * Binds ManageHouse2Activity's views to its fields and sends their clicks to one handler, and is
 * reached through ButterKnife.bind(this) in the activity's onCreate. bind looks up each view by id
 * in source, casts it to the field's type and stores it on target. Ten of these views also get a
 * listener that forwards to target.onViewClicked, which tells them apart by view id. unbind is
 * reached from ButterKnife.unbind in onDestroy and clears the same nineteen fields, so code that
 * runs later sees null instead of views from a destroyed screen.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.R;

public class ManageHouse2Activity$$ViewBinder<T extends ManageHouse2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when an id is missing from the
     * inflated layout, so every id here must exist in activity_manage_house2. The single view
     * local is reused for each lookup, and each listener is attached right after its cast, before
     * the next lookup replaces the local.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_mid, "field 'textMid'");
        target.textMid = finder.castView(view, R.id.text_mid, "field 'textMid'");
        // The description names both the field and the method because this view feeds both.
        // castView checks the view against the field's ImageView type, and a mismatch fails there
        // with the same description.
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap does not open two screens. doClick passes the clicked view
        // on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onViewClicked'");
        target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_title gets no listener; initView only sets its background colour.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClicked'");
        target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text fields from tv_tel to tv_dzf_ordernum only display data and are filled by the
        // activity's mHandler after the index request returns.
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
        target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
        view = finder.findRequiredView(source, R.id.tv_servicearea, "field 'tv_servicearea'");
        target.tv_servicearea = finder.castView(view, R.id.tv_servicearea, "field 'tv_servicearea'");
        view = finder.findRequiredView(source, R.id.tv_allnum, "field 'tv_allnum'");
        target.tv_allnum = finder.castView(view, R.id.tv_allnum, "field 'tv_allnum'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_jyz_ordernum, "field 'tv_jyz_ordernum'");
        target.tv_jyz_ordernum = finder.castView(view, R.id.tv_jyz_ordernum, "field 'tv_jyz_ordernum'");
        view = finder.findRequiredView(source, R.id.tv_yxj_ordernum, "field 'tv_yxj_ordernum'");
        target.tv_yxj_ordernum = finder.castView(view, R.id.tv_yxj_ordernum, "field 'tv_yxj_ordernum'");
        view = finder.findRequiredView(source, R.id.tv_dzf_ordernum, "field 'tv_dzf_ordernum'");
        target.tv_dzf_ordernum = finder.castView(view, R.id.tv_dzf_ordernum, "field 'tv_dzf_ordernum'");
        // Each of the six ly_ rows forwards to the same onViewClicked, which picks the screen to
        // open by the row's id.
        view = finder.findRequiredView(source, R.id.ly_fbfy, "field 'ly_fbfy' and method 'onViewClicked'");
        target.ly_fbfy = finder.castView(view, R.id.ly_fbfy, "field 'ly_fbfy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_csfy, "field 'ly_csfy' and method 'onViewClicked'");
        target.ly_csfy = finder.castView(view, R.id.ly_csfy, "field 'ly_csfy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_czfy, "field 'ly_czfy' and method 'onViewClicked'");
        target.ly_czfy = finder.castView(view, R.id.ly_czfy, "field 'ly_czfy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_xjfy, "field 'ly_xjfy' and method 'onViewClicked'");
        target.ly_xjfy = finder.castView(view, R.id.ly_xjfy, "field 'ly_xjfy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_zzrd, "field 'ly_zzrd' and method 'onViewClicked'");
        target.ly_zzrd = finder.castView(view, R.id.ly_zzrd, "field 'ly_zzrd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_dlwy, "field 'ly_dlwy' and method 'onViewClicked'");
        target.ly_dlwy = finder.castView(view, R.id.ly_dlwy, "field 'ly_dlwy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The activity's mHandler checks tv_name != null, so nulling the fields here makes it skip
     * updates after onDestroy. The listeners set in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.textMid = null;
        target.imgLeft = null;
        target.img_right = null;
        target.rl_title = null;
        target.img_head = null;
        target.tv_name = null;
        target.tv_tel = null;
        target.tv_servicearea = null;
        target.tv_allnum = null;
        target.tv_num = null;
        target.tv_jyz_ordernum = null;
        target.tv_yxj_ordernum = null;
        target.tv_dzf_ordernum = null;
        target.ly_fbfy = null;
        target.ly_csfy = null;
        target.ly_czfy = null;
        target.ly_xjfy = null;
        target.ly_zzrd = null;
        target.ly_dlwy = null;
    }
}
