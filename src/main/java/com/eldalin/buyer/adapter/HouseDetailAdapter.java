/*
 * Shows a house detail screen as one list. Row 0 is a single cached header built from
 * cell_house_intro, with the price, down payment, loan figures and a collapsible description.
 * Every later row is a similar house from samePremis, drawn with cell_hourse. setData swaps the
 * whole HouseDetailData and redraws. The header's expand state lives in SHOW_ALL and is read by
 * setDetailInfo, so it survives rebinds, and the calculate button opens CalculatingFragmentAct
 * with the house's dol value.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.tabfragment.tab51.CalculatingFragmentAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;

public class HouseDetailAdapter extends BaseAdapter {
	private HouseDetailData bufData;
	private Context mContext;
	private View detailCell;
	private DisplayImageOptions imgloadop;
	
	public HouseDetailAdapter(Context context){
		mContext = context;
		imgloadop = AsynImageLoadTool.getOPWithCache(true, context);
	}
	//设置数据
	public void setData(HouseDetailData data){
		bufData = data;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Null data gives one row, the header alone; with three similar houses the count is 4.
		// This is why the similar-house branch of getView can read bufData without a null check.
		if(bufData != null){
			return bufData.samePremis.size()+1;
		}
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * View type ids must lie between 0 and getViewTypeCount()-1; two types make the ListView keep
	 * separate recycle pools, so a header view is never handed to a similar-house row.
	 */
	public final int TYPE_1 = 0;
	public final int TYPE_2 = 1;
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(position == 0){
			return TYPE_1;
		}else{
			return TYPE_2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch(type){
		case TYPE_1:
			// The header is cached in detailCell and returned for row 0 on every call instead of
			// convertView, so one header instance exists per adapter; before data arrives it is
			// returned unbound.
			if(detailCell == null){
				detailCell = View.inflate(mContext, R.layout.cell_house_intro, null);
			}
			if(bufData != null){
				final TextView detailTx = (TextView) detailCell.findViewById(R.id.cell_house_intro_detail);//房源详情
				final Button lookMoreBtn = (Button) detailCell.findViewById(R.id.cell_house_intro_lookMore_btn);//点击查看更多/收起
				TextView payCountTx = (TextView) detailCell.findViewById(R.id.cell_house_intro_pay_count);//参考价格
				TextView firstPayTx = (TextView) detailCell.findViewById(R.id.cell_house_intro_first_pay);//首付
				TextView loanCountTx = (TextView) detailCell.findViewById(R.id.cell_house_intro_loan_count);//贷款总金额
				TextView loanRateTx = (TextView)detailCell.findViewById(R.id.cell_house_intro_loan_rate); //贷款利率
				Button calculateBtn = (Button) detailCell.findViewById(R.id.cell_house_intro_calcute_mine_btn);//计算我的
				
				// rmb may carry decimals. Example: rmb "300" gives down payment 120.0 and loan 180.0.
				double m = Double.parseDouble(bufData.rmb);
				payCountTx.setText("参考价格:"+bufData.rmb+"万人民币");
				// The double passes through its string form into a float, so the shown amount
				// carries float precision; rmb must parse as a number or parseDouble throws before
				// any text is set.
				firstPayTx.setText("首付金额:"+Float.parseFloat(m*0.4+"")+"万(40%)");
				loanCountTx.setText("贷款总金额:"+Float.parseFloat(m*0.6+"")+"万(60%)");
				// The loan rate is fixed text, not taken from the data.
				loanRateTx.setText("贷款利率:4.15%");
				// The label follows SHOW_ALL at bind time so a rebind keeps the state chosen
				// earlier.
				if(SHOW_ALL){
					lookMoreBtn.setText("收起");
				}else{
					lookMoreBtn.setText("点击查看更多");
				}
				setDetailInfo(detailTx,lookMoreBtn);
				// Listeners are set again on every bind and replace the earlier ones; a click
				// flips SHOW_ALL, relabels the button and cuts the text again.
				lookMoreBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						if(SHOW_ALL){
							SHOW_ALL = false;
							lookMoreBtn.setText("点击查看更多");
						}else{
							SHOW_ALL = true;
							lookMoreBtn.setText("收起");
						}
						setDetailInfo(detailTx, lookMoreBtn);
					}
				});
				calculateBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// bufData is read when the click happens, so after setData the button
						// sends the newer house's dol under the extra key CalculatingFragmentAct.
						Intent intent=new Intent(mContext, CalculatingFragmentAct.class);
						intent.putExtra("CalculatingFragmentAct",bufData.dol);
						mContext.startActivity(intent);
						
					}
				});
			}
			return detailCell;
		case TYPE_2:
			
		//相似的房源
			SameHouseHolder holder;
			if(convertView == null){
				convertView = View.inflate(mContext, R.layout.cell_hourse, null);
				holder = new SameHouseHolder();
				holder.imgView = (ImageView) convertView.findViewById(R.id.cell_hourse_img);//图片
				holder.titleTx = (TextView) convertView.findViewById(R.id.cell_hourse_title);//标题
				holder.addressTx = (TextView) convertView.findViewById(R.id.cell_hourse_address);
				holder.styleTx = (TextView) convertView.findViewById(R.id.cell_hourse_category);
				holder.areaTx = (TextView) convertView.findViewById(R.id.cell_hourse_area);//面积
				holder.rmbTx = (TextView) convertView.findViewById(R.id.cell_hourse_rmb);//人民币
				holder.dolTx = (TextView) convertView.findViewById(R.id.cell_hourse_dol);//美刀
				holder.unitTx = (TextView) convertView.findViewById(R.id.cell_house_dol_unit);//美刀单位
				holder.markCountTx = (TextView) convertView.findViewById(R.id.cell_hourse_attention);//图片-标签-数目
				convertView.setTag(holder);
			}
			else {
				holder = (SameHouseHolder) convertView.getTag();
			}
			// Positions are shifted by one for the header: position 1 maps to samePremis index 0.
			House item = bufData.samePremis.get(position-1);
			// Loaded without a listener, so failed images in these rows are not requested again.
			ImageLoader.getInstance().displayImage(item.listImgUrl, holder.imgView, imgloadop);

			holder.titleTx.setText(item.title);
			holder.addressTx.setText(item.address);
			holder.styleTx.setText(item.category);
			holder.areaTx.setText(item.area);
			holder.unitTx.setText(item.dolUnit);
			holder.rmbTx.setText(item.rmb);
			holder.dolTx.setText(item.dol);
			holder.unitTx.setTag(item.dolUnit);
			holder.markCountTx.setText(item.attention);
			break;
		}
		return convertView;
	}
	
	//根据展开/收缩设置房源描述
	private boolean SHOW_ALL;
	/**
	 * Texts of up to 100 characters are shown whole and the button is GONE. A 150-character text
	 * shows its first 100 characters plus ...... while collapsed and all 150 when SHOW_ALL is
	 * true, with the button VISIBLE. detailInfo must be non-null.
	 */
	private void setDetailInfo(TextView textView,Button btn){
		int showLen = 100;
		if(bufData.detailInfo.length() <= showLen){
			btn.setVisibility(View.GONE);
			textView.setText(bufData.detailInfo);
		}else{
			btn.setVisibility(View.VISIBLE);
			if(!SHOW_ALL){
				textView.setText(bufData.detailInfo.substring(0,showLen)+"......");
			}else{
				textView.setText(bufData.detailInfo);
			}
		}
	}
	
	static class SameHouseHolder{
		TextView titleTx,addressTx,areaTx,rmbTx,dolTx,unitTx,styleTx,markCountTx;
		ImageView imgView;
	}
	
}
