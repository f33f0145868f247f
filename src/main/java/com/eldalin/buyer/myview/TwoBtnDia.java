/*
 * Builds a dialog with no title entirely in code: a white panel with rounded corners, 280dp wide,
 * holding a centred message, a one-pixel rule, and a row of two equal-width buttons split by a
 * one-pixel divider.
 */
package com.eldalin.buyer.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.tool.Device;

/**
 * A message and two buttons side by side (left, a divider line, right). The views are public: the
 * caller sets their texts and clicks, and hides leftBtn and line to leave one button.
 */
public class TwoBtnDia extends Dialog {

	public TextView tipsTx;
	public Button leftBtn;
	public Button rightBtn;
	public View line;

	public TwoBtnDia(Context context) {
		super(context);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = Device.dip2px(20);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(Device.dip2px(8));
		root.setBackground(bg);

		tipsTx = new TextView(context);
		tipsTx.setGravity(Gravity.CENTER);
		tipsTx.setTextSize(16);
		tipsTx.setTextColor(Color.DKGRAY);
		// Top and bottom padding is 1.5 times the side padding in whole pixels: a pad of 55 gives
		// 82.
		tipsTx.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
		root.addView(tipsTx, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		View hLine = new View(context);
		hLine.setBackgroundColor(Color.LTGRAY);
		root.addView(hLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		LinearLayout btns = new LinearLayout(context);
		leftBtn = button(context, Color.GRAY);
		rightBtn = button(context, 0xff2196f3);
		line = new View(context);
		line.setBackgroundColor(Color.LTGRAY);
		// Width 0 with weight 1 splits the row between the visible buttons; with leftBtn and line
		// GONE, rightBtn fills the row.
		btns.addView(leftBtn, new LinearLayout.LayoutParams(0, Device.dip2px(48), 1));
		btns.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		btns.addView(rightBtn, new LinearLayout.LayoutParams(0, Device.dip2px(48), 1));
		root.addView(btns);

		setContentView(root, new ViewGroup.LayoutParams(Device.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
		// A transparent window background leaves only the rounded panel visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * A transparent background drops the default button look, so each button shows as coloured
	 * text on the panel.
	 */
	private static Button button(Context context, int color) {
		Button b = new Button(context);
		b.setBackgroundColor(Color.TRANSPARENT);
		b.setTextColor(color);
		b.setTextSize(16);
		return b;
	}
}
