/*
 * An ImageView that draws a numeric badge over its top-right corner whenever the count set by
 * setNum is positive. The badge is a filled circle whose radius is a quarter of the view width,
 * with the number drawn in white inside it. Counts of 99 and above show as 99; a zero or negative
 * count draws only the image.
 */
package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NumImageView extends ImageView {

	private float radius;
	private float textSize;
	private int paddingRight;
	private int paddingTop;
	
	private int num = 0;
	
	public NumImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NumImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumImageView(Context context) {
		super(context);
	}

	public void setNum(int num) {
		this.num = num;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(num > 0){
			
			// Integer division runs before the float conversion, so a 50 px wide view gets radius
			// 12.
			radius = getWidth() / 4;
			if(num < 10){
				// A single digit gets a text size 5 larger than the radius; two digits use the
				// radius itself.
				textSize = radius + 5;
			}else{
				textSize = radius;
			}
			
			paddingRight = getPaddingRight();
			paddingTop = getPaddingTop();
			
			Paint p = new Paint();
			p.setAntiAlias(true);
			 p.setColor(0xffff4444);
			 p.setStyle(Paint.Style.FILL);
			 
			 // The circle sits against the right edge and top, moved inward by half the right and
			 // top padding.
			 canvas.drawCircle(getWidth() - radius - paddingRight/2, paddingTop/2 +radius,  radius, p);
			 p.setColor(0xFFFFFFFF);
			 p.setTextSize(textSize);
			 
			 String sNum = num+"";
			 if(num >= 99){
				 sNum = "99";
			 }
			 
			 if(num < 10){
				 // The text start is shifted left by a quarter of the text size for one digit and
				 // by half for two, so the digits sit roughly centred; the baseline is a third of
				 // the text size below the circle's centre.
				 canvas.drawText(sNum,getWidth() - radius
						 - textSize / 4- paddingRight/2,
						 radius + textSize / 3+paddingTop/2, p);
			 }else{
				 canvas.drawText(sNum,getWidth() - radius
						 - textSize / 2- paddingRight/2,
						 radius + textSize / 3+paddingTop/2, p);
				 
			 }
			
		}
		
	}
	
	

}
