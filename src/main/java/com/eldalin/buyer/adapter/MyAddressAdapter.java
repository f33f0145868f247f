/*
 * Lists address strings and colours the text of the row at selectIndex with the tabSelect colour.
 * setSelectIndex moves that mark and redraws the list. The index starts at 0, so the first row is
 * marked until it is changed.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldalin.buyer.R;

import java.util.ArrayList;

public class MyAddressAdapter extends BaseAdapter {
	private ArrayList<String> mDatas = new ArrayList<>();
	private Context mContext;
	private int selectIndex = 0;

	public MyAddressAdapter(Context context, ArrayList<String> datas) {
		mContext = context;
		mDatas = datas;
	}

	/**
	 * 设置选中的数据
	 * */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int i) {
		return mDatas.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A fresh view is inflated on every call, so a row that is not selected always shows the
		// layout's default text colour.
		View  contetView = View.inflate(mContext, R.layout.itemaddress,null);
		TextView tv_address = (TextView)contetView.findViewById(R.id.tv_address);
		tv_address.setText(mDatas.get(position));
		if(position == selectIndex){
			//设置选中的数据
			tv_address.setTextColor(mContext.getResources().getColor(R.color.tabSelect));
		}
		return contetView;
	}
}
