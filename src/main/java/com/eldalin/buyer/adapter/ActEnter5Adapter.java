/*
 * Renders ActEnter2Bean.ActivityModelBean._$201712Bean entries into rows inflated from
 * adapter_act_enter. The host fills the adapter with setList, and the list widget then drives
 * getCount and getView. getView recycles rows through a ViewHolder held in the view tag and writes
 * the week, start time, title, city and thumbnail. It then uses getIsend to pick a status label
 * and a matching background for ll_ishot. A row tap starts MyWebViewActivity with that entry's
 * title and URL.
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

public class ActEnter5Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * Made once when the adapter is constructed and shared by every displayImage call.
     */
    private DisplayImageOptions imgloadop;

    LayoutInflater inflater;
    /**
     * Begins empty, so getCount is 0 before any data is set.
     */
    private List<ActEnter2Bean.ActivityModelBean._$201712Bean> list = new ArrayList<>();
    private String pathurl = "http://files.example/";

    public ActEnter5Adapter(Context mContext1){
        inflater = LayoutInflater.from(mContext1);
        mContext = mContext1;
        imgloadop = AsynImageLoadTool.getOPWithCache(true, mContext);
    }


    /**
     * Gives back the list the adapter is reading, not a copy.
     */
    public List<ActEnter2Bean.ActivityModelBean._$201712Bean> getList() {
        return list;
    }
    /**
     * Keeps the caller's list reference and does not notify the widget, so notifyDataSetChanged
     * must follow. A null list makes getCount throw.
     */
    public void setList(List<ActEnter2Bean.ActivityModelBean._$201712Bean> mlist){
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
        // Uses the position as the id, so ids describe places in the list rather than entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row pays for inflation and the findViewById calls. A recycled row reuses the
        // holder set as its tag.
        if (convertView == null) {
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
            holder.img_tit = (CircularImageView) convertView.findViewById(R.id.img_tit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The line appears under each row except the final one. With 2 entries, position 0 shows
        // it and position 1 does not. With 1 entry nothing shows. Visibility is set in both cases
        // because recycled rows remember their earlier setting.
        if (list.size() > 1 && position != list.size() - 1){
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
        }
        // The empty-string prefix converts the week and start time values to text regardless of
        // type; a null is shown as null.
        holder.tv_wek.setText(""+list.get(position).getWeek());
        holder.tv_moth.setText(""+list.get(position).getStarttime());
        holder.tv_info.setText(list.get(position).getTitle());
        holder.tv_city.setText(list.get(position).getCityName());

        // The thumb value is passed through API.NewimgMake, and the resulting address is loaded
        // asynchronously into the circular image.
        ImageLoader.getInstance().displayImage(API.NewimgMake(list.get(position).getThumb()),holder.img_tit,imgloadop);
        // Chooses between two states from isend alone. An empty string gives the ended text on
        // corners_bg, and any other string gives the open text on corners_bg2. Setting the
        // drawable in both branches avoids stale backgrounds on recycled rows.
        if (list.get(position).getIsend().isEmpty()){
            holder.tv_end.setText(" (已结束)");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.corners_bg);
            holder.ll_ishot.setBackgroundDrawable(drawable);
        }else {
            holder.tv_end.setText(" (火热报名中)");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.corners_bg2);
            holder.ll_ishot.setBackgroundDrawable(drawable);
        }
        // The listener is reset on every bind so a reused row opens its current entry. The entry
        // is read from list at the moment of the tap.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.goToMyWebViewActivity(mContext,list.get(position).getTitle(),list.get(position).getUrl());
            }
        });
        return convertView;
    }
    /**
     * Caches the child views, including ll_ishot, for fast rebinding of recycled rows.
     */
    static class ViewHolder {
        LinearLayout all_layout,ll_ishot;
        TextView tv_wek,tv_moth;
        TextView tv_info,tv_city,tv_end;
        TextView line;
        CircularImageView img_tit;
    }
}
