/*
 * Binds a list of ItemData to rows with a text and an image: the text comes from data and the
 * image is loaded by ImageLoader from the mainData URL. changeData swaps in a new list and addData
 * appends to the current one, and both refresh the list.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.tool.AsynImageLoadTool;

import java.util.ArrayList;

public class RentCostListAdapter extends BaseAdapter{

    private Context mContext;
    private ArrayList<ItemData> bufData = new ArrayList<>();

    public RentCostListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so a later addData also grows that caller's list. The array
     * must not be null, since getCount calls size on it.
     */
    public void changeData(ArrayList<ItemData> array){
        bufData = null;
        bufData = array;
        notifyDataSetChanged();
    }
    /**
     * Appends to whichever list is current, either the initial empty one or the one last passed to
     * changeData.
     */
    public void addData(ArrayList<ItemData> array){
        bufData.addAll(array);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bufData.size();
    }

    @Override
    public ItemData getItem(int i) {
        return bufData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The fresh holder is kept only when a row is inflated; on reuse it is replaced by the one
        // stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (view == null){
            view = View.inflate(mContext, R.layout.cell_rent_cost_detail,null);
            holder.titleTx = (TextView)view.findViewById(R.id.cell_rent_cost_detail_tx);
            holder.img = (ImageView)view.findViewById(R.id.cell_rent_cost_detail_img);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        ItemData data = bufData.get(i);
        holder.titleTx.setText(data.data);
        // Cached image options are fetched on each bind rather than kept in a field.
        ImageLoader.getInstance().displayImage(data.mainData,holder.img, AsynImageLoadTool.getOPWithCache(true,mContext));
        return view;
    }

    static class ViewHolder{
        TextView titleTx;
        ImageView img;
    }
}
