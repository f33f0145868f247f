/*
 * Shows one broker's profile in a list header, with a paged list of that broker's houses beneath
 * it, and opens a detail screen for a tapped house. The broker arrives as a Serializable extra
 * under FRAGMENT_TAG, and initView reads it and fills the header. initView must run before
 * refreshData, which loads page 1, and before any pull-up, which appends the page named by
 * pageIndex. Only pulling up from the end is enabled, so the first page is loaded once in onCreate
 * and never by a pull-down.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HourseListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.BrokerDm;
import com.eldalin.buyer.myview.hourse.BrokerStoreHeadView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Broker;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class BrokerStoreAct extends BaseFragmentActivity implements
		OnClickListener, OnRefreshListener2<ListView>, OnItemClickListener {
	/**
	 * Extra key under which the caller passes the Broker to show.
	 */
	public static final String FRAGMENT_TAG = "BrokerStoreAct";

	protected PullToRefreshListView listView;
	private int pageIndex;
	protected BrokerDm dm;
	protected HourseListAdapter adapter;
	protected Broker broker;
	protected BrokerStoreHeadView hedView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_store);
		initView();
		refreshData();
	}

	@Override
	public void initView() {
		// The caller puts the Broker under FRAGMENT_TAG, and its brokerId drives every request
		// below.
		broker = (Broker) getIntent().getSerializableExtra(FRAGMENT_TAG);
		adapter = new HourseListAdapter(this);
		((TextView) findViewById(R.id.toolbar_mid_title)).setText("房产经纪");
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		toolbar.setSubtitle("");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.return_icon);
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		hedView = new BrokerStoreHeadView(this);
		hedView.callBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + "4000000000"); // 输入电话号码
				intent.setData(data);
				startActivity(intent);
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// The header is added here, before refreshData calls setAdapter; older ListView versions
		// accept addHeaderView only in that order.
		listView.getRefreshableView().addHeaderView(hedView);
		// PULL_FROM_END enables only the pull-up gesture, which is why onPullDownToRefresh does
		// nothing.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		addEmpView(listView);

		ImageLoadUtils.loadImageViewCircle(this, broker.imgUrl, hedView.imgView,
				R.drawable.icon39_2, R.drawable.icon39_2, 0, 0);
		hedView.nameTx.setText(broker.name);
		hedView.promiseTx.setText("保证金:USD " + broker.bail);
		hedView.addressTx.setText(broker.adress);
		hedView.countTx.setText(broker.houseCount + "套");// 房源套数
		hedView.setStar(broker.rate);
	}

	@Override
	public void refreshData() {

		// dm is created here rather than in initView, so refreshData must run before
		// onPullUpToRefresh uses it; onCreate calls them in that order.
		if (dm == null)
			dm = new BrokerDm(this);
		pageIndex = 1;
		setState(1);

		dm.refreshBrokerDetailData(broker.brokerId, pageIndex,
				new RequestCallback() {

					@Override
					public void onSuccess(ResponseMod rm) {
						Log.i("222", "resttt--------------" + rm.getJsonObj().toString());
						listView.onRefreshComplete();
						ArrayList<House> list = (ArrayList<House>) rm.getDataMod();
						// A non-empty first page moves pageIndex to 2, while an empty one leaves
						// it at 1 and sets the empty state.
						if (list.size() > 0) {
							pageIndex++;
						} else {
							setState(3);
						}
						adapter.changeData(list);
						// The adapter is attached only after the first successful load, so before
						// then the list has no adapter.
						listView.setAdapter(adapter);
					}

					@Override
					public void onFail(ResponseMod rm) {
						listView.onRefreshComplete();
						setErrorCode(rm.getResultCode());
					}

					@Override
					public void onNetError(ResponseMod rm) {
						listView.onRefreshComplete();
						setState(2);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 获取下一页数据
		dm.refreshBrokerDetailData(broker.brokerId, pageIndex,
				new RequestCallback() {

					@Override
					public void onSuccess(ResponseMod rm) {
						listView.onRefreshComplete();
						ArrayList<House> list = (ArrayList<House>) rm.getDataMod();
						// An empty page leaves pageIndex unchanged, so the next pull-up asks for
						// the same page again.
						if (list.size() > 0) {
							pageIndex++;
						}

						adapter.addData(list);
					}

					@Override
					public void onFail(ResponseMod rm) {
						listView.onRefreshComplete();
						showFailToast("网络出错:" + rm.getResultCode());
					}

					@Override
					public void onNetError(ResponseMod rm) {
						listView.onRefreshComplete();
						showNetErrorToast();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The first two positions are header rows, one of them hedView, so position 2 maps to
		// adapter item 0.
		if (position < 2)
			return;
		House house = adapter.getItem(position - 2);
		// Premises and other houses open different detail screens with different extras; both pass
		// isshowbt as the string "false".
		if (house.isPremisses) {
			Intent intent = new Intent(this, PremisesDetailAct.class);
			intent.putExtra("idtag", house.hourseId);
			intent.putExtra("category", house.category2);
			intent.putExtra("isshowbt", "false");

			startActivity(intent);
		} else {
			Intent intent = new Intent(this, OldHouseDetailAct.class);
			intent.putExtra("idtag", house.hourseId);
			intent.putExtra("doltag", house.dol);
			intent.putExtra("isduli", "false");// 是否是独立经纪公司经纪
			intent.putExtra("isshowbt", "false");
			startActivity(intent);
		}

	}
}
