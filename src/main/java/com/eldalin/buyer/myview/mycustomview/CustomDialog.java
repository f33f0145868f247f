/*
 * Shows a small dialog holding one text, anchored to the top-left of the window at a horizontal
 * offset derived from the caller's x value. Tapping the text closes the dialog and then calls the
 * MyOnClick set on this object. The listener field is read only at tap time, so setMyOnClick works
 * before or after showSelectDialog.
 */
package com.eldalin.buyer.myview.mycustomview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tool.LogTool;

public class CustomDialog {
	 private TextView tv_houseState1;
	 private MyOnClick myOnClick;
	 private int  mX;
		public void setMyOnClick(MyOnClick myOnClick){
			this.myOnClick = myOnClick;
		} 	
	 public void showSelectDialog(Context mContext,String houseState1,int X){
			// The x offset is the given value plus 30 pixels and y stays 0; for X = 100 the
			// dialog's left edge sits at 130 from the window's left.
			mX = X+30;
			LogTool.print("CustomDialog", X+"");
			View dialog_custom = View.inflate(mContext, R.layout.dialog_custom, null);
			 tv_houseState1 = (TextView) dialog_custom
					.findViewById(R.id.tv_houseState1);
			tv_houseState1.setText(houseState1);
			final Dialog dialog = new Dialog(mContext, R.style.customDialog);
			dialog.setContentView(dialog_custom);

			Window window = dialog.getWindow();
			// 设置显示位置
			WindowManager.LayoutParams wl = window.getAttributes();
			window.setGravity(Gravity.TOP|Gravity.LEFT);
			wl.x = mX;
			wl.y = 0;
			window.setAttributes(wl);
			window.setBackgroundDrawable(new BitmapDrawable());
			dialog.show();

			tv_houseState1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismissed first, so the callback runs with the dialog already closed.
					dialog.dismiss();
					if(myOnClick!=null){
						myOnClick.myonclick();
					}
				}
			});
		}
	 
	 public interface MyOnClick{
		 void myonclick();
	 }
}
