/*
 * A panel that shows a loading, network-error or no-data state with an icon, a message and a
 * button; it stays hidden until setState shows it. For each state constant, setState picks the
 * icon, the text and the button visibility, and starts or stops the frame animation on loadingBar.
 * The overload that takes text applies the state first and then replaces its default message.
 * Values other than the four constants change nothing.
 */
package com.eldalin.buyer.myview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;

public class LoadingLayout extends LinearLayout {

	private AnimationDrawable animationDrawable;

	public ImageView loadingBar;
	public TextView loadingText;
	public Button loadingButton;
	

	/**
	 * These are the values accepted by setState.
	 */
	public static final int STATE_NORMAL = 0;//正常
	public static final int STATE_LOADING = 1;//正在加载
	public static final int STATE_NETWORK = 2;//网络异常
	public static final int STATE_NODATA = 3;//没有数据

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadingLayout(Context context) {
		super(context);
		init();
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	private void init() {
		inflate(getContext(), R.layout.loading_area, this);
		loadingBar = (ImageView) findViewById(R.id.loading_bar_bar);
		loadingText = (TextView) findViewById(R.id.loading_text);
		loadingButton=(Button)findViewById(R.id.loading_btn);
		// 刚开始应该是隐藏
		setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		return super.onInterceptHoverEvent(event);
	}
	
	public void setState(int state,String text) {
		// Every state except STATE_NORMAL writes its own default message, so the custom text must
		// be set afterwards to last.
		setState(state);
		loadingText.setText(text);
	}

	public void setState(int state) {
		switch (state) {
		case STATE_NORMAL:
			stopAnimation();
			setVisibility(View.GONE);
			break;
		case STATE_LOADING:
			// This is set before startAnimation so that the cast there finds the animation
			// drawable.
			loadingBar.setImageResource(R.drawable.animation_run);
			setVisibility(View.VISIBLE);
			startAnimation();
			loadingText.setText(R.string.more_loading);
			loadingButton.setVisibility(View.GONE);
			break;
		case STATE_NETWORK:
			// The icon is made visible here because an earlier NORMAL or NODATA state hides it
			// through stopAnimation, and the retry button is shown only in this state.
			loadingBar.setImageResource(R.drawable.wifi);
			loadingBar.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
			loadingText.setText(R.string.more_network);
			loadingButton.setVisibility(View.VISIBLE);
			break;
		// The current drawable is kept but loadingBar is hidden through stopAnimation, so only the
		// text shows.
		case STATE_NODATA:
			setVisibility(View.VISIBLE);
			stopAnimation();
			loadingText.setText(R.string.more_nodata);
			loadingButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * startAnimation casts loadingBar's current drawable to AnimationDrawable, so it must hold one
	 * when it runs.
	 */
	private void startAnimation() {
		animationDrawable = (AnimationDrawable) loadingBar.getDrawable();
		animationDrawable.start();
		loadingBar.setVisibility(View.VISIBLE);
	}

	private void stopAnimation() {
		// The type check lets this run safely after an image such as wifi has replaced the
		// animation drawable.
		if (loadingBar.getDrawable() instanceof AnimationDrawable) {
			animationDrawable = (AnimationDrawable) loadingBar.getDrawable();
			animationDrawable.stop();
		}
		loadingBar.setVisibility(View.GONE);
	}
}
