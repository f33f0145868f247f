/*
 * Fills a house detail header with a looping photo banner, price and attribute texts, up to four
 * tags and a round broker button. Nothing is built by the constructors: the caller must call
 * initView with the host FragmentActivity before setData, because initView inflates the layout,
 * finds the pager fragment and every child view. setData then copies one HouseDetailData into
 * those views and stores the photo URLs in adimgs. The pager calls back onImageClick, which opens
 * the photo viewer on that list through the stored activity.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.myview.CycleViewPage.CycleViewPager;
import com.eldalin.buyer.myview.photoshow.PhotoShowAct;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.tabfragment.tab1.BrokerStoreAct;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class OldHouseHeadView extends LinearLayout implements CycleViewPager.ImageCycleViewListener{

	private TextView tag1,tag2,tag3,tag4;
	public TextView  albumCountTx,titleTx,unitTx,dolTx,rmbTx,ZXTx,WYTx;
	public TextView  categoryTx,areaTx,yearTx,tv_houseNum;
	public TextView tudiTx,getmoneyTx,getbaoTx;
	public TextView  calculateBtn;
    private FragmentActivity activity;
	public CycleViewPager cycleView;
	/**
	 * Photo URLs from the latest setData call, in the same order as data.imgs, so a pager position
	 * maps onto an index here.
	 */
	private ArrayList<String> adimgs=new ArrayList<String>();
	public ImageView view_premises_head_store_btn;
	public OldHouseHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public OldHouseHeadView(Context context) {
		super(context);
	}

	public OldHouseHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initView(FragmentActivity activity){
		this.activity=activity;
		View.inflate(getContext(), R.layout.view_old_house_head, this);
        // The pager is a fragment, so it is found by id through the activity's support fragment
        // manager, after the layout has been inflated into this view.
        cycleView = (CycleViewPager) activity.getSupportFragmentManager()
        		.findFragmentById(R.id.view_old_house_head_viewPage_fragment);
        cycleView.setCycle(true);
        cycleView.setWheel(true);
        cycleView.setTime(2000);
        cycleView.setIndicatorCenter();
		tag1=(TextView)findViewById(R.id.view_old_house_head_tag1);
		tag2=(TextView)findViewById(R.id.view_old_house_head_tag2);
		tag3=(TextView)findViewById(R.id.view_old_house_head_tag3);
		tag4=(TextView)findViewById(R.id.view_old_house_head_tag4);
		view_premises_head_store_btn=(ImageView) findViewById(R.id.view_premises_head_store_btn);
		tv_houseNum= (TextView) findViewById(R.id.tv_houseNum);
		albumCountTx=(TextView)findViewById(R.id.view_old_house_head_album_count_tx);
		titleTx=(TextView)findViewById(R.id.view_old_house_head_title_tx);
		unitTx=(TextView)findViewById(R.id.view_old_house_head_dol_unit_tx);
		dolTx=(TextView)findViewById(R.id.view_old_house_head_dol_tx);
		rmbTx=(TextView)findViewById(R.id.view_old_house_head_rmb_tx);
		categoryTx=(TextView)findViewById(R.id.view_old_house_head_style);
		areaTx=(TextView)findViewById(R.id.view_old_house_head_area);
		yearTx=(TextView)findViewById(R.id.view_old_house_head_year);
		ZXTx=(TextView)findViewById(R.id.view_old_house_head_ZX);
		WYTx=(TextView)findViewById(R.id.view_old_house_head_WUYE);
		tudiTx=(TextView)findViewById(R.id.view_old_house_tudi_area);
		getmoneyTx=(TextView)findViewById(R.id.view_old_house_head_getmoney);
		getbaoTx=(TextView)findViewById(R.id.view_old_house_head_getbao);
		calculateBtn=(TextView)findViewById(R.id.view_premises_head_calculator_btn);
		// Paint.setFlags replaces every flag with the underline flag alone, which is why
		// anti-aliasing is switched back on right after.
		calculateBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		calculateBtn.getPaint().setAntiAlias(true);

		int wwidth=Device.getWwidth(getContext());
		// The banner height is computed from the screen width by Device.getHightBaseWidth with
		// 1800 and 1080, then written into the layout params of the pager fragment's root view;
		// the width stays as the layout sets it.
		int h=Device.getHightBaseWidth(wwidth, 1800, 1080);

		ViewGroup.LayoutParams layoutparamsImgView=cycleView.getView().getLayoutParams();
		layoutparamsImgView.height=h;
		cycleView.getView().setLayoutParams(layoutparamsImgView);

	}
	public void setData(final HouseDetailData  data){
		// data.imgs is given to the pager with this view as its click listener, and its size is
		// the album count on the next line.
		cycleView.setData(data.imgs,this);
		albumCountTx.setText(data.imgs.size()+"");
		titleTx.setText(data.title);
		unitTx.setText(data.unit);
		dolTx.setText(StringTool.moneyForm(data.dol));
		// The RMB figure is shown as given inside a prefix and suffix, while the dollar figure
		// goes through StringTool.moneyForm.
		rmbTx.setText("约￥"+data.rmb+"万");
		yearTx.setText(data.openTime);
		ZXTx.setText(data.ZXinfo);
		WYTx.setText(data.WYtype);
		categoryTx.setText(data.mainCategory);
		areaTx.setText(data.area);
		tv_houseNum.setText(data.businessNo);
		tudiTx.setText(data.siteArea);
		getmoneyTx.setText(data.rate);
		getbaoTx.setText(data.ratePercent);
		//二手房经纪人
		// An empty thumb1 hides the broker button. Any exception from the log, the check or the
		// image load is swallowed, and the button keeps its previous state.
		try {
			LogTool.e("222", "二手房详情："+data.broker.thumb1.toString());
			if (data.broker.thumb1.isEmpty()){
				view_premises_head_store_btn.setVisibility(View.GONE);
			}else{
				view_premises_head_store_btn.setVisibility(View.VISIBLE);
				ImageLoadUtils.loadImageViewCircle(activity,data.broker.thumb1,
						view_premises_head_store_btn,R.drawable.icon22,R.drawable.icon22,0,0);
			}
		}catch(Exception e ){
		}

		// Set on each setData call whatever the branch above did; it captures this call's data, so
		// a tap opens BrokerStoreAct with the latest broker.
		view_premises_head_store_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent=new Intent(activity, BrokerStoreAct.class);

				intent.putExtra("BrokerStoreAct",data.broker);
				activity.startActivity(intent);
			}
		});

		// adimgs holds this house's pictures (the arrows show another house in the same view);
		// onImageClick opens the photo viewer with this list.
		adimgs.clear();
		for(ADInfo s:data.imgs){
			adimgs.add(s.getUrl());
		}
		TextView[]tags=new TextView[]{tag1,tag2,tag3,tag4};
		int i=0;
		// Only the first four tags are shown, in order. Slots without a tag are hidden.
		for(String s:data.tags){
			if(i<tags.length){
				
				TextView tag=tags[i++];
				tag.setVisibility(VISIBLE);
				tag.setText(s);
			}else{
				break;
			}
		}
		// Example: with two tags the loop above leaves i at 2, so tag3 and tag4 are hidden here;
		// with six tags i stops at 4 and this loop does nothing.
		for(;i<tags.length;i++){
			tags[i].setVisibility(GONE);
		}
	}

	@Override
	public void onImageClick(ADInfo info, int position, View imageView) {
		// Example: pager position 1 opens the viewer at index 0 of adimgs.
		PhotoShowAct.startAct(activity, adimgs, position-1);
		
	}
}
