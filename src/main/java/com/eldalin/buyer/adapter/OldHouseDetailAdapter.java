/*
 * Builds a house detail list: row 0 is one detail view, inflated once in the constructor, with a
 * map, a description that can be expanded, nearby points, a surroundings link and a contact form,
 * and the rows after it are same-premises houses. setData fills the detail view and registers its
 * listeners, then refreshes the list. The description's expanded state lives in SHOW_ALL and
 * survives later setData calls. Map and click callbacks read bufData when they run, so they see
 * the latest data.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.hourse.NearPointView;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.ob.HouseDetailData;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.tabfragment.tab1.MapAct;
import com.eldalin.buyer.tabfragment.tab1.SeeZhoubianActivity;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.ToastUtils;

public class OldHouseDetailAdapter extends BaseAdapter {

	private HouseDetailData bufData;
	private Context mContext;
	private DisplayImageOptions imgloadop;
	/**
	 * Held for the adapter's lifetime and returned for row 0 every time, so text typed into its
	 * fields and the map state stay between scrolls.
	 */
	private View detailCell;
	public MapView mapView;
	/**
	 * Shared by setData and the toggle button; true shows the full description, false shows at
	 * most 200 characters.
	 */
	private boolean SHOW_ALL = false;

	public OldHouseDetailAdapter(Context context){
		mContext = context;

		// Image options are built once here and reused for every same-premises thumbnail.
		imgloadop = AsynImageLoadTool.getOPWithCache(true,context);

		detailCell = View.inflate(context, R.layout.cell_old_house_intro, null);
		mapView = (MapView)detailCell.findViewById(R.id.cell_old_house_intro_map);//地图控件
	}

	/**
	 * obj must be non-null because its fields are read below. Each call registers another map
	 * callback, adds another marker and replaces the near points in nearLay.
	 */
	public void setData(HouseDetailData obj){
		bufData = obj;
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			//点击地图
			public void onMapReady(MapboxMap mapboxMap) {
				// Opens the map screen with bufData's coordinates, title and address whenever the
				// map is tapped, whatever the tapped point.
				mapboxMap.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng point) {
						Intent intent = new Intent(mContext, MapAct.class);
						intent.putExtra("lat",bufData.lat);
						intent.putExtra("lng",bufData.lng);
						intent.putExtra("title",bufData.title);
						intent.putExtra("address",bufData.address);
						mContext.startActivity(intent);
					}
				});
				//视图或图钉的标记
				mapboxMap.addMarker(new MarkerOptions()
						.position(new LatLng(bufData.lat,bufData.lng))
						.title(bufData.title)
						.snippet(bufData.address));
				//地图聚焦经纬度
				mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
						.target(new LatLng(bufData.lat,bufData.lng))
						.zoom(10) //缩放（不同程度的拉伸）
						.bearing(180) // Rotate the camera //摄像头旋转
						.tilt(30) // Set the camera tilt //倾斜的摄像机旋转
						.build()), 1000);
			}
		});
		TextView detailTx = (TextView)detailCell.findViewById(R.id.cell_old_house_intro_detail);
		final EditText et_mobile = (EditText)detailCell.findViewById(R.id.et_mobile);
		final EditText et_info = (EditText)detailCell.findViewById(R.id.et_info);
		TextView submitBtn = (TextView)detailCell.findViewById(R.id.bt_sub);
		RelativeLayout layout = (RelativeLayout)detailCell.findViewById(R.id.rl_tofrom);
		final Button lookMoreBtn = (Button)detailCell.findViewById(R.id.cell_old_house_intro_lookMore_btn);
		// The button label follows the current SHOW_ALL value, so data loaded while expanded opens
		// expanded.
		if (SHOW_ALL){
			lookMoreBtn.setText("收起");
		}else {
			lookMoreBtn.setText("点击查看更多");
		}

		setDetailInfo(detailTx, lookMoreBtn);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SeeZhoubianActivity.class);
				// Tags are sent as a JSON string, which the receiving screen parses back with
				// Gson; the title is sent as it is shown.
				intent.putExtra("tags",new Gson().toJson(bufData.tag2s));
				intent.putExtra("titleinfo",bufData.title);
				mContext.startActivity(intent);
			}
		});
		lookMoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the state, updates the label, then redraws the description from bufData;
				// the order keeps text and label in step.
				if (SHOW_ALL){
					SHOW_ALL = false;
					lookMoreBtn.setText("点击查看更多");
				}else {
					SHOW_ALL = true;
					lookMoreBtn.setText("收起");
				}
				setDetailInfo(detailTx, lookMoreBtn);
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks the phone field first, then the need field, and shows a toast for the
				// first empty one; when both are filled it shows a success toast and clears both
				// fields.
				if (et_mobile.getText().toString().isEmpty()){
					ToastUtils.getToast(mContext,"请输入手机号");
				}else if (et_info.getText().toString().isEmpty()){
					ToastUtils.getToast(mContext,"请输入需求");
				}else {
					ToastUtils.getToast(mContext,"提交成功");
					et_mobile.setText("");
					et_info.setText("");
				}
			}
		});

		LinearLayout nearLay = (LinearLayout)detailCell.findViewById(R.id.cell_old_house_intro_near_lay);
		// Old near-point views are removed first, so each setData shows only the current
		// nearByArray.
		nearLay.removeAllViews();

		for (ItemData item : bufData.nearByArray){
			NearPointView pointView = new NearPointView(mContext);
			pointView.setData(item);
			nearLay.addView(pointView);
		}

		this.notifyDataSetChanged();
	}

	/**
	 * Null detailInfo shows the no-information text. An empty string hides the toggle. Otherwise
	 * the toggle shows, and when collapsed, text over 200 characters is cut; 350 characters shows
	 * the first 200 plus "......", and expanded shows all 350.
	 */
	private void setDetailInfo(TextView detailTx, Button lookMoreBtn) {
		Log.i("222", "详细介绍------" + bufData.detailInfo);
		if (bufData.detailInfo != null) {
			if (bufData.detailInfo.length() <= 0) {
				lookMoreBtn.setVisibility(View.GONE);
				detailTx.setText(bufData.detailInfo);
			} else {
				lookMoreBtn.setVisibility(View.VISIBLE);
				if (!SHOW_ALL) {
					if (bufData.detailInfo.length() > 200) {
						detailTx.setText(bufData.detailInfo.substring(0, 200) + "......");
					} else {
						detailTx.setText(bufData.detailInfo);
					}
				} else {
					detailTx.setText(bufData.detailInfo);
				}
			}
		}else {
			detailTx.setText("暂无信息");
		}
	}

	@Override
	public int getCount() {
		// One row always exists for the detail view, even before data arrives; three same-premises
		// houses give a count of 4.
		if (bufData == null||bufData.samePremis.size() ==0 ) {
			return 1;
		}else {
			return bufData.samePremis.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public final int TYPE_1 = 0;
	public final int TYPE_2 = 1;
	@Override
	public int getItemViewType(int position) {
		// Position 0 is the detail view; every later position is a same-premises house.
		if (position == 0) {
			return TYPE_1;
		}else
		{
			return TYPE_2;
		}
	}
	@Override
	public int getViewTypeCount() {
		// Two types keep recycled house rows apart from the detail view, so the SameHouseHolder
		// cast below only sees cell_hourse views.
		return 2;
	}

	static class SameHouseHolder{
		ImageView imgView;
		TextView titleTx;
		TextView addressTx;
		TextView styleTx;
		TextView rmbTx;
		TextView dolTx;
		TextView areaTx;
		TextView markCountTx;
		TextView unitTx;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		int type = getItemViewType(position);
		switch (type){
			case TYPE_1:{
				// Any recycled view is ignored, and the single detail view is returned.
				view = detailCell;
			}
			break;

			case TYPE_2:{
				SameHouseHolder holder = null;
				if (view == null ) {
					view = View.inflate(mContext, R.layout.cell_hourse, null);
					holder = new SameHouseHolder();
					holder.imgView = (ImageView) view.findViewById(R.id.cell_hourse_img);
					holder.titleTx = (TextView) view.findViewById(R.id.cell_hourse_title);
					holder.addressTx = (TextView) view.findViewById(R.id.cell_hourse_address);
					holder.styleTx = (TextView) view.findViewById(R.id.cell_hourse_category);
					holder.areaTx = (TextView) view.findViewById(R.id.cell_hourse_area);
					holder.rmbTx = (TextView) view.findViewById(R.id.cell_hourse_rmb);
					holder.dolTx = (TextView) view.findViewById(R.id.cell_hourse_dol);
					holder.unitTx = (TextView) view.findViewById(R.id.cell_house_dol_unit);
					holder.markCountTx = (TextView) view.findViewById(R.id.cell_hourse_attention);
					view.setTag(holder);
				} else {
					holder = (SameHouseHolder) view.getTag();
				}
				// Minus one because row 0 is the detail view, so list position 1 maps to
				// samePremis index 0.
				House obj1 = bufData.samePremis.get(position - 1);

				ImageLoader.getInstance().displayImage(obj1.listImgUrl,holder.imgView,imgloadop);
				holder.titleTx.setText(obj1.title);
				holder.addressTx.setText(obj1.address);
				holder.styleTx.setText(obj1.category);
				holder.areaTx.setText(obj1.area);

				holder.unitTx.setText(obj1.dolUnit);
				holder.rmbTx.setText(obj1.rmb);
				holder.dolTx.setText(obj1.dol);
				// The dollar unit is also stored as the unit view's tag.
				holder.unitTx.setTag(obj1.dolUnit);
				holder.markCountTx.setText(obj1.attention);
			}
			break;
		}
		return view;
	}
}
