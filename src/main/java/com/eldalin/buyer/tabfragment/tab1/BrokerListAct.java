/*
 * Shows a pull-to-refresh, paged list of brokers, filtered by a JSON search object. That object
 * starts with the user's country and is changed by three drop-down menus (region, type, sort) and
 * by a country picker. initView builds the adapter, the two-list popup and the menu buttons, and
 * must run before refreshData. refreshData resets to page 1 and replaces the list, while pulling
 * up appends the page named by the shared pageIndex. Menu picks write keys through changeParm and
 * then call refreshData, so each request carries the current filters.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.BrokerListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.BrokerDm;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.db.DbHelp;
import com.eldalin.buyer.myview.ForeBtnMenu;
import com.eldalin.buyer.myview.TwoListViewPop;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Broker;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.tool.LogTool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerListAct extends BaseFragmentActivity implements
		OnRefreshListener2<ListView>, OnItemClickListener, OnClickListener {

	private PullToRefreshListView listView;
	private BrokerListAdapter adapter;
	/**
	 * Next page to request. refreshData sets it to 1 and each non-empty page moves it on by one,
	 * so after pages 1 and 2 load it is 3.
	 */
	private int pageIndex;

	private ForeBtnMenu topView;
	protected TwoListViewPop pop;
	/**
	 * Filter trees for the region, type and sort menus, built on first open in onClick;
	 * valuesSelectedIndex on each records the highlighted row, and menu1 is cleared when the
	 * country changes so it is rebuilt for the new country.
	 */
	protected FilterData menu1;
	protected FilterData menu2;
	protected FilterData menu3;
	protected FilterData menu4;
	/**
	 * Search parameters sent with every list request; keys such as country, state, city and the
	 * menu type keys are overwritten in place, and putting a null value removes a key from the
	 * JSONObject.
	 */
	private JSONObject seachParmData;
	private TextView countryBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_houses_list);
		initView();
		refreshData();
	}

	/**
	 * Request helper shared by page loads and by the type and sort menus; created once in
	 * initView.
	 */
	private BrokerDm dataManage;

	@Override
	public void initView() {
		// The null checks let initView run again without rebuilding the data manager, adapter or
		// popup and without registering the popup listeners twice.
		if (dataManage == null) {
			dataManage = new BrokerDm(this);
		}
		if (adapter == null) {
			adapter = new BrokerListAdapter(this);
		}

		if (pop == null) {
			pop = new TwoListViewPop(this);
			// The popup's backdrop and both of its lists report to this activity, so onClick and
			// onItemClick must tell them apart by view id and by adapter.
			pop.blackView.setOnClickListener(this);
			pop.leftLv.setOnItemClickListener(this);
			pop.rightLv.setOnItemClickListener(this);
		}

		((TextView) findViewById(R.id.search_tv_lay_mid_title)).setText("金牌商家");
		findViewById(R.id.search_tv_lay_back_btn).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		countryBtn = (TextView) findViewById(R.id.search_tv_lay_loc_btn);
		countryBtn.setVisibility(View.VISIBLE);
		countryBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrokerListAct.this,
						CountrySelecteAct.class);
				// Request code 4 is matched in onActivityResult to apply the newly chosen country.
				startActivityForResult(intent, 4);
			}
		});
		countryBtn.setText(UserDataDM.getUserCountryName(this));

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		addEmpView(listView);
		// BOTH lets a pull-down reload page 1 and a pull-up load the next page.
		listView.setMode(Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		topView = (ForeBtnMenu) findViewById(R.id.act_houses_list_menu);
		// Only three filter menus are used here, so the fourth button is hidden.
		topView.menuBtn4.setVisibility(View.GONE);
		topView.menuTx1.setText("区域");
		topView.menuTx2.setText("类型");
		topView.menuTx3.setText("排序");
		topView.menuBtn1.setOnClickListener(this);
		topView.menuBtn2.setOnClickListener(this);
		topView.menuBtn3.setOnClickListener(this);

		try {
			// The search starts with only the user's saved country; the other filters are added
			// later by changeParm.
			seachParmData = new JSONObject();
			seachParmData.put("country",
					UserDataDM.getUserCountryId(BrokerListAct.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refreshData() {

		// Always restarts from page 1, so a pull-down or a filter change drops the pages loaded
		// before.
		pageIndex = 1;
		setState(1);

		dataManage.refreshBrokerListData(seachParmData, pageIndex,
				new RequestCallback() {

					@Override
					public void onSuccess(ResponseMod rm) {
						Log.i("222", "res---------" + rm.getJsonObj().toString());
						listView.onRefreshComplete();
						ArrayList<Broker> list = (ArrayList<Broker>) rm
								.getDataMod();
						// After a non-empty first page pageIndex is 2, so the next pull-up asks
						// for page 2. An empty result empties the list.
						if (list.size() > 0) {
							pageIndex++;
							adapter.changeData(list);
						} else {
							adapter.changeData(list);
							setState(3);
						}
					}

					// A failure on the first page goes to the base class's error display, while a
					// failed later page in onPullUpToRefresh only shows a toast and keeps the rows
					// already loaded.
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
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// pageIndex is not reset here and only advances on a non-empty page: with pages 1 and 2
		// loaded it is 3, and an empty page 3 leaves it at 3, so the next pull-up asks for page 3
		// again.
		dataManage.refreshBrokerListData(seachParmData, pageIndex,
				new RequestCallback() {

					@Override
					public void onSuccess(ResponseMod rm) {
						LogTool.print(Tag, "经纪人：" + rm.getJsonObj());
						ArrayList<Broker> list = (ArrayList<Broker>) rm
								.getDataMod();
						listView.onRefreshComplete();
						// Rows are appended even when the page is empty; nothing already shown is
						// cleared.
						adapter.addData(list);

						if (list.size() > 0) {
							pageIndex++;
						}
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
		// If the list has wrapped its adapter in a HeaderViewListAdapter, it is unwrapped so the
		// identity checks against the broker adapter and the two popup adapters below can match.
		Adapter adapter = parent.getAdapter();
		if (adapter.getClass().getName().endsWith("HeaderViewListAdapter")) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}

		if (adapter == this.adapter) {
			Intent intent = new Intent(BrokerListAct.this, BrokerStoreAct.class);
			// The list reports one leading row before the brokers, so position 1 maps to adapter
			// item 0.
			intent.putExtra(BrokerStoreAct.FRAGMENT_TAG, this.adapter.getItem(position - 1));
			startActivity(intent);
		} else if (adapter == pop.leftAdapter) {
			pop.leftAdapter.notifyDataSetChanged();

			FilterData fd = pop.leftAdapter.getItem(position);
			// A state row in the region menu loads its cities from the local database on first
			// use, sets state and clears city, then fills the right-hand list without closing the
			// popup or reloading; the search runs once a city is picked.
			if (fd.typeKey.equalsIgnoreCase("state")) {
				if (fd.values.size() == 0)
					fd.values = (DbHelp.getCityByStateId(this, fd.typeValue)).values;
				this.menu1.valuesSelectedIndex = position;

				changeParm(fd.typeKey, fd.typeValue);
				changeParm("city", null);
				this.pop.setRightArray(fd);
				this.topView.menuTx1.setText(fd.nameText);

			} else if (this.topView.getSelecetedIndex() == 2) {// 类型
				topView.menuTx2.setText(fd.nameText);
				this.menu2.valuesSelectedIndex = position;

				changeParm(fd.typeKey, fd.typeValue);
				this.pop.disPop();
				this.topView.resst();
				refreshData();

			} else if (this.topView.getSelecetedIndex() == 3) {// 排序
				topView.menuTx3.setText(fd.nameText);
				this.menu3.valuesSelectedIndex = position;

				changeParm(fd.typeKey, fd.typeValue);
				this.pop.disPop();
				this.topView.resst();
				refreshData();
			}
			this.pop.leftAdapter.notifyDataSetChanged();

		} else if (adapter == pop.rightAdapter) {// 右边点击
			// The chosen index is stored on the entry returned by getBufData so the row stays
			// highlighted; city picks do not change any label, and other keys are written to
			// menuTx4, whose button is hidden in initView.
			pop.rightAdapter.getBufData().valuesSelectedIndex = position;
			pop.rightAdapter.notifyDataSetChanged();
			FilterData fd = this.pop.rightAdapter.getItem(position);
			if (!fd.typeKey.equalsIgnoreCase("city"))
				topView.menuTx4.setText(fd.nameText);

			changeParm(fd.typeKey, fd.typeValue);
			this.pop.disPop();
			this.topView.resst();
			refreshData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_two_list_view_root:
			this.pop.disPop();
			this.topView.resst();
			break;
		case R.id.fore_btn_menu_lay1:

			// Region menu: built from the local database for the user's country on first open. The
			// right list shows the cities of the state at menu1.valuesSelectedIndex, loading them
			// and selecting the first city if that state has none yet.
			this.topView.setSelected(1);

			if (this.menu1 == null) {
				this.menu1 = DbHelp.getStateByCountryId(this,
						UserDataDM.getUserCountryId(BrokerListAct.this));
			}
			this.pop.setLeftArray(this.menu1);

			FilterData fd = menu1.values.get(menu1.valuesSelectedIndex);
			if (fd.values.size() == 0) {
				fd.values = (DbHelp.getCityByStateId(this, fd.typeValue)).values;
				fd.valuesSelectedIndex = 0;
			}
			this.pop.setRightArray(fd);

			this.pop.showDownView(this.topView, 0, 0);
			break;
		case R.id.fore_btn_menu_lay2:
			this.topView.setSelected(2);
			// Type and sort menus come from the data manager and are cached after the first open.
			if (this.menu2 == null) {
				this.menu2 = this.dataManage.getBrokereCategoryFiltr();
			}
			this.pop.setLeftArray(this.menu2);
			this.pop.showDownView(this.topView, 0, 0);
			break;
		case R.id.fore_btn_menu_lay3:
			this.topView.setSelected(3);
			if (this.menu3 == null) {
				this.menu3 = this.dataManage.getBrokerScortFiltr();
			}
			this.pop.setLeftArray(this.menu3);
			this.pop.showDownView(this.topView, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Writes one search key, and a null value removes the key so that filter is dropped. A
	 * JSONException is only printed, leaving the earlier value in place.
	 */
	protected void changeParm(String key, String valued) {
		try {
			seachParmData.put(key, valued);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts to request code 4 whatever the result code, so any return from the country picker
		// reloads with the country stored in UserDataDM.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4) {// 选择国家
			countryBtn.setText(UserDataDM.getUserCountryName(BrokerListAct.this));
			try {
				seachParmData.put("country",
						UserDataDM.getUserCountryId(BrokerListAct.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// State and city belong to the old country, so they are dropped, the region label goes
			// back to its default, and menu1 is cleared to be rebuilt for the new country.
			changeParm("state", null);
			changeParm("city", null);
			topView.menuTx1.setText("区域");
			menu1 = null;

			refreshData();
		}
	}
}
