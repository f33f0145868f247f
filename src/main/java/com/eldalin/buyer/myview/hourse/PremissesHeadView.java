/*
 * Fills the header of a premises detail screen: photo banner, prices, sale and category texts, a
 * second image (xkImg), optional attribute rows, up to four tags, a collapsible introduction and a
 * round broker button. initView must run with the host FragmentActivity before setData, since only
 * initView inflates the layout and finds the views. setData binds one PremisDetailData and
 * installs click listeners that capture it. SHOW_ALL is the one piece of state kept between calls:
 * the look-more button toggles it and setDetailInfo reads it to show a shortened or full
 * introduction.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.myview.CycleViewPage.CycleViewPager;
import com.eldalin.buyer.myview.photoshow.PhotoShowAct;
import com.eldalin.buyer.ob.PremisDetailData;
import com.eldalin.buyer.tabfragment.tab1.BrokerStoreAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class PremissesHeadView extends LinearLayout implements CycleViewPager.ImageCycleViewListener {
	/*新房楼盘详情头view*/
	private TextView tag1, tag2, tag3, tag4;
	public TextView albumCountTx, titleTx, unitTx, dolTx, rmbTx, openTimeTx, saleStateTx, mainCategoryTx, addressTx, tv_houseNum;
	private FragmentActivity activity;
	public CycleViewPager cycleView;
	/**
	 * Photo URLs from the latest setData call, in data.imgs order, for the photo viewer opened by
	 * onImageClick.
	 */
	private ArrayList<String> adimgs = new ArrayList<String>();
	public TextView calculateBtn;
	public ImageView goStoreView,xkImg;
	public Button addressBtn;
	public ViewGroup xkLay;
	private TextView cell_old_house_intro_detail,view_old_house_chanquan, view_old_house_zhuangxiu, view_old_house_chewei, view_old_house_tudi_area, view_old_house_head_WUYE, view_old_house_head_getmoney, view_old_house_head_getbao;
	public Button cell_old_house_intro_lookMore_btn;
	/**
	 * Whether the introduction is expanded. It starts false and setData never resets it, so a
	 * later setData keeps whatever state the button left.
	 */
	private boolean SHOW_ALL;

	public PremissesHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public PremissesHeadView(Context context) {
		super(context);
	}

	public PremissesHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initView(FragmentActivity activity) {
		this.activity = activity;
		View.inflate(getContext(), R.layout.view_premises_head, this);
		cycleView = (CycleViewPager) activity.getSupportFragmentManager()
				.findFragmentById(R.id.view_premises_head_viewPage_fragment);
		cycleView.setCycle(true);
		cycleView.setWheel(true);
		cycleView.setTime(2000);
		cycleView.setIndicatorCenter();
		goStoreView = (ImageView) findViewById(R.id.view_premises_head_store_btn);
		tv_houseNum = (TextView) findViewById(R.id.tv_houseNum);
		albumCountTx = (TextView) findViewById(R.id.view_premises_head_album_count_tx);
		titleTx = (TextView) findViewById(R.id.view_premises_head_title_tx);
		unitTx = (TextView) findViewById(R.id.view_premises_head_dol_unit_tx);
		dolTx = (TextView) findViewById(R.id.view_premises_head_dol_tx);
		rmbTx = (TextView) findViewById(R.id.view_premises_head_rmb_tx);
		openTimeTx = (TextView) findViewById(R.id.view_premises_head_open_time_tx);
		saleStateTx = (TextView) findViewById(R.id.view_premises_head_sale_state_tx);
		mainCategoryTx = (TextView) findViewById(R.id.view_premises_head_main_category_tx);
		addressTx = (TextView) findViewById(R.id.view_premises_head_address_tx);
		calculateBtn = (TextView) findViewById(R.id.view_premises_head_calculator_btn);
		// Paint.setFlags replaces every flag with the underline flag alone, so anti-aliasing has
		// to be turned back on.
		calculateBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		calculateBtn.getPaint().setAntiAlias(true);
		addressBtn = (Button) findViewById(R.id.view_premises_head_address_btn);
		xkImg = (ImageView) findViewById(R.id.view_premises_head_XK_img);
		xkLay = (ViewGroup) findViewById(R.id.view_premises_head_XK_lay);
		tag1 = (TextView) findViewById(R.id.view_old_house_head_tag1);
		tag2 = (TextView) findViewById(R.id.view_old_house_head_tag2);
		tag3 = (TextView) findViewById(R.id.view_old_house_head_tag3);
		tag4 = (TextView) findViewById(R.id.view_old_house_head_tag4);
		cell_old_house_intro_detail = (TextView) findViewById(R.id.cell_old_house_intro_detail);
		cell_old_house_intro_lookMore_btn = (Button) findViewById(R.id.cell_old_house_intro_lookMore_btn);
		view_old_house_head_WUYE = (TextView) findViewById(R.id.view_old_house_head_WUYE);
		view_old_house_tudi_area = (TextView) findViewById(R.id.view_old_house_tudi_area);
		view_old_house_chewei = (TextView) findViewById(R.id.view_old_house_chewei);
		//装修
		view_old_house_zhuangxiu = (TextView) findViewById(R.id.view_old_house_zhuangxiu);
		//产权
		view_old_house_chanquan = (TextView) findViewById(R.id.view_old_house_chanquan);
		//可获收益及包租
		view_old_house_head_getmoney = (TextView) findViewById(R.id.view_old_house_head_getmoney);
		view_old_house_head_getbao = (TextView) findViewById(R.id.view_old_house_head_getbao);
		int wwidth = Device.getWwidth(getContext());
		// Banner height from the screen width via Device.getHightBaseWidth with 1800 and 1080,
		// applied to the pager fragment's root view.
		int h = Device.getHightBaseWidth(wwidth, 1800, 1080);

		ViewGroup.LayoutParams layoutparamsImgView = cycleView.getView().getLayoutParams();
		layoutparamsImgView.height = h;
		cycleView.getView().setLayoutParams(layoutparamsImgView);

		int wwidth1 = Device.getWwidth(getContext());
		// The second image gets its own height from the same width, this time with 750 and 600.
		int h1 = Device.getHightBaseWidth(wwidth1, 750, 600);

		ViewGroup.LayoutParams layoutparamsImgView1 = xkImg.getLayoutParams();
		layoutparamsImgView1.height = h1;
		xkImg.setLayoutParams(layoutparamsImgView1);
	}

	public void setData(final PremisDetailData data) {
		cycleView.setData(data.imgs, this);
		albumCountTx.setText(data.imgs.size() + "");
		titleTx.setText(data.title);
		unitTx.setText(data.unit);
		dolTx.setText(StringTool.moneyForm(data.dol));
		// rmb is set as given, without the formatting applied to dol.
		rmbTx.setText(data.rmb);
		openTimeTx.setText(data.openTime);
		saleStateTx.setText(data.saleCount);
		mainCategoryTx.setText(data.mainCategory);
		addressTx.setText(data.address);
		tv_houseNum.setText(data.businessNo);

		// Each optional row is hidden only when its field is null; an empty string still shows the
		// row with no text.
		if (data.WYtype != null) {
			view_old_house_head_WUYE.setVisibility(VISIBLE);
			view_old_house_head_WUYE.setText(data.WYtype);
		} else
			view_old_house_head_WUYE.setVisibility(GONE);
		if (data.area != null) {
			view_old_house_tudi_area.setVisibility(VISIBLE);
			view_old_house_tudi_area.setText(data.area);
		} else
			view_old_house_tudi_area.setVisibility(GONE);

		if (data.carRoom != null) {
			view_old_house_chewei.setVisibility(VISIBLE);
			view_old_house_chewei.setText(data.carRoom);
		} else
			view_old_house_chewei.setVisibility(GONE);
		if (data.ZXinfo != null) {
			view_old_house_zhuangxiu.setVisibility(VISIBLE);
			view_old_house_zhuangxiu.setText(data.ZXinfo);
		} else
			view_old_house_zhuangxiu.setVisibility(GONE);
		if (data.CQinfo != null) {
			view_old_house_chanquan.setVisibility(VISIBLE);
			view_old_house_chanquan.setText(data.CQinfo);
		} else
			view_old_house_chanquan.setVisibility(GONE);
		if (data.rate != null) {
			view_old_house_head_getmoney.setVisibility(VISIBLE);
			view_old_house_head_getmoney.setText(data.rate);
		} else
			view_old_house_head_getmoney.setVisibility(GONE);

		if (data.rent != null) {
			view_old_house_head_getbao.setVisibility(VISIBLE);
			view_old_house_head_getbao.setText(data.rent);
		} else
			view_old_house_head_getbao.setVisibility(GONE);
		// When the URL is not blank, the section is shown and the image is loaded through
		// Universal Image Loader with cached options.
		if (StringTool.isBank(data.xkImgUrl)) {
			xkLay.setVisibility(GONE);
		} else {
			xkLay.setVisibility(VISIBLE);
			ImageLoader.getInstance().displayImage(data.xkImgUrl, xkImg,
					AsynImageLoadTool.getOPWithCache(true, getContext()));
		}
		xkLay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A one-item list opened at index 0, so the viewer shows only this image, apart
				// from the banner photos.
				ArrayList<String> lis = new ArrayList<String>();
				lis.add(data.xkImgUrl);
				PhotoShowAct.startAct(activity, lis, 0);
			}
		});
		// Only this premises' pictures: the arrows show another premises in the same view.
		adimgs.clear();
		for (ADInfo s : data.imgs) {
			adimgs.add(s.getUrl());
		}
		TextView[] tags = new TextView[]{tag1, tag2, tag3, tag4};
		int i = 0;
		// Only the first four tags are shown. Unused slots are hidden.
		for (TextView t : tags) {
			t.setVisibility(GONE);
		}
		for (String s : data.tags) {
			if (i < tags.length) {

				TextView tag = tags[i++];
				tag.setVisibility(VISIBLE);
				tag.setText(s);
			} else {
				break;
			}
		}
		// The label is set from SHOW_ALL before the text is drawn, so both match any state left by
		// an earlier toggle.
		if (SHOW_ALL) {
			cell_old_house_intro_lookMore_btn.setText("收起");
		} else {
			cell_old_house_intro_lookMore_btn.setText("点击查看更多");
		}
		setDetailInfo(cell_old_house_intro_detail, cell_old_house_intro_lookMore_btn, data);
		// Each tap flips SHOW_ALL, updates the label and redraws the introduction from the data
		// captured by this setData call.
		cell_old_house_intro_lookMore_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SHOW_ALL) {
					SHOW_ALL = false;
					cell_old_house_intro_lookMore_btn.setText("点击查看更多");
				} else {
					SHOW_ALL = true;
					cell_old_house_intro_lookMore_btn.setText("收起");
				}
				setDetailInfo(cell_old_house_intro_detail, cell_old_house_intro_lookMore_btn, data);
			}
		});

		// A missing broker, or a brokerId of 0, hides the store button. The other branch shows it.
		if (data.broker == null || data.broker.brokerId == 0) {
			goStoreView.setVisibility(View.GONE);
		} else {
			goStoreView.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadImageViewCircle(activity, data.broker.imgUrl,
					goStoreView, R.drawable.icon22, R.drawable.icon22, 0, 0);
			goStoreView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(activity, BrokerStoreAct.class);

					intent.putExtra("BrokerStoreAct", data.broker);
					activity.startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onImageClick(ADInfo info, int position, View imageView) {
		// The pager position counts from 1, as in the other detail headers.
		PhotoShowAct.startAct(activity, adimgs, position-1);

	}

	/**
	 * Picks the introduction text from data and SHOW_ALL. A null introInfo shows a fixed
	 * placeholder and leaves the button as it was. An empty introInfo hides the button and shows
	 * detailInfo instead. Otherwise the button is shown, and collapsed mode cuts the text at 100
	 * characters.
	 */
	private void setDetailInfo(TextView dttv, Button lmbtn, PremisDetailData data) {
		Log.i("222", "detail==========" + data.introInfo);
		if (data.introInfo != null) {
			if (data.introInfo.length() <= 0) {
				lmbtn.setVisibility(View.GONE);
				dttv.setText(data.detailInfo);
			} else {
				lmbtn.setVisibility(View.VISIBLE);
				if (!SHOW_ALL) {
					// Example: a 150-character intro shows its first 100 characters plus "......";
					// one of exactly 100 shows its full text plus the suffix; one of 99 is shown
					// unchanged.
					if (data.introInfo.length() >= 100)
						dttv.setText(data.introInfo.substring(0, 100) + "......");
					else
						dttv.setText(data.introInfo);
				} else {
					dttv.setText(data.introInfo);
				}
			}
		} else {
			dttv.setText("暂无信息");
		}
	}


}
