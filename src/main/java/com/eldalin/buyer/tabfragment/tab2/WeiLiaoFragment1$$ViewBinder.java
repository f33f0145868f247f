/*
 * Connects the chat fragment's annotated view fields to the inflated layout and routes clicks on
 * three of those views to its onViewClicked method. ButterKnife.bind calls bind after inflation
 * and ButterKnife.unbind calls unbind when the view is destroyed, so the fields are only set
 * between those two calls.
 */
package com.eldalin.buyer.tabfragment.tab2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;

public class WeiLiaoFragment1$$ViewBinder<T extends WeiLiaoFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which throws with the quoted description if the
   * id is absent, and is then cast to its declared type; the one view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_list, "field 'imgList' and method 'onViewClicked'");
    target.imgList = (ImageView) finder.castView(view, R.id.img_list, "field 'imgList'");
    // The debouncing listener suppresses rapid repeat clicks. img_list, tv_clean and tv_send all
    // forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = (TextView) finder.castView(view, R.id.tv_clean, "field 'tvClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = (PullToRefreshListView) finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = (EditText) finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onLine, "field 'tv_onLine'");
    target.tv_onLine = (TextView) finder.castView(view, R.id.tv_onLine, "field 'tv_onLine'");
  }

  /**
   * Clears every bound field so the fragment holds no views after its view is destroyed; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgList = null;
    target.tvClean = null;
    target.myListView = null;
    target.etText = null;
    target.tvSend = null;
    target.tv_onLine = null;
  }
}
