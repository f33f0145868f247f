/*
 * Every constructor inflates the rent header layout and finds a price text and two buttons. These
 * are exposed as public fields, so the owning screen sets the text and click handlers directly; no
 * data is bound here.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;

public class RentHeadView extends LinearLayout {
	public Button btn1,btn2;
	public TextView dolTx;

	public RentHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RentHeadView(Context context) {
		super(context);
		initView();
	}

	public RentHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	public void initView(){
		View.inflate(getContext(), R.layout.view_rent_head, this);
		dolTx=(TextView) findViewById(R.id.view_rent_head_dol_tx);
		btn1=(Button)findViewById(R.id.view_rent_head_btn1);
		btn2=(Button)findViewById(R.id.view_rent_head_btn2);
	}


}
