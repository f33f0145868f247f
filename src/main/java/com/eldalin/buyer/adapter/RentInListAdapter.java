/*
 * Binds RentInOutObj records to rows showing title, time and money from the cell_rent_in layout.
 * changeData replaces the held list and addData appends to it, each followed by
 * notifyDataSetChanged, and getView looks rows up by position with a tagged holder.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.RentInOutObj;

import java.util.ArrayList;

public class RentInListAdapter extends BaseAdapter{

    private Context mContext;
    private ArrayList<RentInOutObj> bufData = new ArrayList<>();

    public RentInListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adopts the caller's list itself, not a copy, so later addData calls also change the caller's
     * list; it must be non-null for getCount.
     */
    public void changeData(ArrayList<RentInOutObj> array){
        bufData = null;
        bufData = array;
        notifyDataSetChanged();
    }
    /**
     * Appends onto the current list, after the rows already shown.
     */
    public void addData(ArrayList<RentInOutObj> array){
        bufData.addAll(array);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bufData.size();
    }

    @Override
    public RentInOutObj getItem(int i) {
        return bufData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Used only when a new row is inflated; a recycled row's holder comes from its tag.
        ViewHolder holder = new ViewHolder();
        if (view == null){
            view = View.inflate(mContext, R.layout.cell_rent_in,null);
            holder.titleTx = (TextView)view.findViewById(R.id.cell_rent_in_titleTx);
            holder.timeTx = (TextView)view.findViewById(R.id.cell_rent_in_timeTx);
            holder.moneyTx = (TextView)view.findViewById(R.id.cell_rent_in_money);
            // The press selector is set once at inflation and stays with the recycled row.
            view.setBackgroundResource(R.drawable.selector_menu_cell1);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        RentInOutObj obj = bufData.get(i);
        holder.titleTx.setText(obj.title);
        holder.timeTx.setText(obj.time);
        holder.moneyTx.setText(obj.money);
        return view;
    }

    /**
     * The three text views of one row, looked up once per inflation.
     */
    static class ViewHolder{
        TextView titleTx;
        TextView timeTx;
        TextView moneyTx;
    }
}
