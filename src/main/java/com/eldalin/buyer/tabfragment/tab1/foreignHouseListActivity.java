/*
 * Lists houses for the "外国房直销" key in a pull-to-refresh list and opens a detail screen for the
 * tapped row. onCreate builds the views and then starts the first load. refreshData shows a
 * loading state and sends the request through HourseDm. Every callback first stops the refresh
 * spinner, then either fills the adapter or switches to an empty or error state. Pulling down
 * repeats the request, while pulling up fetches nothing and only closes the spinner after a
 * one-second delayed message.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HourseListAdapter1;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.ForeBtnMenu;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.House;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class foreignHouseListActivity extends BaseFragmentActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener {

	private PullToRefreshListView listView;
	private TextView countryBtn;
	private ImageView search_tv_lay_loc_btn_shift;
	private HourseDm dataManage;
	private HourseListAdapter1 adapter;
	private ForeBtnMenu topView;
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_houses_list);
		// initView has to run before refreshData, because the request callbacks use listView,
		// adapter and dataManage, which initView assigns.
		initView();
		refreshData();
	}

	@Override
	public void initView() {
		topView = (ForeBtnMenu) findViewById(R.id.act_houses_list_menu);
		topView.setVisibility(View.GONE);
		
		search_tv_lay_loc_btn_shift = (ImageView) findViewById(R.id.search_tv_lay_loc_btn_shift);
		search_tv_lay_loc_btn_shift.setVisibility(View.INVISIBLE);
		
		// The null checks keep an existing data manager and adapter if initView is called again,
		// so rows already in the adapter are not lost.
		if (dataManage == null) {
			dataManage = new HourseDm(this);
		}
		
		if (adapter == null) {
			adapter = new HourseListAdapter1(this);
		}
		
		TextView titleTv = (TextView) findViewById(R.id.search_tv_lay_mid_title);
		titleTv.setText("外国房直销");
		
		findViewById(R.id.search_tv_lay_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		countryBtn = (TextView) findViewById(R.id.search_tv_lay_loc_btn);
		countryBtn.setVisibility(View.INVISIBLE);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		addEmpView(listView);
		// BOTH enables pull-up as well as pull-down, but pull-up only closes its spinner through
		// mHandle and loads no more rows.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void refreshData() {
		// Loading is state 1 with a message; the callbacks below move to 3 when no rows come back,
		// 2 on a network error, or the server's result code on failure.
		setState(1, "努力帮您找房中...");
		JSONObject obj=new JSONObject();
		try {
			obj.put("key", "首页-外国房直销");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataManage.refreshForeignHousesListData(obj,new RequestCallback() {
			@Override
			public void onSuccess(ResponseMod result) {
				Log.i("222","re----------"+result.getJsonObj().toString());
				// Each callback ends the refresh first, so the spinner stops whatever the outcome.
				listView.onRefreshComplete();
				ArrayList<House> list = (ArrayList<House>) result.getDataMod();
				// An empty result leaves the adapter's previous rows untouched and only switches
				// to state 3.
				if (list.size() > 0) {
					adapter.changeData(list);
				}else{
					setState(3);
				}
			}

			@Override
			public void onFail(ResponseMod result) {
				listView.onRefreshComplete();
				setErrorCode(result.getResultCode());
			}

			@Override
			public void onNetError(ResponseMod msg) {
				listView.onRefreshComplete();
				setState(2);
			}
		});
	}
	/**
	 * Created during construction on the main thread, so handleMessage runs there; message 0 just
	 * ends the pull-up refresh.
	 */
	private Handler mHandle=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				listView.onRefreshComplete();
			}
		};
	};
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The pull-to-refresh list counts its header as row 0, so a tap on position 1 reads
			// adapter item 0.
			House dol = (House) adapter.getItem(position - 1);
			// Second-hand houses open OldHouseDetailAct with the id and dol. New properties open
			// PremisesDetailAct with the id and category2. Both hide the bottom bar with isshowbt
			// "false".
			if(!dol.isPremisses){
				Log.i("222","二手房进入--------");
				Intent intent = new Intent(this, OldHouseDetailAct.class);
				intent.putExtra("idtag", dol.hourseId);
				intent.putExtra("doltag", dol.dol);
				intent.putExtra("isduli","false");
				intent.putExtra("isshowbt","false");
				startActivity(intent);
			}else{
				Log.i("222","新房进入--------");
				Log.i("222","id----------"+dol.hourseId);
			Intent intent = new Intent(this, PremisesDetailAct.class); 
				intent.putExtra("idtag", dol.hourseId);
				intent.putExtra("category",dol.category2);
			intent.putExtra("isshowbt","false");
				startActivity(intent);
			}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The one-second delay keeps the pull-up spinner visible briefly before message 0 closes
		// it.
		mHandle.sendEmptyMessageDelayed(0, 1000);
	}
	
}
