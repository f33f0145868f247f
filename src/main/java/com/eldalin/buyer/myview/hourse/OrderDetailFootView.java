/*
 * Shows one Order at the foot of an order detail screen: company, state, house name, address,
 * prices, detail text and an image loaded with Universal Image Loader. Every constructor inflates
 * the layout and makes this view the click listener of both tappable areas, so setData only copies
 * fields. onClick then either opens the dialer with a fixed number or opens a house detail screen
 * chosen by the order's type.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.Order;
import com.eldalin.buyer.tabfragment.tab1.HouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;

public class OrderDetailFootView extends RelativeLayout implements View.OnClickListener{
	private View  houseLay,callLay;
	public TextView     titleTx,addressTx,dolTx,rmbTx,detailTx,companyTx,stateTx;
	public ImageView  imgView;
	/**
	 * Stored by setData and read in onClick, so the house area depends on setData having run
	 * before it is tapped.
	 */
	private Order order;
	public OrderDetailFootView(Context context, AttributeSet attr) {
		super(context, attr);
		initView();
	}
	
	public OrderDetailFootView(Context context, AttributeSet attr, int style) {
		super(context, attr, style);
		initView();
	}

	public OrderDetailFootView(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
		View.inflate(getContext(), R.layout.view_order_detail_foot, this);
		companyTx=(TextView) findViewById(R.id.view_order_detail_foot_company);
		stateTx=(TextView) findViewById(R.id.view_order_detail_foot_state);
		titleTx=(TextView) findViewById(R.id.cell_house_order_houseName);
		addressTx=(TextView) findViewById(R.id.cell_house_order_address);
		dolTx=(TextView) findViewById(R.id.cell_house_order_dol);
		rmbTx=(TextView) findViewById(R.id.cell_house_order_rmb);
		houseLay=  findViewById(R.id.view_order_detail_foot_house_lay);
		callLay=   findViewById(R.id.view_order_detail_foot_call);
		houseLay.setOnClickListener(this);
		callLay.setOnClickListener(this);
		imgView=(ImageView)findViewById(R.id.cell_house_order_img);
		detailTx=(TextView) findViewById(R.id.view_order_detail_foot_detail);
	}
	public void setData(Order order){
		this.order=order;
		companyTx.setText(order.company);
		stateTx.setText(order.state);
		titleTx.setText(order.title);
		addressTx.setText(order.address);
		dolTx.setText(order.dol);
		rmbTx.setText(order.rmb);
		detailTx.setText(order.detail);
		ImageLoader.getInstance().displayImage(order.imgUrl, imgView,
				AsynImageLoadTool.getOPWithCache(true, getContext()));
	}

	@Override
	public void onClick(View v) {
		if(v==callLay){
			// The dial action only puts the number into the dialer; the user still has to place
			// the call.
			Intent intent=new Intent("android.intent.action.DIAL");
			intent.setData(Uri.parse("tel:4000000000"));
			getContext().startActivity(intent);

		}else if(v==houseLay){
				// orderType 2 opens HouseDetailAct with the id only; 0 opens OldHouseDetailAct
				// with the id, the dollar price and two flags sent as the text "false"; any other
				// type does nothing on tap.
				if(order.orderType==2){
					Intent intent=new Intent(getContext(),HouseDetailAct.class);
					// The id is turned into a String extra by concatenation, so the receiving
					// screen reads it as text.
					intent.putExtra("idtag", order.houseId+"");
					getContext().startActivity(intent);
				}else if(order.orderType==0){
					Intent intent=new Intent(getContext(),OldHouseDetailAct.class);
					intent.putExtra("idtag", order.houseId+"");
					intent.putExtra("doltag", order.dol);
					intent.putExtra("isduli", "false");
					intent.putExtra("isshowbt", "false");
					getContext().startActivity(intent);
				}

		}
		
	}

}
