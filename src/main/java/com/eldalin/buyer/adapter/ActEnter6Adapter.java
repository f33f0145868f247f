/*
 * Fills a list widget with ActEnter2Bean.ActivityModelBean._$201801Bean entries, one
 * adapter_act_enter row each. After setList supplies the data, the widget calls getCount and
 * getView. getView reuses a recycled row's ViewHolder from its tag and binds the week, start time,
 * title, city and thumbnail. It then sets both the status text and the ll_ishot background from
 * getIsend. Tapping a row opens MyWebViewActivity with the entry's title and URL.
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

public class ActEnter6Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * Image options prepared in the constructor and applied to every thumbnail load.
     */
    private DisplayImageOptions imgloadop;

    LayoutInflater inflater;
    /**
     * An empty list until setList is called, so no rows show initially.
     */
    private List<ActEnter2Bean.ActivityModelBean._$201801Bean> list = new ArrayList<>();
    private String pathurl = "http://files.example/";

    public ActEnter6Adapter(Context mContext1){
        inflater = LayoutInflater.from(mContext1);
        mContext = mContext1;
        imgloadop = AsynImageLoadTool.getOPWithCache(true, mContext);
    }


    /**
     * Returns the adapter's own list, so changes made through it reach the next bind.
     */
    public List<ActEnter2Bean.ActivityModelBean._$201801Bean> getList() {
        return list;
    }
    /**
     * Swaps in the caller's list with no copy and no notification, so callers follow it with
     * notifyDataSetChanged. A null list would break getCount.
     */
    public void setList(List<ActEnter2Bean.ActivityModelBean._$201801Bean> mlist){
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
        // The id is just the position, so it changes whenever the entries before it change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its children resolved only when the widget has no view to recycle.
        // Otherwise the stored holder is reused.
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
        // Every row except the last shows the divider. With 5 entries, positions 0 to 3 show it
        // and position 4 hides it. A one-entry list hides it. Both branches run so that recycled
        // rows do not keep an old setting.
        if (list.size() > 1 && position != list.size() - 1){
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
        }
        // Concatenation with an empty string renders the week and start time as text whatever
        // their types, with null shown as null.
        holder.tv_wek.setText(""+list.get(position).getWeek());
        holder.tv_moth.setText(""+list.get(position).getStarttime());
        holder.tv_info.setText(list.get(position).getTitle());
        holder.tv_city.setText(list.get(position).getCityName());

        // API.NewimgMake converts the thumb value into the address that ImageLoader loads into the
        // circular image.
        ImageLoader.getInstance().displayImage(API.NewimgMake(list.get(position).getThumb()),holder.img_tit,imgloadop);
        // When isend is empty the row shows the ended text on corners_bg. Otherwise it shows the
        // open text on corners_bg2. Because both branches set the background, a recycled row
        // always matches its current entry.
        if (list.get(position).getIsend().isEmpty()){
            holder.tv_end.setText(" (已结束)");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.corners_bg);
            holder.ll_ishot.setBackgroundDrawable(drawable);
        }else {
            holder.tv_end.setText(" (火热报名中)");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.corners_bg2);
            holder.ll_ishot.setBackgroundDrawable(drawable);
        }
        // A new listener on every bind keeps the tap aligned with the row's present position.
        // Title and URL are taken from list when clicked.
        holder.all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.goToMyWebViewActivity(mContext,list.get(position).getTitle(),list.get(position).getUrl());
            }
        });
        return convertView;
    }
    /**
     * Stores the row's child views, ll_ishot included, so rebinding avoids findViewById.
     */
    static class ViewHolder {
        LinearLayout all_layout,ll_ishot;
        TextView tv_wek,tv_moth;
        TextView tv_info,tv_city,tv_end;
        TextView line;
        CircularImageView img_tit;
    }
}
