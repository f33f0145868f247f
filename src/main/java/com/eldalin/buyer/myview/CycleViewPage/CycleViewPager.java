/*
 * Builds its pager and dot row in code and fills them from infos; data set before the view exists
 * is kept and built in onCreateView. With cycle on and more than one picture, the pager holds n+2
 * pages: a copy of the last picture, pictures 0..n-1, then a copy of the first. Once scrolling
 * stops, wrap jumps off a copy without animation. Auto-advance is a runnable that reposts itself
 * on the handler, only while resumed with wheel on and at least two pages, and is cancelled on
 * drag, pause and view destruction.
 */
package com.eldalin.buyer.myview.CycleViewPage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.Device;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Banner pager, placed in layouts with a fragment tag. It pages through the ADInfo pictures with a
 * row of dots; in cycle mode it wraps round (a copy of the last picture before the first and of the
 * first after the last), and with wheel on it moves to the next picture every time ms while shown.
 * A tap reports the picture and its position: in cycle mode the first picture is position 1.
 */
public class CycleViewPager extends Fragment {

	private final ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
	private final ArrayList<ImageView> views = new ArrayList<ImageView>();
	private ImageCycleViewListener listener;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private CycleViewPagerHandler handler;
	private boolean isCycle;
	private boolean isWheel;
	private boolean indicatorCenter;
	/**
	 * Auto-advance delay in milliseconds; a new value applies from the next post.
	 */
	private int time = 5000;

	private final Runnable wheel = new Runnable() {
		@Override
		public void run() {
			// Covers a post that runs after onDestroyView or after the data shrank to one page.
			if (viewPager == null || views.size() < 2) {
				return;
			}
			// Wrapping first puts current on a real picture; in cycle mode next is then at most
			// n+1, the copy of the first, which the idle callback wraps back to 1. Without cycle,
			// the step after the last page goes to 0.
			wrap();
			int next = viewPager.getCurrentItem() + 1;
			viewPager.setCurrentItem(next < views.size() ? next : 0, true);
			startWheel();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context ctx = inflater.getContext();
		handler = new CycleViewPagerHandler(ctx);
		FrameLayout root = new FrameLayout(ctx);
		viewPager = new ViewPager(ctx);
		root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(ctx);
		indicatorLayout.setGravity(indicatorCenter ? Gravity.CENTER : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		int pad = Device.dip2px(8);
		indicatorLayout.setPadding(pad, pad, pad, pad);
		root.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(realIndex(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					handler.removeCallbacks(wheel);
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					// Moves a copy to its real page once motion stops, then restarts the delay, so
					// a manual swipe puts off the next automatic move by a full interval.
					wrap();
					startWheel();
				}
			}
		});
		// Data given by setData before the view existed is built now, because build returned early
		// then.
		if (!infos.isEmpty()) {
			build();
		}
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		startWheel();
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(wheel);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.removeCallbacks(wheel);
		viewPager = null;
		indicatorLayout = null;
	}

	/**
	 * Set this before setData: build reads it to decide on the copies, and realIndex and wrap read
	 * it on every page change.
	 */
	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		startWheel();
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setIndicatorCenter() {
		indicatorCenter = true;
		if (indicatorLayout != null) {
			indicatorLayout.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Copies the list, so later changes to the caller's list have no effect; rebuilds at once if
	 * the view exists.
	 */
	public void setData(ArrayList<ADInfo> list, ImageCycleViewListener listener) {
		this.listener = listener;
		infos.clear();
		infos.addAll(list);
		build();
	}

	/**
	 * A single picture never loops: with n = 1 there are no copies, and the loop below adds no
	 * dots.
	 */
	private boolean looping() {
		return isCycle && infos.size() > 1;
	}

	private void build() {
		if (viewPager == null) {
			return;
		}
		int n = infos.size();
		views.clear();
		if (looping()) {
			views.add(newImage(n - 1));
		}
		for (int i = 0; i < n; i++) {
			views.add(newImage(i));
		}
		if (looping()) {
			views.add(newImage(0));
		}
		indicatorLayout.removeAllViews();
		int size = Device.dip2px(7);
		for (int i = 0; n > 1 && i < n; i++) {
			View dot = new View(viewPager.getContext());
			GradientDrawable oval = new GradientDrawable();
			oval.setShape(GradientDrawable.OVAL);
			oval.setColor(Color.WHITE);
			dot.setBackground(oval);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			indicatorLayout.addView(dot, lp);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = views.get(position);
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Starts on the first real picture: page 1 when looping, otherwise page 0.
		viewPager.setCurrentItem(looping() ? 1 : 0, false);
		select(0);
		startWheel();
	}

	/**
	 * Copies are built with the index of the picture they show, so a tap on a copy reports that
	 * picture. The position uses isCycle, so in cycle mode picture 0 reports 1 even when it is the
	 * only picture.
	 */
	private ImageView newImage(final int index) {
		ImageView iv = new ImageView(viewPager.getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(infos.get(index).getUrl(), iv,
				AsynImageLoadTool.getOPWithCache(true, iv.getContext()));
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onImageClick(infos.get(index), isCycle ? index + 1 : index, v);
				}
			}
		});
		return iv;
	}

	private int realIndex(int pagerPosition) {
		int n = infos.size();
		// E.g. n = 3, looping: pages 0..4 map to pictures 2, 0, 1, 2, 0.
		return looping() ? (pagerPosition - 1 + n) % n : pagerPosition;
	}

	/** On one of the two copies, jumps without animation to the picture it copies. */
	private void wrap() {
		if (looping()) {
			int current = viewPager.getCurrentItem();
			// Page 0 shows the last picture, so jump to its real page n; page n+1 shows the first,
			// so jump to 1.
			if (current == 0) {
				viewPager.setCurrentItem(infos.size(), false);
			} else if (current == views.size() - 1) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}

	private void select(int index) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			// The dot at index is fully opaque and the rest are at 40% opacity; with no dots this
			// does nothing.
			indicatorLayout.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
		}
	}

	private void startWheel() {
		if (handler == null) {
			return;
		}
		// Removing first keeps at most one pending post, so repeated calls never speed up the
		// advance.
		handler.removeCallbacks(wheel);
		if (isWheel && isResumed() && views.size() > 1) {
			handler.postDelayed(wheel, time);
		}
	}

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}
}
