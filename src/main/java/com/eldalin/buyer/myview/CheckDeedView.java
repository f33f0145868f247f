/*
 * Wraps a full-screen popup sheet with a title, tip text, link and two buttons, whose views are
 * public so callers can fill them in and attach listeners. The constructor inflates the layout
 * once and builds a focusable PopupWindow around it. showAct closes any open sheet, fades in the
 * dimmed backdrop and slides the sheet up. A tap on the backdrop or a call to disPop closes it.
 */
package com.eldalin.buyer.myview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.eldalin.buyer.R;

public class CheckDeedView {
	protected Context mContext;

	protected LayoutInflater inflater;

	protected PopupWindow mPop;
	
	private View mainView;
	
	public Button leftBtn,rightBtn;
	
	public TextView titleTx;
	
	public TextView tipTx;
	
	public TextView link;
	
	private View backView;

	public CheckDeedView(Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout root's own size params are not applied, so the
		// PopupWindow's MATCH_PARENT size decides the extent.
		View view = inflater.inflate(R.layout.check_deed_view_sheet, null,
				false);
		mainView=view.findViewById(R.id.pop_layout);
		leftBtn=(Button)view.findViewById(R.id.check_deed_view_sheet_left_btn);
		rightBtn=(Button)view.findViewById(R.id.check_deed_view_sheet_right_btn);
		titleTx=(TextView) view
				.findViewById(R.id.check_deed_view_sheet_title);
		tipTx=(TextView)view.findViewById(R.id.check_deed_view_sheet_tip);
		link=(TextView)view.findViewById(R.id.check_deed_view_sheet_link);
		mPop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT,true);

		mPop.setBackgroundDrawable(new BitmapDrawable());
		mPop.setFocusable(true);
		mPop.setAnimationStyle(android.R.style.Animation_Toast);
	
		backView=view.findViewById(R.id.check_deed_view_sheet_blackView);
		// 0.6 is also the end value of the fade in showAct, so the backdrop looks the same before
		// and after the first animation.
		backView.setAlpha(0.6f);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disPop();
			}
		});
	}
	
	public boolean isShow(){
		return mPop.isShowing();
	}

	public void disPop() {
		// A hidden popup makes this a no-op, which lets showAct call it unconditionally before
		// showing again.
		if (mPop != null && mPop.isShowing()) {
			mPop.dismiss();
		}
	}
	
	public void showAct(final Activity a){
		disPop();
		
		// The backdrop alpha goes from 0 to 0.6 over 1000 ms. It starts just before the popup
		// appears, so the fade begins with it.
		ObjectAnimator oa=ObjectAnimator.ofFloat(backView, "alpha", new float[]{0f,0.6f});
		oa.setDuration(1000);
		oa.start();
		
		mPop.showAtLocation(a.getWindow().getDecorView()
				.<View>findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
		// The content slides up from 350 px below its resting place to 0 in 300 ms, so it settles
		// well before the 1000 ms backdrop fade ends.
		ObjectAnimator.ofFloat(mainView, "translationY", new float[]{350f,0f}).setDuration(300).start();
	}
	
	
}
