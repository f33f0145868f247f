/*
 * Binds the views of MainActivity's layout to its fields and routes taps on the five tab rows to
 * its onViewClicked. bind looks up each id under source through the Finder, casts the view to the
 * field's type and stores it on the target. For each RelativeLayout row the same view also gets a
 * DebouncingOnClickListener that forwards the tap to target.onViewClicked. unbind nulls the same
 * sixteen fields, so it has to come after bind, and the target must not use those views
 * afterwards.
 */
package com.eldalin.buyer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eldalin.buyer.myview.mycustomview.NumImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    public MainActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails when the id is absent under source, and the quoted description names
     * the field in that error, so a layout without any of these ids stops binding at that point.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView fails, again naming the field, when the view in the layout is not of the
        // field's type, for example a plain ImageView where a NumImageView is declared.
        target.actMainFrameContainer = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.act_main_frame_container, "field 'actMainFrameContainer'"), R.id.act_main_frame_container, "field 'actMainFrameContainer'");
        target.imgHome = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_home, "field 'imgHome'"), R.id.img_home, "field 'imgHome'");
        target.tvHome = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'"), R.id.tv_home, "field 'tvHome'");
        // The view is kept in a local so one lookup both fills rlHome and receives the listener;
        // the description names the field and the method because a missing view breaks both.
        View view = (View)finder.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
        target.rlHome = (RelativeLayout)finder.castView(view, R.id.rl_home, "field 'rlHome'");
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
            target.onViewClicked(p0); }
        });
        target.imgWeiliao = (NumImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_weiliao, "field 'imgWeiliao'"), R.id.img_weiliao, "field 'imgWeiliao'");
        target.tvWeiliao = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_weiliao, "field 'tvWeiliao'"), R.id.tv_weiliao, "field 'tvWeiliao'");
        // The local view is reused for each row; each row is assigned and given its listener
        // before the next lookup overwrites it.
        view = (View)finder.findRequiredView(source, R.id.rl_weiliao, "field 'rlWeiliao' and method 'onViewClicked'");
        target.rlWeiliao = (RelativeLayout)finder.castView(view, R.id.rl_weiliao, "field 'rlWeiliao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        target.imgPlay = (NumImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'"), R.id.img_play, "field 'imgPlay'");
        target.tvPlay = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'"), R.id.tv_play, "field 'tvPlay'");
        view = (View)finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
        target.rlPlay = (RelativeLayout)finder.castView(view, R.id.rl_play, "field 'rlPlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        target.imgInteligence = (NumImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_inteligence, "field 'imgInteligence'"), R.id.img_inteligence, "field 'imgInteligence'");
        target.tvInteligence = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_inteligence, "field 'tvInteligence'"), R.id.tv_inteligence, "field 'tvInteligence'");
        view = (View)finder.findRequiredView(source, R.id.rl_inteligence, "field 'rlInteligence' and method 'onViewClicked'");
        target.rlInteligence = (RelativeLayout)finder.castView(view, R.id.rl_inteligence, "field 'rlInteligence'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgMine = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_mine, "field 'imgMine'"), R.id.img_mine, "field 'imgMine'");
        target.tvMine = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'"), R.id.tv_mine, "field 'tvMine'");
        view = (View)finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onViewClicked'");
        target.rlMine = (RelativeLayout)finder.castView(view, R.id.rl_mine, "field 'rlMine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the row views.
     */
    public void unbind(T target) {
        target.actMainFrameContainer = null;
        target.imgHome = null;
        target.tvHome = null;
        target.rlHome = null;
        target.imgWeiliao = null;
        target.tvWeiliao = null;
        target.rlWeiliao = null;
        target.imgPlay = null;
        target.tvPlay = null;
        target.rlPlay = null;
        target.imgInteligence = null;
        target.tvInteligence = null;
        target.rlInteligence = null;
        target.imgMine = null;
        target.tvMine = null;
        target.rlMine = null;
    }
}
