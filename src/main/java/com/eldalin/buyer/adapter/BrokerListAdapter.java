/*
 * Shows brokers in a list, each row with a photo, address, like count, name, a row of filled stars
 * and a nested list of that broker's houses loaded over the network. changeData replaces the
 * backing list, addData appends to it, and both redraw the list. getView binds the broker fields,
 * clears the row's house container and calls addLinelayout. addLinelayout asks a lazily created
 * BrokerDm for page 1 of the broker's detail and inflates one cell_hourse1 view for each returned
 * House. A token tag on the container drops late replies for recycled rows, and a house whose dol
 * is "0" removes its broker from the list.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.BrokerDm;
import com.eldalin.buyer.myview.mycustomview.RoundImageView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Broker;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.tabfragment.tab1.BrokerStoreAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.Device;

import java.util.ArrayList;

/**
 * 经纪人列表
 * 
 */
public class BrokerListAdapter extends BaseAdapter {
	private DisplayImageOptions imgloadop;
	private ArrayList<Broker> bufData = new ArrayList<Broker>();
	private Context mContext;
	protected BrokerDm dm;
	public BrokerListAdapter(Context context) {
		mContext = context;
		imgloadop = AsynImageLoadTool.getOPWithCache(true, mContext);
	}

	/**
	 * The adapter keeps the passed list itself, so later addData calls append into that same
	 * caller-owned list.
	 */
	public void changeData(ArrayList<Broker> bufData) {
		this.bufData = null;
		this.bufData = bufData;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<Broker> bufDataAdd) {
		bufData.addAll(bufDataAdd);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bufData.size();
    }

	@Override
	public Broker getItem(int position) {
		return bufData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}




