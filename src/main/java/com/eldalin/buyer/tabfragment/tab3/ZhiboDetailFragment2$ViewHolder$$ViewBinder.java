/*
 * Fills the view fields of ZhiboDetailFragment2.ViewHolder from a row layout and clears them
 * again. bind looks up each view by its resource id in the given source through ButterKnife's
 * Finder, casts it to the field's type and stores it on the holder; unbind sets the same fields
 * back to null. The ViewHolder constructor runs the bind side through ButterKnife.bind, so a
 * holder's fields can be used as soon as it is built.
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
 * Typed on the ViewHolder or any subclass, so ButterKnife can apply it to whatever holder is
 * passed to ButterKnife.bind.
 */
public class ZhiboDetailFragment2$ViewHolder$$ViewBinder<T extends ZhiboDetailFragment2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws with the field description if the id is
   * absent from the source, and castView throws if the view found is not of the field's type, so a
   * missing or retyped view in the row layout stops binding at that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each line pairs one id with one field; the quoted text serves only as the field description
    // in the failure message.
    target.imgVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_video, "field 'imgVideo'"), R.id.img_video, "field 'imgVideo'");
    target.imgPlay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'"), R.id.img_play, "field 'imgPlay'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.llAddGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_addGroup, "field 'llAddGroup'"), R.id.ll_addGroup, "field 'llAddGroup'");
    target.tvScan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
    target.llScan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_scan, "field 'llScan'"), R.id.ll_scan, "field 'llScan'");
    target.tvCommment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commment, "field 'tvCommment'"), R.id.tv_commment, "field 'tvCommment'");
    target.llComment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'"), R.id.ll_comment, "field 'llComment'");
    target.tvKeep = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_keep, "field 'tvKeep'"), R.id.tv_keep, "field 'tvKeep'");
    target.llKeep = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_keep, "field 'llKeep'"), R.id.ll_keep, "field 'llKeep'");
    target.tvShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    target.llShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    // Field names and ids differ here (rlplay from rl_play, rlplay2 from rl_play2), so a rename in
    // the layout has to be matched on these lines rather than inferred from the field name.
    target.rlplay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_play, "field 'rlplay'"), R.id.rl_play, "field 'rlplay'");
    target.rlplay2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_play2, "field 'rlplay2'"), R.id.rl_play2, "field 'rlplay2'");
    target.playbtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.play_btn, "field 'playbtn'"), R.id.play_btn, "field 'playbtn'");
    target.video = (VideoSuperPlayer) finder.castView((View) finder.findRequiredView(source, R.id.video, "field 'video'"), R.id.video, "field 'video'");
    target.img_top = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_top, "field 'img_top'"), R.id.img_top, "field 'img_top'");
    // The four tag fields are bound to ids prefixed view_house_head_, unlike the other ids in this
    // row.
    target.tag1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_house_head_tag1, "field 'tag1'"), R.id.view_house_head_tag1, "field 'tag1'");
    target.tag2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_house_head_tag2, "field 'tag2'"), R.id.view_house_head_tag2, "field 'tag2'");
    target.tag3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_house_head_tag3, "field 'tag3'"), R.id.view_house_head_tag3, "field 'tag3'");
    target.tag4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_house_head_tag4, "field 'tag4'"), R.id.view_house_head_tag4, "field 'tag4'");
  }

  /**
   * Drops every reference bound above so the holder no longer points at the row's views; the views
   * themselves are not changed.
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
