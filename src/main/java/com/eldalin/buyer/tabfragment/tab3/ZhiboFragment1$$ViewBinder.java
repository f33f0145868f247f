/*
 * Binds ZhiboFragment1's tab layout, view pager and image button by id, casting each one to its
 * field type, and unbind nulls the same three fields. Unlike ZhiboFragment's binder it attaches no
 * listeners, since the fragment sets fbutton's handler itself in initView. bind must run before
 * initView reads these fields.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldalin.buyer.R;

public class ZhiboFragment1$$ViewBinder<T extends ZhiboFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mytabLayout, "field 'mytabLayout'");
    target.mytabLayout = finder.<TabLayout>castView(view, R.id.mytabLayout, "field 'mytabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_zhibo, "field 'viewpagerZhibo'");
    target.viewpagerZhibo = finder.<ViewPager>castView(view, R.id.viewpager_zhibo, "field 'viewpagerZhibo'");
    view = finder.findRequiredView(source, R.id.fbutton, "field 'fbutton'");
    target.fbutton = finder.<ImageButton>castView(view, R.id.fbutton, "field 'fbutton'");
  }

  @Override
  public void unbind(T target) {
    target.mytabLayout = null;
    target.viewpagerZhibo = null;
    target.fbutton = null;
  }
}
