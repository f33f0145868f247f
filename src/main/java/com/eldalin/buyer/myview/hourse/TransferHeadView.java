/*
 * Header for an order view: setData fills in the order code, the state text and a countdown to
 * order.clockFinishTime, shown as the days, hours and minutes remaining. The three TextViews are
 * public and exist only once initView has inflated view_transfer_head.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.Order;

import java.util.Date;

public class TransferHeadView extends RelativeLayout{

	public TextView timeTx, codeTx, stateTx;
	
	public TransferHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public TransferHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TransferHeadView(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){

		View.inflate(getContext(), R.layout.view_transfer_head, this);
		timeTx = (TextView) findViewById(R.id.view_transfer_head_time_tx);
		codeTx = (TextView) findViewById(R.id.view_transfer_head_code_tx);
		stateTx = (TextView) findViewById(R.id.view_transfer_head_state_tx);
	}
	
	public void setData(Order order) {
		codeTx.setText("订单编号:"+order.orderCode);
		stateTx.setText(order.state);
		
		String endTime = order.clockFinishTime;
		// The finish time is parsed by java.util.Date's string constructor, then it and the
		// current time are both cut to whole seconds.
		Date d = new Date(endTime);
		long t = d.getTime()/1000;
		long now = System.currentTimeMillis()/1000;
		
		long count = t - now;
		
		// Integer division splits the seconds: 90061 s gives 1 day, 1 hour and 1 minute, and the
		// leftover second is dropped.
		long day = count/(3600*24);
		long hour = (count - day*3600*24)/(3600);
		long min = (count - day*3600*24 - hour*3600)/60;
		timeTx.setText("还剩"+day+"天"+hour+"小时"+min+"分");
	}
}
