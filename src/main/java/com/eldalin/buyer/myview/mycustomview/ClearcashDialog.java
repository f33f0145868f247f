package com.eldalin.buyer.myview.mycustomview;

import android.content.Context;
import android.view.View;

import com.eldalin.buyer.myview.TwoBtnDia;

/**
 * Asks to confirm (clearing the cache): the cancel button only closes, the ok button closes and
 * calls MyOnClick, which may be set after the dialog is shown.
 */
public class ClearcashDialog {
	private MyOnClick myOnClick;

	public void setMyOnClick(MyOnClick myOnClick) {
		this.myOnClick = myOnClick;
	}

	public void showSelectDialog(Context mContext, String msg, String cancel, String ok) {
		final TwoBtnDia dialog = new TwoBtnDia(mContext);
		dialog.tipsTx.setText(msg);
		dialog.leftBtn.setText(cancel);
		dialog.rightBtn.setText(ok);
		dialog.leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (myOnClick != null) {
					myOnClick.myonclick();
				}
			}
		});
		dialog.show();
	}

	public interface MyOnClick {
		void myonclick();
	}
}
