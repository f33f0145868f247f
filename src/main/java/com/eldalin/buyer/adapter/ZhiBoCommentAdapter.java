/*
 * Shows live-stream comments, with the commenter's name and text on each row and, when the comment
 * has replies, one line built at runtime per reply. setList swaps the list in by reference without
 * notifying, so callers must call notifyDataSetChanged afterwards for the list to redraw. getView
 * reuses inflated rows through a holder kept in the view tag and rebuilds the reply container on
 * every bind.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.ZhiboDetailBean2;

import java.util.ArrayList;

public class ZhiBoCommentAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private Context mContext;
	private ArrayList<ZhiboDetailBean2.CommentBean> list=new ArrayList<>();
	
	public ZhiBoCommentAdapter(Context context){
		inflater=LayoutInflater.from(context);
		this.mContext=context;
	}

	/**
	 * Returns the live backing list; edits to it change what the adapter shows once it is
	 * notified.
	 */
	public ArrayList<ZhiboDetailBean2.CommentBean> getList() {
		return list;
	}

	public void setList(ArrayList<ZhiboDetailBean2.CommentBean> list) {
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
		// The position serves as the id, so ids follow the current order, not the comment.
		return position;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		ViewHolder holder=null;
		if(view==null){
			holder=new ViewHolder();
			view=inflater.inflate(R.layout.adapter_zhibocomment, null);
			holder.name=(TextView)view.findViewById(R.id.name);
			holder.content=(TextView)view.findViewById(R.id.content);
			holder.ll_layout= (LinearLayout) view.findViewById(R.id.ll_layout);
			view.setTag(holder);
		}else{
			holder=(ViewHolder)view.getTag();
		}
		// Rows with replies show the container; rows without replies hide it with GONE so it takes
		// no space.
		if(list.get(pos).getReplyComment().size()>0){
			holder.ll_layout.setVisibility(View.VISIBLE);
			holder.name.setText(list.get(pos).getCustomerName());
			holder.content.setText(list.get(pos).getContent());
			// Removes replies left over from the previous position of a recycled row before this
			// comment's replies are added.
			holder.ll_layout.removeAllViews();
			for(int i=0;i<list.get(pos).getReplyComment().size();i++)
			{
				TextView textView=new TextView(mContext);
				// Each reply becomes HTML with the replier's name and the replied-to name in red
				// around a dark-gray connector word, followed by a colon and the content in dark
				// gray; Html.fromHtml turns the font tags into colored spans.
				textView.setText(Html.fromHtml( "<font color='#FF3333'>" + ((ZhiboDetailBean2.ReCommentBean) list.get(pos).getReplyComment().get(i)).getReplyCustomerName() + "</font>" +
						" <font color='#333333'> 回复 </font>" + "<font color='#FF3333'>" + ((ZhiboDetailBean2.ReCommentBean) list.get(pos).getReplyComment().get(i)).getCustomerName() +"</font>"
						+
						":" + "<font color='#333333'>"+((ZhiboDetailBean2.ReCommentBean) list.get(pos).getReplyComment().get(i)).getContent()+"</font>"));
				// The size is in scaled pixels, the default unit of setTextSize(float).
				textView.setTextSize(13);
				textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				holder.ll_layout.addView(textView);
			}

		}else {
			holder.ll_layout.setVisibility(View.GONE);
			holder.name.setText(list.get(pos).getCustomerName());
			holder.content.setText(list.get(pos).getContent());
		}
		return view;
	}

	static class ViewHolder{
		TextView name,content;
		LinearLayout ll_layout;
	}
}
