/*
 * A custom view that draws an animated loading bar: a striped bitmap scrolls sideways under a
 * frame built from three slices of a second bitmap. start runs a background thread that steps
 * CurrentPin every Speed ms and requests a redraw, and onDraw turns CurrentPin into an offset
 * within the stripe bitmap. stop hides the view and clears blinker, which ends the loop. release
 * recycles the bitmaps, after which onDraw returns without drawing.
 */
package com.eldalin.buyer.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tool.Device;

public class LoadingBar extends View{
	
	int width=0;
	int LRPading=Device.dip2px(9f);
	int height=Device.dip2px(18f);
	
	Bitmap NodeLeft=null;
	Bitmap NodeRight=null;
	Bitmap NodeCenter=null;
	
	Bitmap Bar=null;
	
	int OnePinSet=10;
	int CurrentPin=0;
	int Speed=35;
	
	int nWidth=Device.dip2px(19f);
	
	public Boolean run=true;

	/**
	 * The worker checks this on every pass and exits once it no longer points to itself; volatile
	 * makes the write in stop visible to that thread.
	 */
	private volatile Thread blinker;
	
	public LoadingBar(Context context) {
		super(context);
		init(Device.dip2px(200f));
	}
	
	public LoadingBar(Context context,int width) {
		super(context);
		init(width);
	}

	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(Device.dip2px(200f));
	}

	public void start(){
		setVisibility(View.VISIBLE);
		// A live worker is already animating, so a repeat call only makes the view visible again.
		if (blinker!=null && blinker.isAlive()) {
			return;
		}
		Thread worker=new Thread(){
			public void run() {
				Thread thisThread = Thread.currentThread();
		        while (blinker==thisThread) {
		            try {
						Thread.sleep(Speed);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		            // Counts down and wraps: with OnePinSet 10 the values run 10, 9, ..., 1, 10,
		            // one step every Speed (35) ms.
		            CurrentPin--;
		            if(CurrentPin<=0)CurrentPin=OnePinSet;
		            // postInvalidate is used because this runs off the UI thread.
		            postInvalidate();
		        }
			};
		};
		blinker=worker;
		worker.start();
	}
	
	public void stop(){
		setVisibility(View.GONE);
        blinker = null;
	}
	

	public void init(int width){
		this.width=width;
		setLayoutParams(new LinearLayout.LayoutParams(this.width, height));
		
		Bitmap b=BitmapFactory.decodeResource(getContext().getResources(), R.drawable.loding_out);
		
		// Each edge slice is 10% of the source width; for example, a 200 px image gives 20 px left
		// and right slices and a 160 px middle.
		LRPading=(int)(b.getWidth()*0.1f);
		
		NodeLeft=Bitmap.createBitmap(b, 0, 0, LRPading, b.getHeight());
		NodeRight=Bitmap.createBitmap(b, b.getWidth()-LRPading, 0, LRPading, b.getHeight());
		NodeCenter=Bitmap.createBitmap(b, LRPading, 0, b.getWidth()-LRPading*2, b.getHeight());
		
		b.recycle();
		
		Bar=BitmapFactory.decodeResource(getContext().getResources(), R.drawable.loding_bar);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(NodeLeft==null || NodeCenter==null || NodeRight==null)return;
		super.onDraw(canvas);
		
		// Tiles are laid from right to left, starting 10 dp past the right edge, until the left
		// edge passes 0, so partial tiles cover both ends.
		int ltoX=width+Device.dip2px(10f);
		
		do {
			// Each tile shows half of the bar bitmap, shifted by CurrentPin steps of a tenth of
			// that half. For a 200 px bar, get is 10, so CurrentPin 4 samples x from 40 to 140.
			int get=Bar.getWidth()/2/OnePinSet;
			int hx=CurrentPin*get;
			Rect rsrc=new Rect(hx, 0, Bar.getWidth()/2+hx, height);
			Rect rdrc=new Rect(ltoX-nWidth, 0, ltoX, height);
			canvas.drawBitmap(Bar, rsrc, rdrc, null);
			ltoX=ltoX-nWidth;
		} while (ltoX>=0);

		
		Rect srcrc=new Rect(0, 0, NodeLeft.getWidth(), NodeLeft.getHeight());
		// The frame is stretched onto fixed 9 dp ends and a middle that fills the rest of width,
		// whatever the pixel sizes of the slices.
		Rect dstrc=new Rect(0, 0, Device.dip2px(9f), height);
		canvas.drawBitmap(NodeLeft, srcrc, dstrc, null);
		
		srcrc=new Rect(0, 0, NodeCenter.getWidth(), NodeCenter.getHeight());
		dstrc=new Rect(Device.dip2px(9f), 0, width-Device.dip2px(9f), height);
		canvas.drawBitmap(NodeCenter, srcrc, dstrc, null);
		
		srcrc=new Rect(0, 0, NodeRight.getWidth(), NodeRight.getHeight());
		dstrc=new Rect(width-Device.dip2px(9f), 0, width, height);
		canvas.drawBitmap(NodeRight, srcrc, dstrc, null);
		
	}
	
	public void release(){
		if(NodeLeft!=null)
		{
			NodeLeft.recycle();
			NodeLeft=null;
		}
		if(NodeRight!=null)
		{
			NodeRight.recycle();
			NodeRight=null;
		}
		if(NodeCenter!=null)
		{
			NodeCenter.recycle();
			NodeCenter=null;
		}
		if(Bar!=null)
		{
			Bar.recycle();
			Bar=null;
		}
	}
	
	
	
}
