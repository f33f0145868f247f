/*
 * Wires the list-row holder of ZhiboDetailFragment3 to its layout through ButterKnife's ViewBinder
 * contract. bind runs once per inflated row, when the holder's constructor calls ButterKnife.bind;
 * it resolves each id in the row view and stores the typed view in the matching holder field.
 * unbind clears the same 23 fields. Every lookup is required, so the row layout must contain all
 * of these ids.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab3.widget.VideoSuperPlayer;

/**
 * Typed on any ViewHolder subtype, so one binder serves the holder and its subclasses. Every field
 * it touches is package-private in ViewHolder, which is why it lives in the same package.
 */
public class ZhiboDetailFragment3$ViewHolder$$ViewBinder<T extends ZhiboDetailFragment3.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id in source and then casts it to the field's declared type.
   * The quoted text names the field in the error ButterKnife raises when a required id is missing
   * or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_video, "field 'imgVideo'");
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
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rlplay'");
    target.rlplay = finder.castView(view, R.id.rl_play, "field 'rlplay'");
    view = finder.findRequiredView(source, R.id.rl_play2, "field 'rlplay2'");
    target.rlplay2 = finder.castView(view, R.id.rl_play2, "field 'rlplay2'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playbtn'");
    target.playbtn = finder.castView(view, R.id.play_btn, "field 'playbtn'");
    // The video field is a VideoSuperPlayer, so the view with this id must be that widget for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.img_top, "field 'img_top'");
    target.img_top = finder.castView(view, R.id.img_top, "field 'img_top'");
    view = finder.findRequiredView(source, R.id.view_house_head_tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.view_house_head_tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.view_house_head_tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.view_house_head_tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.view_house_head_tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.view_house_head_tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.view_house_head_tag4, "field 'tag4'");
    target.tag4 = finder.castView(view, R.id.view_house_head_tag4, "field 'tag4'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referring to views of a row layout that
   * is no longer in use.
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
    target.img_top = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
  }
}
