/*
 * Renders chat messages as left or right bubbles with avatars and a timestamp. The adapter keeps
 * the caller's list by reference. refreshDatas only redraws after the caller has changed that
 * list, cleanDatas empties the shared list, and loadmoreDatas appends one message. getView
 * recycles rows through a ViewHolder kept in each row's tag.
 */
package com.eldalin.buyer.tabfragment.tab2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import client.ChatBean;

import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class WeiLiaoAdapter extends BaseAdapter {
    private ArrayList<ChatBean> mdatas=new ArrayList<ChatBean>();
    private Context mContext;

    public WeiLiaoAdapter(Context mContext,ArrayList<ChatBean> mdatas) {
        this.mContext = mContext;
        // The caller's list replaces the field's initial empty list, so any change here or by the
        // caller shows up in both.
        this.mdatas = mdatas; 
    }
    
    public void refreshDatas(){
    	notifyDataSetChanged();
    }
    
    public void cleanDatas(){
    	if(mdatas!=null){
    		mdatas.clear();
    	}
    	notifyDataSetChanged();
    }
    
    public void loadmoreDatas(ChatBean d) {
		mdatas.add(d);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {  
	    // A null list is shown as zero rows instead of failing.
	    if (mdatas == null) {
	      return 0;
	    }
	    return mdatas.size();
	  }
	
	@Override
	  public Object getItem(int position) {
	    return mdatas.get(position);
	  }

	  @Override
	  public long getItemId(int position) {
	    // The id is just the position, so it does not follow a message when rows are cleared or
	    // added.
	    return position;
	  } 
	
    @Override
	public View getView(int i, View view, ViewGroup viewGroup) {
    	ViewHolder holder = null;
		// A row is inflated only when there is no recycled view. Its holder is stored as the tag,
		// so later reuse skips the findViewById lookups.
		if (view == null) {
			view = View.inflate(mContext,
					R.layout.fragmentweiliaoadapter, null);
			
			holder=new ViewHolder(view);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		} 
		ChatBean model = mdatas.get(i);
		
		// A sender containing "AND" counts as the user's own message on the right; any other
		// sender goes on the left. Both branches set all four views because a recycled row may
		// still show the other side.
		if(model.getSend().contains("AND")){ 
			//my
			holder.img_left.setVisibility(View.INVISIBLE);
			holder.tv_left.setVisibility(View.INVISIBLE);
			holder.img_right.setVisibility(View.VISIBLE);
			holder.tv_right.setVisibility(View.VISIBLE);
			
			holder.tv_right.setText(model.getTalks());
			// The user's own avatar is loaded only when StringTool.isBank reports a non-blank
			// token; otherwise the recycled image stays as it was.
			if(!StringTool.isBank(UserDataDM.getToken(mContext))){
				ImageLoadUtils.loadImageViewCircle(mContext,UserDataDM.getUserImg(mContext),holder.img_right, R.drawable.icon22,R.drawable.icon22,0,0);
			}
		}else{
			//other
			holder.img_left.setVisibility(View.VISIBLE);
			holder.tv_left.setVisibility(View.VISIBLE);
			holder.img_right.setVisibility(View.INVISIBLE);
			holder.tv_right.setVisibility(View.INVISIBLE); 
			
			// Underline tags are removed from other people's text, e.g. "<u>hi</u>" becomes "hi".
			String content=model.getTalks().replace("<u>", "").replace("</u>", "");
			holder.tv_left.setText(content);
			
			Log.i("222","wl-------"+model.getAvator());
			ImageLoadUtils.loadImageViewCircle(mContext, model.getAvator(),holder.img_left,R.drawable.icon39_2,R.drawable.icon39_2,0,0);
		}
		// The time is set for both sides.
		holder.tv_time.setText(model.getTime()); 
		return view;
	}
    
    class ViewHolder { 
		ImageView img_left;
		ImageView img_right;
		TextView tv_left;
		TextView tv_right;
		TextView tv_time;
		public ViewHolder(View mview) {
			tv_time = (TextView) mview.findViewById(R.id.tv_time);
			tv_left = (TextView) mview.findViewById(R.id.tv_left);
			tv_right= (TextView) mview.findViewById(R.id.tv_right);
			img_left =(ImageView) mview.findViewById(R.id.img_left);
			img_right= (ImageView) mview.findViewById(R.id.img_right);
		}
	}
    
    
    
}
