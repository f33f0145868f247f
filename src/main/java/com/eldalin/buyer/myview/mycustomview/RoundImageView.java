package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round picture, the same as CircularImageView (the layouts name both).
 */
public class RoundImageView extends CircularImageView {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
