/*
 * Shows chosen photo paths as square thumbnails loaded with Glide, each with a delete button. A
 * delete removes that path, and when none remain it makes the caller's add-image view visible
 * again. The constructor keeps the caller's list object, so deletions here change that list too.
 * reflash clears the current list before taking the new one. The cell edge comes from the width
 * given at construction.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.eldalin.buyer.R;

import java.util.ArrayList;

public class MyPhotoSelect2Adapter extends BaseAdapter {
	private ArrayList<String> mdatas = new ArrayList<>();
	private Context context;
	private int setnumber;
	private ImageView imgAdd;
	private int width;
	public MyPhotoSelect2Adapter(Context context, ArrayList<String> mdatas, int setnumber, ImageView imgAdd,int width){
		this.mdatas = mdatas;
		this.context = context;
		this.setnumber = setnumber;
		this.imgAdd = imgAdd;
		this.width = width;
	}
	public void reflash(ArrayList<String> mdatas){
		// reflash(null) is allowed, because getCount then reports zero.
		if(this.mdatas != null){
			this.mdatas.clear();
		}
		this.mdatas = mdatas;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if(mdatas == null){
			return 0;
		}else {
			return mdatas.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mdatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View  itemView = LayoutInflater.from(context).inflate(R.layout.item_for_photo2,null);
		ViewHolder holder = new ViewHolder();
		holder.img_photo = (ImageView) itemView.findViewById(R.id.img_photo);
		holder.img_delete = (ImageView)itemView.findViewById(R.id.img_delete);
		holder.layout_img = (LinearLayout)itemView.findViewById(R.id.layout_img );
		//这里需要动态修改width的高和宽
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.layout_img.getLayoutParams();
		params.width = width;
		params.height = width;
		holder.layout_img.setLayoutParams(params);
		Log.i("222", "gilde-----------" + mdatas.get(position));
		Glide.with(context).load(mdatas.get(position)).into(holder.img_photo);
		holder.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by the position captured when this row was bound; after the refresh,
				// rows behind it rebind with positions one lower, so their listeners also get the
				// new index.
				mdatas.remove(position);
				// Only an empty list brings back the add view; this adapter never hides it.
				if(mdatas.size() == 0){
					imgAdd.setVisibility(View.VISIBLE);
				}
				notifyDataSetChanged();
			}
		});
		return itemView;

	}

	class ViewHolder{
		public ImageView img_photo;
		ImageView img_delete;
		LinearLayout layout_img;
	}

}
