/*
 * Fills each view field of ZhiboAdapter.ViewHolder from the row layout, and clears those fields
 * again. bind looks up one id at a time under source and casts the found view to the field's
 * declared type before storing it. unbind sets the same eighteen fields to null. After that the
 * holder keeps no reference to the row's views, and the views themselves are not touched.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;

/**
 * T is bounded by ZhiboAdapter.ViewHolder, so one binder serves that holder type and any subclass
 * of it, and every field it writes must be visible from this package.
 */
public class ZhiboAdapter$ViewHolder$$ViewBinder<T extends ZhiboAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the ids are searched under; ViewHolder passes its inflated row view through
   * ButterKnife.bind. If any lookup or cast fails, the fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is not found; the quoted text names the
    // target field in that error message.
    view = finder.findRequiredView(source, R.id.img_video, "field 'imgVideo'");
    // castView converts the View to the field's type, and a type mismatch fails with an error that
    // again names the field.
    target.imgVideo = finder.castView(view, R.id.img_video, "field 'imgVideo'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
    target.imgPlay = finder.castView(view, R.id.img_play, "field 'imgPlay'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ll_addGroup, "field 'llAddGroup'");
    target.llAddGroup = finder.castView(view, R.id.ll_addGroup, "field 'llAddGroup'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'llScan'");
    target.llScan = finder.castView(view, R.id.ll_scan, "field 'llScan'");
    view = finder.findRequiredView(source, R.id.tv_commment, "field 'tvCommment'");
    target.tvCommment = finder.castView(view, R.id.tv_commment, "field 'tvCommment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.tv_keep, "field 'tvKeep'");
    target.tvKeep = finder.castView(view, R.id.tv_keep, "field 'tvKeep'");
    view = finder.findRequiredView(source, R.id.ll_keep, "field 'llKeep'");
    target.llKeep = finder.castView(view, R.id.ll_keep, "field 'llKeep'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description string uses the field's own spelling, rlplay, not the id's.
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rlplay'");
    target.rlplay = finder.castView(view, R.id.rl_play, "field 'rlplay'");
    view = finder.findRequiredView(source, R.id.rl_play2, "field 'rlplay2'");
    target.rlplay2 = finder.castView(view, R.id.rl_play2, "field 'rlplay2'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playbtn'");
    target.playbtn = finder.castView(view, R.id.play_btn, "field 'playbtn'");
    // The cast target here is VideoSuperPlayer, so the layout's video element must be that class
    // or a subclass.
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
  }

  /**
   * The fields are cleared in the order bind set them, though the order has no effect; only the
   * references are dropped.
   */
  @Override public void unbind(T target) {
    target.imgVideo = null;
    target.imgPlay = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.llAddGroup = null;
    target.tvScan = null;
    target.llScan = null;
    target.tvCommment = null;
    target.llComment = null;
    target.tvKeep = null;
    target.llKeep = null;
    target.tvShare = null;
    target.llShare = null;
    target.tvName = null;
    target.rlplay = null;
    target.rlplay2 = null;
    target.playbtn = null;
    target.video = null;
  }
}
