/*
 * Header for a house detail screen: an auto-cycling image pager with an album count, title,
 * prices, category, area, up to four tags and a button that opens the premises screen. The
 * constructors inflate nothing, so initView(FragmentActivity) must run before setData. initView
 * inflates the layout, gets the pager fragment from the activity, sets its cycling options and
 * height, and binds the text views. setData fills these views, records the image URLs in adimgs so
 * onImageClick can open the photo viewer at the tapped index, and wires the premises button.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.myview.CycleViewPage.CycleViewPager;
import com.eldalin.buyer.myview.photoshow.PhotoShowAct;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;

public class HouseHeadView extends LinearLayout implements CycleViewPager.ImageCycleViewListener{

    public CycleViewPager cycleView;
    private TextView tag1,tag2,tag3,tag4;
    public TextView albumCountTx,titleTx
    ,unitTx,dolTx,rmbTx
    ,categoryTx,areaTx
    ,premisTx;
    public Button lookPremisBtn;
    private FragmentActivity activity;
    /**
     * Image URLs in the same order as the pager's data, handed to the photo viewer when an image
     * is tapped.
     */
    private ArrayList<String>adimgs=new ArrayList<>();
    public HouseHeadView(Context context) {
        super(context);
    }

    public HouseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(FragmentActivity act)
    {
        activity=act;
        inflate(getContext(), R.layout.view_house_head,this);
        // The pager is a fragment inside the inflated layout, so it can only be found after
        // inflate; findFragmentById returns null if the id is absent, and the setters below would
        // then throw.
        cycleView=(CycleViewPager) act.getSupportFragmentManager().findFragmentById(R.id.view_house_head_viewPage_fragment);
        cycleView.setCycle(true);
        cycleView.setWheel(true);
        cycleView.setTime(2000);
        cycleView.setIndicatorCenter();
        tag1=findViewById(R.id.view_house_head_tag1);
        tag2=findViewById(R.id.view_house_head_tag2);
        tag3=findViewById(R.id.view_house_head_tag3);
        tag4=findViewById(R.id.view_house_head_tag4);
        albumCountTx=findViewById(R.id.view_house_head_album_count_tx);
        titleTx=findViewById(R.id.view_house_head_title_tx);
        unitTx=findViewById(R.id.view_house_head_dol_unit_tx);
        dolTx=findViewById(R.id.view_house_head_dol_tx);
        rmbTx=findViewById(R.id.view_house_head_rmb_tx);
        categoryTx=findViewById(R.id.view_house_head_category);
        areaTx=findViewById(R.id.view_house_head_area);
        premisTx=findViewById(R.id.view_house_head_premis_name);
        lookPremisBtn=findViewById(R.id.view_house_head_address_btn);

        int h= Device.getHightBaseWidth(Device.getWwidth(getContext()),1800,1080);
        // The height is set on the fragment's root view, since the pager is a fragment rather than
        // a view.
        ViewGroup.LayoutParams lp=cycleView.getView().getLayoutParams();
        lp.height=h;
        cycleView.getView().setLayoutParams(lp);
    }
    @Override
    public void onImageClick(ADInfo info, int position, View imageView) {
        // The pager's position is lowered by one to index adimgs, so a click reported at position
        // 1 opens the first URL.
        PhotoShowAct.startAct(activity,adimgs,position-1);
    }

    public void setData(final HouseDetailData data)
    {
        cycleView.setData(data.imgs ,this);
        albumCountTx.setText(""+data.imgs.size());
        titleTx.setText(data.title);
        unitTx.setText(data.unit);
        dolTx.setText(StringTool.moneyForm(data.dol));
        // For example, an rmb value of 350 is shown as 约￥350万.
        rmbTx.setText("约￥"+data.rmb+"万");
        categoryTx.setText(data.mainCategory);
        areaTx.setText(data.area);
        premisTx.setText(data.presmisTitle);

        // adimgs is refilled on every setData call, so it holds only the current URLs.
        adimgs.clear();
        for(ADInfo adInfo:data.imgs)
        {
            adimgs.add(adInfo.getUrl());
        }
        TextView[] views={tag1,tag2,tag3,tag4};

        // Only the first four tags are shown and the rest are skipped. A tag view without a tag
        // is hidden.
        int i=0;
        for(String tag:data.tags)
        {
            if(i<views.length)
            {
                TextView textView=views[i];
                textView.setVisibility(VISIBLE);
                textView.setText(tag);
                i++;
            }
        }
        // With two tags, tag1 and tag2 show them and this loop hides tag3 and tag4; with no tags,
        // all four are hidden.
        for(int j=i;j<views.length;j++)
        {
            views[j].setVisibility(GONE);
        }

        // Each call replaces the listener, which captures data, so the button opens the premises
        // from the latest setData.
        lookPremisBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), PremisesDetailAct.class);
                intent.putExtra("idtag",data.premisId);
                intent.putExtra("category","1");
                intent.putExtra("isshowbt","false");
                getContext().startActivity(intent);
            }
        });
    }
}
