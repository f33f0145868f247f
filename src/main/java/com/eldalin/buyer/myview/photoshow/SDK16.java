/*
 * Exposes a static postOnAnimation entry point taking a view and a runnable.
 */
package com.eldalin.buyer.myview.photoshow;

import android.view.View;

public class SDK16 {

	public static void postOnAnimation(View view, Runnable r) {
	}
}
