/*
 * Binds a list of ItemData entries to the rows of a vertical timeline, one inflated cell per
 * entry, with data as the title and mainData as the detail. The first row is highlighted with a
 * red dot and a colored title, and later rows are gray. The connector lines above and below each
 * dot are shown or hidden by the row's position, so the line starts at the first row and ends at
 * the last. A status marker appears only on rows whose title equals one of two transfer-status
 * strings. Data arrives through changeData or addData, and each of them asks the list to redraw.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.tool.AsynImageLoadTool;

import java.util.ArrayList;

public class TransferrProAdapter extends BaseAdapter {

    private Context mContext;
    private DisplayImageOptions imgloadop;

    public TransferrProAdapter(Context context){
        mContext=context;
        imgloadop= AsynImageLoadTool.getOPWithCache(true,context);
    }

    /**
     * Backing list; it starts empty, so getCount returns 0 until data is supplied.
     */
    private ArrayList<ItemData> bufData=new ArrayList<>();
    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to it appear on the next redraw.
     */
    public void changeData(ArrayList<ItemData> data){
        bufData=null;
        bufData=data;
        notifyDataSetChanged();
    }
    /**
     * Appends to whatever list is current; after changeData that is the caller's own list, so the
     * caller's object grows too.
     */
    public void addData(ArrayList<ItemData> data){
        bufData.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return bufData.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder is used only when a row is inflated; for a recycled row it is replaced by
        // the holder stored in the row's tag.
        ViewHolder viewHolder=new ViewHolder();
        if(view==null){
            view=View.inflate(mContext, R.layout.cell_order_detail_pro,null);

            viewHolder.titleTx=(TextView)view.findViewById(R.id.cell_order_detail_pro_title);
            viewHolder.detailTx=(TextView)view.findViewById(R.id.cell_order_detail_pro_detail);
            viewHolder.topLine=view.findViewById(R.id.cell_order_detail_pro_top_line);
            viewHolder.buttomLine=view.findViewById(R.id.cell_order_detail_pro_buttom_line);
            viewHolder.redPont=view.findViewById(R.id.cell_order_detail_pro_red_point);
            viewHolder.viewButtomLine=view.findViewById(R.id.cell_order_detail_pro_buttom_cell_line);
            viewHolder.shift=view.findViewById(R.id.cell_order_detail_pro_shift);

            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }
        // Every visual property is set below on every call, because a recycled row keeps whatever
        // state its previous position left behind.
        ItemData data=bufData.get(i);
        viewHolder.titleTx.setText(data.data);
        viewHolder.detailTx.setText(data.mainData);
        // data must be non-null here, since equalsIgnoreCase is called on it; the comparison
        // ignores case.
        if(data.data.equalsIgnoreCase("已过户")||data.data.equalsIgnoreCase("过户中")){
            viewHolder.shift.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows with and without it lay
            // out the same way.
            viewHolder.shift.setVisibility(View.INVISIBLE);
        }

        // First row: no line above the dot, plus a red dot and title. With three entries, rows 0,
        // 1 and 2 take the first, middle and last branches in turn.
        if(i==0){
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            viewHolder.redPont.setBackgroundResource(R.drawable.pro_red);
            viewHolder.buttomLine.setVisibility(View.VISIBLE);
            viewHolder.titleTx.setTextColor(0xFFBF3332);
            viewHolder.detailTx.setTextColor(0xFF424242);
            viewHolder.viewButtomLine.setVisibility(View.VISIBLE);
            // A single entry never reaches the last-row branch, so the separator below the cell is
            // removed here, as the last row would do, while the line below the dot stays visible.
            if(bufData.size()==1) {
                viewHolder.buttomLine.setVisibility(View.VISIBLE);
                viewHolder.viewButtomLine.setVisibility(View.GONE);
            }

        }else if(i==bufData.size()-1){
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.redPont.setBackgroundResource(R.drawable.pro_gray);
            viewHolder.buttomLine.setVisibility(View.INVISIBLE);

            viewHolder.titleTx.setTextColor(0xFF999999);
            viewHolder.detailTx.setTextColor(0xFF999999);
            viewHolder.viewButtomLine.setVisibility(View.GONE);

        }else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.redPont.setBackgroundResource(R.drawable.pro_gray);
            viewHolder.buttomLine.setVisibility(View.VISIBLE);
            viewHolder.titleTx.setTextColor(0xFF999999);
            viewHolder.detailTx.setTextColor(0xFF999999);
            viewHolder.viewButtomLine.setVisibility(View.VISIBLE);
        }
        return view;
    }
    /**
     * Caches the view lookups so a recycled row skips findViewById.
     */
    static class ViewHolder{
        TextView titleTx,detailTx;
        View topLine,buttomLine,redPont;
        View viewButtomLine;
        View shift;
    }
    @Override
    public ItemData getItem(int i) {
        return bufData.get(i);
    }

    /**
     * Always returns 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }
}
