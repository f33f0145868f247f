/*
 * A themed Dialog that can take its content from a layout resource when it is first created.
 */
package com.eldalin.buyer.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class IOSDialog extends Dialog {
	
	private Context context;
	
	private int resId;

	public IOSDialog(Context context, int theme) {
		this(context,theme,0);
	}
	
	public IOSDialog(Context context, int theme,int resId) {
		super(context, theme);
		this.context=context;
		this.resId=resId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A resId of 0, which the two-argument constructor passes, skips setContentView and leaves
		// the content for the caller to set.
		if (resId != 0) {
			setContentView(resId);
		}
	}
}
