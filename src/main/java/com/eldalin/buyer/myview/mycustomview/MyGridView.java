/*
 * A GridView that measures itself at the full height of its content instead of scrolling, for use
 * inside another scrolling container. It can also report a finger lifted over empty grid space,
 * where no item lies, to OnTouchInvalidPositionListener, whose return value becomes the touch
 * result.
 */
package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

	private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	    // 展开全部内容，不在内部滚动
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
	    super.onMeasure(widthMeasureSpec, expandSpec); 
	} 

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (onTouchInvalidPositionListener != null) {
			if (!isEnabled()) {
				// A disabled view that is clickable still consumes the touch
				// events, it just doesn't respond to them.
				return isClickable() || isLongClickable();
			}

			final int motionPosition = pointToPosition((int) event.getX(),
					(int) event.getY());
			// Only a lift outside every item goes to the listener, so motionPosition is
			// INVALID_POSITION there; the base handling still runs first so the grid finishes its
			// own touch state.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& motionPosition == INVALID_POSITION) {
				super.onTouchEvent(event);
				return onTouchInvalidPositionListener
						.onTouchInvalidPosition(motionPosition);
			}
		}

		// Without a listener, or for any other event, the grid behaves like a plain GridView.
		return super.onTouchEvent(event);
	}

	public void setOnTouchInvalidPositionListener(
			OnTouchInvalidPositionListener listener) {
		onTouchInvalidPositionListener = listener;
	}


	public interface OnTouchInvalidPositionListener {
		boolean onTouchInvalidPosition(int motionEvent);
	}

}
