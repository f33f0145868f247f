/*
 * A ScrollView that forwards each scroll change to one MyScrollChangedListener, passing the new
 * and old horizontal and vertical offsets. It also turns off the top and bottom fading edges on
 * platforms older than Honeycomb. setScrollChanged replaces any earlier listener, and setting null
 * stops the callbacks.
 */
package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

	private MyScrollChangedListener myScrollChangedListener;

	public MyScrollview(Context context) {
		super(context);
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollChanged(MyScrollChangedListener myScrollChangedListener) {
		this.myScrollChangedListener = myScrollChangedListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		// The base class runs first, so its own scroll handling is done before the listener sees
		// the new offsets.
		super.onScrollChanged(l, t, oldl, oldt);

		if (myScrollChangedListener != null) {
			myScrollChangedListener.OnScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Defaults to true; fading edges are suppressed only when this is set and the SDK is below
	 * Honeycomb, otherwise the ScrollView strengths apply.
	 */
	private boolean mDisableEdgeEffects = true;

	@Override
	protected float getTopFadingEdgeStrength() {
		if (mDisableEdgeEffects) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				return 0.0f;
			}
		}
		return super.getTopFadingEdgeStrength();
	}
	
	@Override
	protected float getBottomFadingEdgeStrength() {
		if (mDisableEdgeEffects) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				return 0.0f;
			}
		}
		return super.getBottomFadingEdgeStrength();
	}

	/**
	 * 这里写了一个接口（MyScrollChangedListener中的方法OnScrollChanged），
	 * 作用是让调用此控件的activity或fragment可以实时的拿到此控件中滚动的值
	 */
	public interface MyScrollChangedListener {
		void OnScrollChanged(ScrollView scrollView, int l, int t, int oldl,
				int oldt);
	}
}
