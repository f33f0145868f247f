/*
 * Turns a list of ActEnter2Bean.ActivityModelBean._$201710Bean entries into ListView rows. Entries
 * come in through setList. getView inflates adapter_act_enter only when no recycled row is offered
 * and stores the child views in a ViewHolder tag. It then writes the entry's week, start time,
 * title and city, loads its thumbnail, and sets a status badge. Each row's click opens
 * MyWebViewActivity with the entry's title and url.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class ActEnterAdapter extends BaseAdapter {

    private String pathurl = "http://files.cdn.example/";
    /**
     * Empty at construction so the list shows nothing until setList supplies entries; the assigned
     * list is the caller's own object.
     */
    private List<ActEnter2Bean.ActivityModelBean._$201710Bean> list = new ArrayList<>();
    private Context mContext;
    LayoutInflater inflater;


    /**
     * Built once in the constructor and handed to every displayImage call, so all rows share the
     * same display options.
     */
    private DisplayImageOptions imgloadop;
    public ActEnterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        imgloadop = AsynImageLoadTool.getOPWithCache(true, mContext);
    }

    public List<ActEnter2Bean.ActivityModelBean._$201710Bean> getList() {
        return list;
    }

    /**
     * Replacing the list does not notify the adapter; a visible list refreshes only after the
     * caller calls notifyDataSetChanged.
     */
    public void setList(List<ActEnter2Bean.ActivityModelBean._$201710Bean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are positions, so an entry's id changes if entries before it are added or removed.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycling: a null convertView gets a freshly inflated row with its holder attached, and
        // a non-null one hands back the holder it already carries.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_act_enter, null);

            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            holder.tv_wek = (TextView) convertView.findViewById(R.id.tv_wek);
            holder.tv_moth = (TextView) convertView.findViewById(R.id.tv_moth);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
            holder.line = (TextView) convertView.findViewById(R.id.line);
            holder.ll_ishot = (LinearLayout) convertView.findViewById(R.id.ll_ishot);
            holder.img_tit= (CircularImageView) convertView.findViewById(R.id.img_tit);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Every row except the last shows the divider line; for a list of 4 entries, positions 0
        // to 2 show it and position 3 hides it.
        if (list.size() > 1 && position != list.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

        // Appending an empty string turns the value into text whatever its type, so setText gets a
        // CharSequence and a null value shows as "null".
        holder.tv_wek.setText(list.get(position).getWeek() + "");
        holder.tv_moth.setText(list.get(position).getStarttime() + "");

        holder.tv_info.setText(list.get(position).getTitle());
        holder.tv_city.setText(list.get(position).getCityName());
        // The thumbnail value passes through API.NewimgMake before ImageLoader loads it into the
        // circular image with the shared options.
        ImageLoader.getInstance().displayImage(API.NewimgMake(list.get(position).getThumb()), holder.img_tit, imgloadop);
        // An empty getIsend string selects " (已结束)" with corners_bg, and anything else selects "
        // (火热报名中)" with corners_bg2; both branches reset text and background so recycled rows keep
        // nothing stale.
        if(list.get(position).getIsend().isEmpty()){
            holder.tv_end.setText(" (已结束)");
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.corners_bg);
            holder.ll_ishot.setBackgroundDrawable(drawable);
        }else{
            holder.tv_end.setText(" (火热报名中)");
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.corners_bg2);
            holder.ll_ishot.setBackgroundDrawable(drawable);
        }

        // The listener is replaced on each bind, so the captured position always matches the entry
        // the row now shows; the list itself is read only when the tap happens.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyWebViewActivity.goToMyWebViewActivity(mContext,list.get(position).getTitle(),list.get(position).getUrl());

            }
        });
        return convertView;
    }




    static class ViewHolder {
        LinearLayout all_layout;
        TextView tv_wek;
        TextView tv_moth;
        TextView tv_info;
        TextView tv_city;
        TextView tv_end;
        TextView line;
        LinearLayout ll_ishot;
        CircularImageView img_tit;
    }
}
