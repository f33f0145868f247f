/*
 * Binds a list of House records to rows built from the cell_hourse layout for a ListView. Callers
 * replace the list with changeData or append to it with addData, and each call triggers a redraw.
 * getView reuses row views through a ViewHolder stored as the row tag, fills in the texts, and
 * hides the price and area blocks for placeholder values. It also starts an asynchronous image
 * load with the adapter itself as listener, and onLoadingFailed requests the image once more when
 * the failure is an IO error.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;

public class HourseListAdapter extends BaseAdapter implements ImageLoadingListener {
	private Context mContext;
	/**
	 * Starts as an empty list so getCount returns 0 before any data arrives.
	 */
	private ArrayList<House> bufData = new ArrayList<House>();
	/**
	 * Display options from AsynImageLoadTool, built once per adapter and shared by every row load
	 * and by the second request in onLoadingFailed.
	 */
	private DisplayImageOptions imgloadop;
	
	public HourseListAdapter(Context context){
		mContext = context;
		imgloadop = AsynImageLoadTool.getOPWithCache(true, context);
	}
	
	//改变数据
	public void changeData(ArrayList<House>bufData){
		this.bufData = null;
		this.bufData = bufData;
		this.notifyDataSetChanged();
	}
	
	//增加数据
	public void addData(ArrayList<House>bufData){
		this.bufData.addAll(bufData);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return bufData.size();
	}

	@Override
	public House getItem(int position) {
		return bufData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflate and look up child views only when no recycled row is offered; the holder is
		// stored as the row tag so recycled rows skip findViewById.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.cell_hourse, null);
			viewHolder.titleTx = (TextView) convertView.findViewById(R.id.cell_hourse_title);//标题
			viewHolder.addressTx = (TextView) convertView.findViewById(R.id.cell_hourse_address);
			viewHolder.rmbTx = (TextView) convertView.findViewById(R.id.cell_hourse_rmb);
			viewHolder.dolTx = (TextView) convertView.findViewById(R.id.cell_hourse_dol);
			viewHolder.markCountTx = (TextView) convertView.findViewById(R.id.cell_hourse_attention);//图片-标签-数目
			viewHolder.styleTx = (TextView) convertView.findViewById(R.id.cell_hourse_category);
			viewHolder.areaTx = (TextView) convertView.findViewById(R.id.cell_hourse_area);//面积
			viewHolder.imgView = (ImageView) convertView.findViewById(R.id.cell_hourse_img);//图片
			viewHolder.ll_area = (LinearLayout) convertView.findViewById(R.id.ll_area);
			viewHolder.ll_back = (LinearLayout) convertView.findViewById(R.id.ll_back);

			viewHolder.tag = (TextView) convertView.findViewById(R.id.cell_hourse_tag);//"人关注"
			convertView.setBackgroundResource(R.drawable.selector_menu_cell1);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// position comes from the ListView and stays below getCount, so the lookup stays in range.
		House item = getItem(position);
		Log.i("222", "img---------"+item.listImgUrl);
		// An exception thrown while starting the image load is swallowed so the text fields below
		// are still bound.
		try{
			ImageLoader.getInstance().displayImage(item.listImgUrl, viewHolder.imgView, imgloadop, this);
		}catch (Exception ex){

		}

		viewHolder.titleTx.setText(item.title);
		viewHolder.addressTx.setText(item.address);
		viewHolder.styleTx.setText(item.category);
		viewHolder.areaTx.setText(item.area);
		viewHolder.rmbTx.setText(item.rmb);
		viewHolder.dolTx.setText(item.dol);
		// Both branches set visibility because a recycled row keeps the state of the house it
		// showed before. With dol "0" the ll_back block and the RMB price become INVISIBLE, which
		// keeps their space so the row height does not change.
		if(item.dol.equals("0")){
			viewHolder.ll_back.setVisibility(View.INVISIBLE);
			viewHolder.rmbTx.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.ll_back.setVisibility(View.VISIBLE);
			viewHolder.rmbTx.setVisibility(View.VISIBLE);
		}
		// An area such as "null-null㎡" or "120-null㎡" hides the area block, while "80-120㎡" shows
		// it; the exact-match check and the contains check both lead to INVISIBLE.
		if(item.area.equals("null-null㎡")){
			viewHolder.ll_area.setVisibility(View.INVISIBLE);
		}else{
			if(item.area.contains("null")){
				viewHolder.ll_area.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.ll_area.setVisibility(View.VISIBLE);
			}
		}
		// When StringTool.isBank(collectTag) is true the count shows item.attention next to the
		// fixed label 人关注; otherwise the count is emptied and collectTag takes the label's place.
		if (StringTool.isBank(item.collectTag)){
			viewHolder.markCountTx.setText(item.attention);
			viewHolder.tag.setText("人关注");
		}else {
			viewHolder.markCountTx.setText("");
			viewHolder.tag.setText(item.collectTag);
		}

		return convertView;
	}
	
	static class ViewHolder {
		TextView titleTx,addressTx,areaTx,rmbTx,dolTx,styleTx,markCountTx,tag;
		ImageView imgView;
		LinearLayout ll_area,ll_back;
	}

	@Override
	public void onLoadingStarted(String url, View paramView) {
		
	}

	@Override
	public void onLoadingFailed(String url, View paramView, FailReason reason) {
		if (reason.getType() == FailReason.FailType.IO_ERROR) {
			AppCompatImageView imgView = (AppCompatImageView) paramView;
			ImageLoader.getInstance().displayImage(url, imgView, imgloadop);
		}
		
	}

	@Override
	public void onLoadingComplete(String url, View paramView,Bitmap paramBitmap) {
		
	}

	@Override
	public void onLoadingCancelled(String url, View paramView) {
		
	}
	
}
