/*
 * Shows chosen photo paths as thumbnails loaded with Glide, each with a delete button. A delete
 * removes that path and refreshes the list, and when the list becomes empty it shows the add-image
 * view passed in. The constructor keeps the caller's list object itself, so removals here are seen
 * by the caller.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldalin.buyer.R;

import java.util.ArrayList;

public class MyPhotoSelectAdapter extends BaseAdapter {
	private ArrayList<String> mdatas = new ArrayList<>();
	private Context context;
	private int setnumber;
	private ImageView imgAdd;
	public MyPhotoSelectAdapter(Context context,ArrayList<String> mdatas,int setnumber,ImageView imgAdd){
		this.mdatas = mdatas;
		this.context = context;
		this.setnumber = setnumber;
		this.imgAdd = imgAdd;
	}
	public void reflash(ArrayList<String> mdatas){
		// Clears the previous list before replacing it; a null argument is accepted, and getCount
		// then returns zero.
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
		// A new row is inflated on every call and convertView is ignored, so each bind starts from
		// the layout defaults.
		View  itemView = LayoutInflater.from(context).inflate(R.layout.item_for_photo,null);
		ViewHolder holder = new ViewHolder();
		holder.img_photo = (ImageView) itemView.findViewById(R.id.img_photo);
		holder.img_delete = (ImageView)itemView.findViewById(R.id.img_delete);
		Glide.with(context).load(mdatas.get(position)).into(holder.img_photo);
		holder.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the position fixed at bind time; the refresh that follows rebinds the
				// remaining rows so their listeners get the shifted indexes.
				mdatas.remove(position);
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
	}

}
