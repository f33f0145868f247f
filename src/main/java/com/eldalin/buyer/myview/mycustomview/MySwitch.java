/*
 * An on/off switch view drawn from two bitmaps: one is drawn while open and the other while
 * closed, and the view is measured to the size of the closed bitmap. Touch handling tracks how far
 * the finger moved. A gesture whose total movement is above 5 px snaps the state to whichever half
 * the slider ended in, while a shorter one lets the click listener toggle the state. Both paths
 * redraw and report the new state to OnChangeListener. The initial state can come from an isOpen
 * attribute in the app namespace.
 */
package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldalin.buyer.R;

/**
 * 自定义开关控件
 */
public class MySwitch extends View {
	private Paint mPaint;// 画笔
	private Bitmap mBitmapBg;
	private OnChangeListener mListener;
	/**
	 * Left offset of the slider in pixels, kept at 2 when closed and MAX_LEFT - 2 when open, and
	 * clamped to 0..MAX_LEFT while dragging.
	 */
	private int mSlideLeft = 2;
	/**
	 * Closed bitmap's width minus 24; a 100 px wide bitmap gives 76, so the open position is 74
	 * and the snap threshold is 38.
	 */
	private int MAX_LEFT;// 最大的移动范围
	private boolean isOpen = false;
	/**
	 * Set on each finger lift: true when the gesture moved 5 px or less in total; the click
	 * listener toggles only when it is true.
	 */
	private boolean isClick;

	public MySwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		if (attrs != null) {
			isOpen = attrs.getAttributeBooleanValue(NAMESPACE, "isOpen", false);
			attrs.getAttributeResourceValue(NAMESPACE, "slideDrawable", -1);
		}
		// 根据值是否打开 重新设置开启滑块位置
		if (isOpen) {
			// MAX_LEFT is already known here because init ran before the attribute was read.
			mSlideLeft = MAX_LEFT - 2;
		} else {
			mSlideLeft = 2;
		}
		invalidate();// 会重新绘制View
	}

	private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";

	public MySwitch(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public MySwitch(Context context) {
		this(context, null);
	}

	private void init() {
		// 画笔
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
		mBitmapBg = BitmapFactory.decodeResource(getResources(),
				R.mipmap.slip_right_1);
		mBitmapRed = BitmapFactory.decodeResource(getResources(),
				R.mipmap.slip_left_1);
		MAX_LEFT = mBitmapBg.getWidth() - 24;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skips the toggle after a drag, since ACTION_UP has already settled the state;
				// otherwise a click the base class still delivers would undo the drag.
				if (isClick) {
					if (!isOpen) {
						mSlideLeft = MAX_LEFT - 2;
						isOpen = true;
					} else {
						mSlideLeft = 2;
						isOpen = false;
					}
					invalidate();
					if (mListener != null) {
						mListener.onCheckChanged(MySwitch.this, isOpen);
					}
				}
			}
		});
	}

	private int startX;
	private int moveX;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 手指按下
			startX = (int) event.getX();
			break;

		case MotionEvent.ACTION_MOVE:// 手指移动,
			int newX = (int) event.getX();
			// Movement is measured from the previous event, and startX is reset below, so each
			// step adds only the latest delta.
			int dis = newX - startX;
			mSlideLeft += dis;
			// Absolute distances add up, so dragging 4 px right and 4 px back counts as 8 and is
			// treated as a drag.
			moveX += Math.abs(dis);
			if (mSlideLeft < 0)
				mSlideLeft = 0;
			if (mSlideLeft > MAX_LEFT)
				mSlideLeft = MAX_LEFT;
			invalidate();// 会重新绘制View
			startX = (int) event.getX();
			break;

		case MotionEvent.ACTION_UP:
			if (moveX > 5) {
				isClick = false;
			} else {
				isClick = true;
			}
			// Reset so the next gesture starts counting from zero.
			moveX = 0;
			if (!isClick) {
				// With MAX_LEFT 76, a release at 37 closes the switch and one at 38 opens it.
				if (mSlideLeft < MAX_LEFT / 2) {
					mSlideLeft = 2;
					isOpen = false;
				} else {
					mSlideLeft = MAX_LEFT - 2;
					isOpen = true;
				}
				invalidate();
				if (mListener != null) {
					mListener.onCheckChanged(MySwitch.this, isOpen);
				}
			}
			break;
		}
		// Returning the base result lets View turn the lift into a click, which reaches the
		// listener in init after isClick has been set above.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		System.out.println("onMeasure");
		if (!isClick) {
			setMeasuredDimension(mBitmapBg.getWidth(), mBitmapBg.getHeight());
		} else {
			setMeasuredDimension(mBitmapBg.getWidth(), mBitmapBg.getHeight());
		}
	}

	private Bitmap mBitmapRed;

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("onDraw");
		Bitmap bitmap = null;
		if (isOpen) {
			bitmap = mBitmapRed;
			canvas.drawBitmap(bitmap, 0, 0, null);

		} else {
			bitmap = mBitmapBg;
			canvas.drawBitmap(bitmap, 0, 0, null);

		}
	}

	public interface OnChangeListener {
		void onCheckChanged(View v, boolean isChecked);
	}

	public void setOnChangeListener(OnChangeListener l) {
		mListener = l;
	}
}