	@Override
	public View getView(final int position, View contextview, ViewGroup arg2) {
		ViewHolder holder = new ViewHolder();

		if (contextview == null) {
			contextview = View.inflate(mContext, R.layout.cell_broker, null);
			holder.addressTx = (TextView) contextview.findViewById(R.id.cell_broker_address);
			holder.zanCountTx = (TextView) contextview.findViewById(R.id.cell_broker_zan);
			holder.imgView = (RoundImageView) contextview.findViewById(R.id.cell_broker_img);
			holder.tv_more= (TextView) contextview.findViewById(R.id.tv_more);
			holder.ll_addview= (LinearLayout) contextview.findViewById(R.id.ll_addview);
			holder.cell_broker_title= (TextView) contextview.findViewById(R.id.cell_broker_title);
			holder.view_broker_store_start_lay= (LinearLayout) contextview.findViewById(R.id.view_broker_store_start_lay);

			contextview.findViewById(R.id.cell_broker_press_lay).setBackgroundResource(R.drawable.selector_menu_cell1);
			contextview.setTag(holder);
		} else {
			holder = (ViewHolder) contextview.getTag();
		}

		final Broker b = bufData.get(position);
		ImageLoader.getInstance().displayImage(b.imgUrl, holder.imgView, imgloadop);
		holder.addressTx.setText(b.adress);
		holder.zanCountTx.setText(b.zanCount);
		holder.cell_broker_title.setText(b.name);
		setStar(b.rate,holder.view_broker_store_start_lay);
		holder.tv_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, BrokerStoreAct.class);
				intent.putExtra("BrokerStoreAct", b);
				mContext.startActivity(intent);
			}
		});
		// One BrokerDm is made on the first bind and shared by every later row's request.
		if (dm==null) {
			dm = new BrokerDm(mContext);
		}

		// Clearing first matters because a recycled row still holds the previous broker's house
		// views; this broker's houses arrive later through addLinelayout.
		if (holder.ll_addview!=null) {
			holder.ll_addview.removeAllViews();
		}
		
		addLinelayout(dm, holder.ll_addview, b.brokerId,1,position);
		return contextview;
	}
	//设置星级
	public void setStar(int star_num,LinearLayout linearLayout){
		if (linearLayout!=null) {
			linearLayout.removeAllViews();
		}
		for (int i=0;i<star_num;i++){
			ImageView img_star=new ImageView(mContext);
			img_star.setBackgroundResource(R.drawable.icon_star_fill);
			LinearLayout.LayoutParams mLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			mLayoutParams.rightMargin= Device.dip2px(3);
			img_star.setLayoutParams(mLayoutParams);
			linearLayout.addView(img_star);
		}
	}
	static class ViewHolder {
		TextView zanCountTx;
		TextView addressTx;
		TextView tv_more;
		TextView cell_broker_title;
		RoundImageView imgView;
		LinearLayout ll_addview;
		LinearLayout view_broker_store_start_lay;
	}

	/**
	 * Fetches the broker's houses asynchronously and appends one row per house to ll_addview. A
	 * fresh token stored in the container's tag marks this request, and if the row is rebound
	 * before the reply arrives, the new bind replaces the tag and the stale reply is discarded.
	 */
	public void addLinelayout(BrokerDm dm, final LinearLayout ll_addview,final int brokerId,int page,final int position){
		final Object token = new Object();
		ll_addview.setTag(token);
		// The broker is captured now by position, so a later removal targets this object even if
		// positions shift before the reply.
		final Broker broker = bufData.get(position);
		dm.refreshBrokerDetailData(brokerId, page, new RequestCallback() {
					
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ResponseMod mode) {
						if (ll_addview.getTag() != token) {
							return;
						}
						// The reply's data is taken as an ArrayList of House without a type check.
						final ArrayList<House> data = (ArrayList<House>) mode.getDataMod();
						for (int i = 0; i < data.size(); i++) {
							View contextview =View.inflate(mContext, R.layout.cell_hourse1, null);
							RelativeLayout hourse_item = (RelativeLayout) contextview.findViewById(R.id.Rl_item);
							final ImageView img = (ImageView) contextview.findViewById(R.id.cell_hourse_img);
							final TextView category = (TextView) contextview.findViewById(R.id.cell_hourse_category);
							final TextView area = (TextView) contextview.findViewById(R.id.cell_hourse_area);
							final TextView dol = (TextView) contextview.findViewById(R.id.cell_hourse_dol);
							final TextView rmb = (TextView) contextview.findViewById(R.id.cell_hourse_rmb);
							final LinearLayout ll_back = (LinearLayout) contextview.findViewById(R.id.ll_back);
							final House hourse = data.get(i);
							ImageLoader.getInstance().displayImage(hourse.listImgUrl, img, imgloadop);
							category.setText(hourse.category);
							area.setText(hourse.area + "㎡");
							rmb.setText(hourse.rmb);
							// A dol of "0" removes the whole broker from the list, where
							// ArrayList.remove drops the first equal element, and redraws.
							// Returning stops adding that broker's remaining houses, and houses
							// already added stay only until the redraw rebinds the row.
							if(hourse.dol.equals("0")){
								bufData.remove(broker);
								notifyDataSetChanged();
								return;
							}
							ll_back.setVisibility(View.VISIBLE);
							dol.setText(hourse.dol);
							
							if (hourse.area.equals("null-null㎡")) {
								area.setVisibility(View.GONE);
							}
							// The loop index is copied into a final local so the listener reads
							// the house it was built for.
							final int finalI = i;
							hourse_item.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									// Premises open PremisesDetailAct, and other houses open
									// OldHouseDetailAct with the price in doltag; the flags are
									// put as the strings "false" and "1", not as booleans.
									if (data.get(finalI).isPremisses) {
										Intent intent = new Intent(mContext, PremisesDetailAct.class);
										intent.putExtra("idtag", data.get(finalI).hourseId);
										intent.putExtra("category", "1");
										intent.putExtra("isshowbt", "false");
										mContext.startActivity(intent);
									} else {
										Intent intent = new Intent(mContext, OldHouseDetailAct.class);
										intent.putExtra("idtag", data.get(finalI).hourseId);
										intent.putExtra("doltag", data.get(finalI).dol);
										intent.putExtra("isduli", "false");
										intent.putExtra("isshowbt","false");
										mContext.startActivity(intent);
									}
								}
							});
							
							ll_addview.addView(contextview);
						}
					}

					// Errors and failures add nothing, so the container stays empty after getView
					// cleared it.
					@Override
					public void onNetError(ResponseMod mode) {

					}

					@Override
					public void onFail(ResponseMod mode) {

					}
				});

	}


}
