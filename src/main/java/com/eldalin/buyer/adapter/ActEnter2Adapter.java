/*
 * Shows a list of ActEnter2Bean.ActivityModelBean._$201709Bean entries as rows built from the
 * adapter_act_enter layout. The host passes data in through setList. The list widget then calls
 * getCount and getView, and getView reuses recycled rows through a ViewHolder stored in each row's
 * tag. Each row gets the entry's week, start time, title, city and a thumbnail, plus a status
 * label chosen from getIsend. Tapping a row opens MyWebViewActivity with that entry's title and
 * URL.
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

public class ActEnter2Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * Built once in the constructor and passed to every displayImage call, so all rows load
     * thumbnails with the same options.
     */
    private DisplayImageOptions imgloadop;

    LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount returns 0 until setList supplies data.
     */
    private List<ActEnter2Bean.ActivityModelBean._$201709Bean> list = new ArrayList<>();
    private String pathurl = "http://files.example/";

    public ActEnter2Adapter(Context mContext1){
        inflater = LayoutInflater.from(mContext1);
        mContext = mContext1;
        imgloadop = AsynImageLoadTool.getOPWithCache(true, mContext);
    }


    /**
     * Returns the live list rather than a copy, so edits made through it appear on the next
     * rebind.
     */
    public List<ActEnter2Bean.ActivityModelBean._$201709Bean> getList() {
        return list;
    }
    /**
     * Replaces the list reference without copying it and without notifying the widget, so callers
     * call notifyDataSetChanged afterwards. A null argument makes getCount throw.
     */
    public void setList(List<ActEnter2Bean.ActivityModelBean._$201709Bean> mlist){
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
        // The position doubles as the id, so ids follow list order rather than identifying
        // entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are looked up only when a new row is inflated. Recycled rows take the holder
        // that setTag stored earlier.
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
        // The divider shows under every row except the last. With 3 entries, positions 0 and 1
        // show it and position 2 hides it. With a single entry it stays hidden. Both branches set
        // visibility because a recycled row keeps its earlier state.
        if (list.size() > 1 && position != list.size() - 1){
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns whatever getWeek and getStarttime return into
        // text; a null would appear as the word null.
        holder.tv_wek.setText(""+list.get(position).getWeek());
        holder.tv_moth.setText(""+list.get(position).getStarttime());
        holder.tv_info.setText(list.get(position).getTitle());
        holder.tv_city.setText(list.get(position).getCityName());

        // The thumb value is turned into a load address by API.NewimgMake, and the image is loaded
        // asynchronously into the circular view.
        ImageLoader.getInstance().displayImage(API.NewimgMake(list.get(position).getThumb()),holder.img_tit,imgloadop);
        // An empty isend string selects the ended label. Any non-empty value selects the
        // registration-open label.
        if (list.get(position).getIsend().isEmpty()){
            holder.tv_end.setText(" (已结束)");
        }else {
            holder.tv_end.setText(" (报名中)");
        }
        // A fresh listener is set on every bind so that a recycled row opens the entry now at its
        // position. The entry is read from list at tap time.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.goToMyWebViewActivity(mContext,list.get(position).getTitle(),list.get(position).getUrl());
            }
        });
        return convertView;
    }
    /**
     * Caches the row's child views so that rebinding a recycled row skips the findViewById calls.
     */
    static class ViewHolder {
        LinearLayout all_layout;
        TextView tv_wek,tv_moth;
        TextView tv_info,tv_city,tv_end;
        TextView line;
        CircularImageView img_tit;
    }
}
