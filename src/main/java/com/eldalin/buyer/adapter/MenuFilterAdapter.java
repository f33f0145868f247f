/*
 * Feeds a first-level filter list from one FilterData, whose values list holds the options and
 * whose valuesSelectedIndex marks the highlighted row. changeData swaps in a new FilterData and
 * redraws the list. setLayoutBgId must be called before rows are first built, because the
 * background is applied only when a row view is inflated.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.FilterData;

/**
 *一级筛选列表适配器
 */

public class MenuFilterAdapter extends BaseAdapter {

	private FilterData bufData = new FilterData("","","");
	private Context mContext;
	private int layoutBgId;

	public MenuFilterAdapter(Context context){
		super();
		mContext = context;
	}

	public void setLayoutBgId(int layoutBgId){
		this.layoutBgId = layoutBgId;
	}

	public void changeData(FilterData obj){
		// A null argument leaves the current data and the list as they were.
		if (obj == null){
			return;
		}
		bufData = null;
		bufData = obj;
		notifyDataSetChanged();
	}

	public FilterData getBufData(){
		return bufData;
	}

	@Override
	public int getCount() {
		return bufData.values.size();
	}

	@Override
	public FilterData getItem(int i) {
		return bufData.values.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = new ViewHolder();
		if (view == null){
			view = View.inflate(mContext, R.layout.cell_filter,null);
			holder.name = (TextView)view.findViewById(R.id.cell_filter_name);
			holder.layout = (LinearLayout) view.findViewById(R.id.cell_filter_lay);
			// Reused rows keep the background they got when inflated, so a later change to
			// layoutBgId reaches only newly inflated rows.
			holder.layout.setBackgroundResource(layoutBgId);
			view.setTag(holder);
		}else {
			holder = (ViewHolder)view.getTag();
		}
		FilterData obj = bufData.values.get(i);
		holder.name.setText(obj.nameText);
		// Selection is set on every bind, in both directions, because a recycled row may still
		// carry another position's state; with valuesSelectedIndex 2, only row 2 is selected.
		if(i == bufData.valuesSelectedIndex) {
			holder.layout.setSelected(true);
		} else {
			holder.layout.setSelected(false);
		}
		return view;
	}

	static class ViewHolder{
		TextView name;
		LinearLayout layout;
	}
}
