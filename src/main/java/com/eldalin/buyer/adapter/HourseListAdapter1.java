package com.eldalin.buyer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class HourseListAdapter1 extends BaseAdapter implements ImageLoadingListener {
	private Context mContext;
	/**
	 * Starts as an empty list so getCount returns 0 before any data is set.
	 */
	private ArrayList<House> bufData = new ArrayList<House>();
	private DisplayImageOptions imgloadop;
	
	public HourseListAdapter1(Context context){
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
		// Appends to the held list; two held items plus three added give a count of 5.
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
		// Inflate and find child views only for a fresh row; recycled rows get their holder back
		// from the tag.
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
			viewHolder.tag = (TextView) convertView.findViewById(R.id.cell_hourse_tag);//"人关注"
			convertView.setBackgroundResource(R.drawable.selector_menu_cell1);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		House item = getItem(position);
		if(item.listImgUrl != null){
			ImageLoader.getInstance().displayImage(item.listImgUrl.replace("https://img.example/", ""), viewHolder.imgView,
					imgloadop, this);
		}
		viewHolder.titleTx.setText(item.title);
		viewHolder.addressTx.setText(item.address);
		viewHolder.styleTx.setText(item.category);
		viewHolder.areaTx.setText(item.area);
		viewHolder.rmbTx.setText(item.rmb);
		viewHolder.dolTx.setText(item.dol);
		// When StringTool.isBank(collectTag) is true the count shows attention with the label 人关注;
		// otherwise the count is cleared and collectTag becomes the label.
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
