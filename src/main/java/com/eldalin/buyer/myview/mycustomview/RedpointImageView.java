/*
 * An ImageView that draws a filled dot near its bottom-right corner when the count set by setNum
 * is positive; the count itself is not drawn. setNum calls invalidate, so the dot appears or
 * disappears on the next draw.
 */
package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RedpointImageView extends ImageView {

	private float radius;
	private float textSize;
	private int paddingRight;
	private int paddingTop;
	
	private int num = 0;
	
	public RedpointImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RedpointImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RedpointImageView(Context context) {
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
			
			// Integer division runs first, so a 70 px wide view gets radius 10.
			radius = getWidth() / 7;
			if(num < 10){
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
			 
			 // The dot is placed up from the bottom edge and left of the right edge, each by one
			 // radius plus half the right or top padding.
			 canvas.drawCircle(getWidth() - radius - paddingRight/2, getHeight()-radius - paddingTop/2,  radius, p);
			 p.setColor(0xFFFFFFFF);
			 p.setTextSize(textSize);
			
		}
		
	}
	
	

}
