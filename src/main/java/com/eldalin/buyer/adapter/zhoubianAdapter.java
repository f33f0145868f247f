/*
 * Lists neighborhood tags; each row pairs a bracketed category label, chosen from the tag's
 * numeric type, with the tag's content text. Rows are recycled through a holder kept in the view
 * tag. setList replaces the list by reference and does not ask the list to redraw.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.tagsbean;

import java.util.ArrayList;

public class zhoubianAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private Context mContext;
	private ArrayList<tagsbean> list=new ArrayList<>();
	/**
	 * Holds the label between calls; because it is a field, a row whose type falls outside 0–6
	 * keeps the label of the previously bound row, or an empty string if there was none.
	 */
	private  String tit="";
	
	public zhoubianAdapter(Context context){
		inflater=LayoutInflater.from(context);
		this.mContext=context;
	}

	public ArrayList<tagsbean> getList() {
		return list;
	}

	/**
	 * Stores the caller's list object itself; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setList(ArrayList<tagsbean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder=null;
		if(view==null){
			holder=new ViewHolder();
			view=inflater.inflate(R.layout.zhoubian_item, null);
			holder.ztitle=(TextView)view.findViewById(R.id.ztitle);
			holder.zcontent=(TextView)view.findViewById(R.id.zcontent);
			view.setTag(holder);
		}else{
			holder=(ViewHolder)view.getTag();
		}

		// Types 0 to 6 map to seven fixed labels in order; for example, type 2 gets the third
		// label.
		if(list.get(pos).getType()==0){
			tit="【周边环境】";
		}else if (list.get(pos).getType()==1){
			tit="【社区设施】";
		}else if (list.get(pos).getType()==2){
			tit="【周边配套】";
		}else if (list.get(pos).getType()==3){
			tit="【休闲设施】";
		}else if (list.get(pos).getType()==4){
			tit="【健康设施】";
		}else if (list.get(pos).getType()==5){
			tit="【汽电设施】";
		}else if (list.get(pos).getType()==6){
			tit="【房源配套设施】";
		}

		holder.ztitle.setText(tit);
		holder.zcontent.setText(list.get(pos).getContent());
		return view;
	}

	static class ViewHolder{
		TextView ztitle,zcontent;

	}
}
