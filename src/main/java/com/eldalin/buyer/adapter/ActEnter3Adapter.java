/*
 * Turns a list of ActEnter2Bean.ActivityModelBean._$201708Bean entries into adapter_act_enter
 * rows. setList provides the data, and the list widget pulls rows through getCount and getView.
 * getView inflates a row only when none is recycled and otherwise reuses the ViewHolder kept in
 * the row's tag. It then fills in the date fields, title, city, thumbnail and a status label from
 * getIsend. A tap on a row opens MyWebViewActivity with that entry's title and URL.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.myview.mycustomview.CircularImageView;
import com.eldalin.buyer.ob.ActEnter2Bean;
import com.eldalin.buyer.tabfragment.tab1.MyWebViewActivity;
import com.eldalin.buyer.tool.AsynImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class ActEnter3Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared image options created once in the constructor and used for every thumbnail request.
     */
    private DisplayImageOptions imgloadop;

    LayoutInflater inflater;
    /**
     * Initialised empty so the widget sees zero rows before setList is called.
     */
    private List<ActEnter2Bean.ActivityModelBean._$201708Bean> list = new ArrayList<>();
    private String pathurl = "http://files.example/";

    public ActEnter3Adapter(Context mContext1){
        inflater = LayoutInflater.from(mContext1);
        mContext = mContext1;
        imgloadop = AsynImageLoadTool.getOPWithCache(true, mContext);
    }


    /**
     * Exposes the backing list itself, so outside changes show up the next time rows are bound.
     */
    public List<ActEnter2Bean.ActivityModelBean._$201708Bean> getList() {
        return list;
    }
    /**
     * Only swaps the reference and does not refresh the widget, so notifyDataSetChanged is needed
     * after it. Passing null would make getCount throw.
     */
    public void setList(List<ActEnter2Bean.ActivityModelBean._$201708Bean> mlist){
        list = mlist;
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
        // Returns the position as the id, so an id is not tied to a particular entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and the findViewById lookups happen once per row view. Later binds read the
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_act_enter, null);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            holder.tv_wek = (TextView) convertView.findViewById(R.id.tv_wek);
            holder.tv_moth = (TextView) convertView.findViewById(R.id.tv_moth);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
            holder.img_tit = (CircularImageView) convertView.findViewById(R.id.img_tit);
            holder.line = (TextView) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The separator is hidden only on the last row or when the list has one entry. For 2
        // entries, position 0 shows it and position 1 hides it. Setting it in both branches clears
        // stale state left on recycled rows.
        if (list.size() > 1 && position != list.size() - 1){
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
        }
        // String concatenation converts the week and start time values to text of any type; a null
        // prints as null.
        holder.tv_wek.setText(""+list.get(position).getWeek());
        holder.tv_moth.setText(""+list.get(position).getStarttime());
        holder.tv_info.setText(list.get(position).getTitle());
        holder.tv_city.setText(list.get(position).getCityName());

        // API.NewimgMake maps the thumb value to the address that ImageLoader fetches into the
        // circular image.
        ImageLoader.getInstance().displayImage(API.NewimgMake(list.get(position).getThumb()),holder.img_tit,imgloadop);
        // The status label depends only on whether the isend string is empty: empty shows the
        // ended text, and anything else shows the registration-open text.
        if (list.get(position).getIsend().isEmpty()){
            holder.tv_end.setText(" (已结束)");
        }else {
            holder.tv_end.setText(" (报名中)");
        }
        // The listener is replaced on each bind so the captured position matches the row's current
        // entry. The title and URL are looked up in list when the tap happens.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.goToMyWebViewActivity(mContext,list.get(position).getTitle(),list.get(position).getUrl());
            }
        });
        return convertView;
    }
    /**
     * Holds references to the row's children between binds of the same recycled view.
     */
    static class ViewHolder {
        LinearLayout all_layout;
        TextView tv_wek,tv_moth;
        TextView tv_info,tv_city,tv_end;
        TextView line;
        CircularImageView img_tit;
    }
}
