/*
 * A three-tab bar: the inflated layout supplies a RadioGroup of buttons and an indicator image
 * whose width is set to one third of the screen width. Each button's click listener slides the
 * indicator with a 100 ms linear translation from its last x offset to index × width. It then
 * reports the tab to tabLis as a 1-based number chosen by the button's id. setSelected drives the
 * same path by simulating a click, so code and touch selection behave alike.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tool.Device;

// 3个tab切换
public class SectionThreeBtn extends RelativeLayout{

	public RadioGroup radioGroup;
	private ImageView iv_nav_indicator;
	/**
	 * Set in initView to one third of Device.getWwidth; also the step between tab positions.
	 */
	private int indicatorWidth;//游标宽度
	/**
	 * Offset where the last animation left the indicator; starts at 0 for the first tab and is the
	 * start point of the next animation.
	 */
	private int currentIndicatorLeftXpos = 0;// 游标当前的X位置
	/**
	 * Receives 1, 2 or 3 only when the selected tab actually changes; may stay null.
	 */
	public TabSelectedIndex tabLis;
	
	public SectionThreeBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public SectionThreeBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SectionThreeBtn(Context context) {
		super(context);
		initView();
	}

	/**
	 * Takes a 1-based tab number, so setSelected(2) clicks child 1; choosing the tab already under
	 * the indicator does nothing, so no callback fires.
	 */
	public void setSelected(int i){
		radioGroup.getChildAt(i-1).performClick();
	}
	
	public void initView() {

		inflate(getContext(), R.layout.section_three_btn, this);
		radioGroup = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		indicatorWidth = Device.getWwidth(getContext()) / 3;
		LayoutParams cursor_Params = (LayoutParams) iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 根据屏幕宽度分成3列，设置iv_nav_indicator宽度
		iv_nav_indicator.setLayoutParams(cursor_Params);
		
		int count = radioGroup.getChildCount();
		for(int i = 0;i<count;i++){
			RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
			rb.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Example: with a 1080 px screen the width is 360, so the third button (index
					// 2) targets 720.
					int targetLeft = radioGroup.indexOfChild(v) * indicatorWidth;
					if(targetLeft != currentIndicatorLeftXpos){
						
						TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeftXpos, targetLeft, 0, 0);//定义动画
				        animation.setInterpolator(new LinearInterpolator());
				        animation.setDuration(100);
				        // fillAfter keeps the indicator drawn at the target after the animation
				        // ends, because the translation does not move its layout position.
				        animation.setFillAfter(true);
				        iv_nav_indicator.startAnimation(animation);
						
						// Stored after starting the animation, because the next click animates
						// from this value.
						currentIndicatorLeftXpos = targetLeft;
						if(tabLis!=null){
							if(v.getId() == R.id.view_house_head_rad1){
								tabLis.tableSelectedIndex(1);
							}else if(v.getId() == R.id.view_house_head_rad2){
								tabLis.tableSelectedIndex(2);
							}else if(v.getId() == R.id.view_house_head_rad3){
								tabLis.tableSelectedIndex(3);
							}
						}
					}
				}
			});
		}
	}
	
	public interface TabSelectedIndex{
		void tableSelectedIndex(int index);
	}

}
