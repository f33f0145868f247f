/*
 * Shows a paged, pull-to-refresh list of houses for a JSON search query passed in the launching
 * intent, with a four-button filter bar and a two-column popup that edit that query and reload
 * from page one. The query lives in seachParmData, which changeParm edits and every load sends.
 * pageIndex holds the next page to fetch and hidlist the ids loaded so far. refreshData reloads
 * page one, refreshData2 jumps to a chosen page, and onPullUpToRefresh appends the next page.
 * Tapping a house opens a detail screen with the query, ids and page, and a result code of 4
 * scrolls back to the position it reports.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.HourseListAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.db.DbHelp;
import com.eldalin.buyer.myview.ForeBtnMenu;
import com.eldalin.buyer.myview.IOSDialog;
import com.eldalin.buyer.myview.TwoListViewPop;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.tool.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh, item-click and click listener, so the main list, both popup lists and
 * all filter buttons arrive in onItemClick and onClick, which tell them apart by adapter identity
 * or view id.
 */
public class HourseListAct extends BaseFragmentActivity implements
		OnRefreshListener2<ListView>, OnItemClickListener, OnClickListener {

	/**
	 * The value is a JSON string parsed in initView, and the same key passes the current query on
	 * to detail pages.
	 */
	public final static String SEACH_TAG = "SEACH_TAG";// 搜素参数
	/**
	 * Read as an int that defaults to 0 when missing; 0 and 4 map to NEW, and 1 to 3 map to OLD.
	 */
	public final static String HOURSE_TYPE = "HOURSE_TYPE";// 房源类型 新房 还是老房
	private PullToRefreshListView listView;
	private HourseListAdapter adapter;
	private HourseDm dataManage;
	protected TwoListViewPop pop;
	private TextView countryBtn;//国家按钮
	private ForeBtnMenu topView;
	private Button list_bt;//跳页按钮
	/**
	 * Shared by every load and handed to detail pages; filters are written into its nested
	 * condition object.
	 */
	public JSONObject seachParmData;
	private HourseEnum emu;// 区分是新房还是老房
	/**
	 * After a successful non-empty load this is one past the page shown, so after page 1 loads it
	 * is 2 and a pull-up asks for page 2.
	 */
	private int pageIndex;// 页数
	/**
	 * Kept as the server's string; the page count is derived from it with Integer.valueOf.
	 */
	private String num = "";//房源总数
	/**
	 * The filter trees are built lazily on first tap; each level keeps a values list and a
	 * valuesSelectedIndex that the popup reads back.
	 */
	protected FilterData menu1;
	protected FilterData menu2;
	protected FilterData menu3;
	protected FilterData menu4;
	private LinearLayout top_layout;//上部信息条
	private TextView top_tv;//上部信息条
	/**
	 * Full loads clear and refill it, pull-ups append to it, and it goes to detail pages as a JSON
	 * array.
	 */
	private ArrayList<String> hidlist=new ArrayList<String>();//房源ID数组

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_houses_list);
		// initView must run first, because refreshData uses dataManage, seachParmData and emu,
		// which are set there.
		initView();
		refreshData();
	}

	@Override
	public void initView() {
		topView= (ForeBtnMenu) findViewById(R.id.act_houses_list_menu);
		list_bt= (Button) findViewById(R.id.list_bt);
		top_layout= (LinearLayout) findViewById(R.id.top_layout);
		top_tv= (TextView) findViewById(R.id.top_tv);
		// The null checks let a repeated initView reuse the existing manager, adapter and popup.
		if (dataManage==null) {
			dataManage= new HourseDm(this);
		}
		if (adapter==null) {
			adapter= new HourseListAdapter(this);
		}
		if (pop == null) {
			pop = new TwoListViewPop(this);
			// Taps on the popup's background reach onClick under the id pop_two_list_view_root and
			// close it, while both popup lists share onItemClick with the main list.
			pop.blackView.setOnClickListener(this);
			pop.leftLv.setOnItemClickListener(this);
			pop.rightLv.setOnItemClickListener(this);
		}
		TextView titleTx= (TextView) findViewById(R.id.search_tv_lay_mid_title);
		//按房源类型设置标题
		int type=getIntent().getIntExtra(HOURSE_TYPE, 0);;
		Log.i("222", "type-------"+type);
		if (type==0) {
			emu=HourseEnum.NEW;
			titleTx.setText("环球新房");
		}else if(type==1){
			emu=HourseEnum.OLD;
			titleTx.setText("二手房");
		}else if(type==2){
			emu=HourseEnum.OLD;
			titleTx.setText("学区房");
		}else if(type==3){
			emu=HourseEnum.OLD;
			titleTx.setText("投资房产");
		}else if(type==4){
			emu=HourseEnum.NEW;
			titleTx.setText("外国房直销");
			// The foreign direct-sale type hides the whole filter bar.
			topView.setVisibility(View.GONE);
		}
		//返回
		findViewById(R.id.search_tv_lay_back_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		//取出搜素参数
		String obString = getIntent().getStringExtra(SEACH_TAG);
		// If parsing throws JSONException, seachParmData keeps its previous value.
		try {
			seachParmData = new JSONObject(obString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//国家选择
		countryBtn = (TextView) findViewById(R.id.search_tv_lay_loc_btn);
		countryBtn.setVisibility(View.VISIBLE);
		countryBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HourseListAct.this, CountrySelecteAct.class);
				// Request code 3 is matched in onActivityResult to apply the newly chosen country.
				startActivityForResult(intent, 3);
			}
		});
		countryBtn.setText(UserDataDM.getUserCountryName(this));
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		addEmpView(listView);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which appends the next page.
		listView.setMode(Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state hides the result-count banner that showtop shows for
				// page 1.
				top_layout.setVisibility(View.GONE);
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		topView.menuTx1.setText("区域");
		topView.menuTx2.setText("类型");
		topView.menuTx3.setText("售价");
		topView.menuTx4.setText("更多");
		topView.menuBtn1.setOnClickListener(this);
		topView.menuBtn2.setOnClickListener(this);
		topView.menuBtn3.setOnClickListener(this);
		topView.menuBtn4.setOnClickListener(this);
		list_bt.setOnClickListener(this);
	}

	@Override
	public void refreshData() {
		// Resets to page 1, so the load below replaces the adapter content instead of appending.
		pageIndex = 1;
		setState(1, "努力帮您找房中...");
		dataManage.refreshHousesListData(seachParmData, emu, pageIndex,
				new RequestCallback() {
					@Override
					public void onSuccess(ResponseMod resData) {
						try {
							Log.i("222", "res--------"+resData.getJsonObj().toString());
							list_bt.setVisibility(View.VISIBLE);
							listView.onRefreshComplete();
							ArrayList<House> items = (ArrayList<House>) resData.getDataMod();
							num = resData.getJsonObj().getString("totalNum");
							if (items.size() > 0) {
								// Cleared before refilling so hidlist lines up with the rows the
								// adapter now holds.
								hidlist.clear();
								for (int i = 0; i < items.size(); i++) {
									hidlist.add(items.get(i).hourseId);
								}
								// The page count is totalNum divided by 10, rounded up. For
								// example, totalNum 95 gives 10 pages.
								list_bt.setText(pageIndex+"页\n"+(Integer.valueOf(num)+9)/10+"页");
								// pageIndex is still 1 here, so the banner with the total count is
								// shown.
								showtop(pageIndex, num+"");
								// Advanced only after the label and banner use it, so the next
								// pull-up requests page 2.
								pageIndex++;
								adapter.changeData(items);
							} else {
								adapter.changeData(items);
								hidlist.clear();
								showtop(pageIndex, num);
								list_bt.setVisibility(View.GONE);
								setState(3);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(ResponseMod resData) {
						listView.onRefreshComplete();
						setErrorCode(resData.getResultCode());
					}

					@Override
					public void onNetError(ResponseMod resData) {
						listView.onRefreshComplete();
						setState(2);
					}
				});
	}

	/**
	 * Loads one chosen page in place of the current rows. pageIndex is set before the request and
	 * advanced after a non-empty result, so after jumping to page 5 a pull-up loads page 6.
	 */
	public void refreshData2(final int pageinde) {
		pageIndex = pageinde;
		setState(1, "努力帮您找房中...");
		dataManage.refreshHousesListData(seachParmData, emu, pageinde,
				new RequestCallback() {
					@Override
					public void onSuccess(ResponseMod resData) {
						try {
		                	list_bt.setVisibility(View.VISIBLE);
							listView.onRefreshComplete();
							ArrayList<House> items = (ArrayList<House>) resData.getDataMod();
							num = resData.getJsonObj().getString("totalNum");
							if (items.size() > 0) {
								hidlist.clear();
								for (int i = 0; i < items.size(); i++) {
									hidlist.add(items.get(i).hourseId);
								}
								ToastUtils.getToast(HourseListAct.this, "已为您跳转至第"+pageinde+"页");
								list_bt.setText(pageinde+"页\n"+(Integer.valueOf(num)+9)/10+"页");
								// The banner shows only when the chosen page is 1 and is hidden
								// otherwise.
								showtop(pageinde, num+"");
								pageIndex++;
								adapter.changeData(items);
							} else {
								adapter.changeData(items);
								hidlist.clear();
								showtop(pageinde, num);
								list_bt.setVisibility(View.GONE);
								setState(3);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(ResponseMod resData) {
						listView.onRefreshComplete();
						setErrorCode(resData.getResultCode());
					}

					@Override
					public void onNetError(ResponseMod resData) {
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
		// Requests pageIndex without resetting it and appends the result, so rows and hidlist grow
		// page by page.
		dataManage.refreshHousesListData(seachParmData, emu, pageIndex,
				new RequestCallback() {
					@Override
					public void onSuccess(ResponseMod resData) {
						Log.i("222", "res------"+resData.getJsonObj().toString());
						ArrayList<House> items = (ArrayList<House>) resData.getDataMod();
						Log.i("222", "size----"+items.size());
						if (items.size()>0) {
							for (int i = 0; i < items.size(); i++) {
									hidlist.add(items.get(i).hourseId);
							}
						}
						// Only reading totalNum is guarded, so on failure num keeps its previous
						// value.
						try {
							num = resData.getJsonObj().getString("totalNum");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Labels the page just loaded, before the increment: with pageIndex 3 and
						// totalNum 45 it reads 3 of 5.
						list_bt.setText(pageIndex+"页\n"+(Integer.valueOf(num)+9)/10+"页");
						listView.onRefreshComplete();
						adapter.addData(items);
						// Advancing only on a non-empty page makes the next pull-up ask for the
						// same page again.
						if (items.size() > 0) {
							pageIndex++;
						}
					}
					@Override
					public void onFail(ResponseMod resData) {
						listView.onRefreshComplete();
						showFailToast("网络出错:" + resData.getResultCode());
					}
					@Override
					public void onNetError(ResponseMod resData) {
						listView.onRefreshComplete();
						showNetErrorToast();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();

		// A list with header views wraps its adapter in HeaderViewListAdapter, so it is unwrapped
		// to compare identity with this.adapter and the popup adapters.
		if (adapter.getClass().getName()
				.endsWith("HeaderViewListAdapter")) {
			adapter =  ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter == this.adapter) {
			// Clicks on the main list count the pull-to-refresh header row, so the first house
			// arrives as position 1 and is read at index 0.
			position = position - 1;
			House hourse = this.adapter.getItem(position);
			Intent intent = null;
			if (emu == HourseEnum.NEW) {//新房
				// New houses flagged isDuliHouse open the same detail screen as old houses with
				// isduli "true", and other new houses open PremisesDetailAct.
				if (hourse.isDuliHouse) {//别墅
					intent = new Intent(this, OldHouseDetailAct.class);
					intent.putExtra("idtag", hourse.hourseId);
					intent.putExtra("doltag", hourse.dol);
					intent.putExtra("isduli", "true");
					intent.putExtra("hidlist", new Gson().toJson(hidlist));
					// The detail screen sends this index back under the same key, and
					// onActivityResult uses it to restore the scroll position.
					intent.putExtra("postion", position);
					intent.putExtra(SEACH_TAG, seachParmData.toString());
					intent.putExtra("page", pageIndex);
					intent.putExtra("isshowbt", "true");
					startActivityForResult(intent, 4);
				} else {
					intent = new Intent(this, PremisesDetailAct.class);
					intent.putExtra("idtag", hourse.hourseId);
					intent.putExtra("category", hourse.category2);
					intent.putExtra("hidlist", new Gson().toJson(hidlist));
					intent.putExtra("postion", position);
					intent.putExtra(SEACH_TAG, seachParmData.toString());
					intent.putExtra("page", pageIndex);
					intent.putExtra("isshowbt", "true");
					startActivityForResult(intent, 4);
				}
			} else if (emu == HourseEnum.OLD) {
				Log.i("222", "进来----old");
				Log.i("222", "进来----id"+hourse.hourseId);
				intent = new Intent(this, OldHouseDetailAct.class);
				intent.putExtra("idtag", hourse.hourseId);
				intent.putExtra("doltag", hourse.dol);
				intent.putExtra("isduli", "false");
				intent.putExtra("hidlist", new Gson().toJson(hidlist));
				intent.putExtra("postion", position);
				// The arrows of the detail page go on with this list's query from its next page.
				intent.putExtra(SEACH_TAG, seachParmData.toString());
				intent.putExtra("page", pageIndex);
				intent.putExtra("isshowbt", "true");
				startActivityForResult(intent, 4);
			}
		} else if (adapter == pop.leftAdapter) {
			pop.leftAdapter.notifyDataSetChanged();
			FilterData data = pop.leftAdapter.getItem(position);
			if (data.typeKey.equalsIgnoreCase("state")){
					// Cities are fetched from the database only on first use and cached in the
					// state's values list.
					if (data.values.size()==0) {//没有下级城市数组
						data.values= DbHelp.getCityByStateId(this, data.typeValue).values;
					}
				menu1.valuesSelectedIndex=position;
				changeParm(data.typeKey, data.typeValue);
				// A null value removes city from the condition, so a stale city never stays with a
				// new state.
				changeParm("city", null);
				pop.setRightArray(data);
				topView.menuTx1.setText(data.nameText);
			}else if(data.typeKey.equalsIgnoreCase("floorArea")){
				pop.setRightArray(data);
				menu4.valuesSelectedIndex=position;
			}else if (data.typeKey.equalsIgnoreCase("buildTime")){
				pop.setRightArray(data);
				menu4.valuesSelectedIndex=position;
			}else if (topView.getSelecetedIndex ()== 2 ) {
				topView.menuTx2.setText(data.nameText);
				menu2.valuesSelectedIndex=position;
				changeParm(data.typeKey, data.typeValue);
				pop.disPop();
				topView.resst();
				refreshData();
			} else if (topView.getSelecetedIndex()== 3 ) {
				// Only the text before the first space goes on the button, to keep the price label
				// short.
				topView.menuTx3.setText(data.nameText.split(" ")[0]);
				menu3.valuesSelectedIndex=position;
				changeParm(data.typeKey, data.typeValue);
				// The price unit follows the user's country, so it is written next to the price
				// filter.
				changeParm("priceUnit",dataManage.getPriceUnitType(UserDataDM.getUserCountryId(this)));
				pop.disPop();
				topView.resst();
				refreshData();
			}
			pop.leftAdapter.notifyDataSetChanged();
		} else if (adapter == pop.rightAdapter) {
			// The selection is stored in the data the right column currently shows, so reopening
			// the popup highlights it.
			pop.rightAdapter.getBufData().valuesSelectedIndex = position;
			pop.rightAdapter.notifyDataSetChanged();
			FilterData data = (FilterData) pop.rightAdapter.getItem(position);
			// Cities leave the fourth button's label alone because the first button already shows
			// the chosen state.
			if (!data.typeKey.equalsIgnoreCase("city")) {
				topView.menuTx4.setText(data.nameText);
			}
			changeParm(data.typeKey, data.typeValue);
			pop.disPop();
			topView.resst();
			refreshData();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pop_two_list_view_root://弹窗隐藏
			pop.disPop();
			topView.resst();
			break;
		case R.id.fore_btn_menu_lay1://区域
			topView.setSelected(1);
			if (menu1==null) {
				menu1 = DbHelp.getStateByCountryId(this, UserDataDM.getUserCountryId(this));
			}
			pop.setLeftArray(menu1);
			// The right column starts with the cities of the state chosen last, loaded and reset
			// to index 0 if not fetched yet.
			FilterData data = menu1.values.get(menu1.valuesSelectedIndex);
			if (data.values.size()==0) {//没下级子目录
				data.values=DbHelp.getCityByStateId(this, data.typeValue).values;
				data.valuesSelectedIndex=0;
			}
			pop.setRightArray(data);
			pop.showDownView(topView, 0, 0);
			break;
		case R.id.fore_btn_menu_lay2://类型
			topView.setSelected(2);
			if (menu2==null) {
				menu2=dataManage.getHourseCategoryFiltr();
			}
			pop.setLeftArray(menu2);
			pop.showDownView(topView, 0, 0);
			break;
		case R.id.fore_btn_menu_lay3://价格
			topView.setSelected(3);
			if (menu3==null) {
				menu3 = dataManage.getHoursePridceFiltr();
			}
			pop.setLeftArray(menu3);
			pop.showDownView(topView, 0, 0);
			break;
		case R.id.fore_btn_menu_lay4://更多
			topView.setSelected(4);
			if (menu4==null) {
				menu4 = dataManage.getHourseOtherFiltr();
			}
			pop.setLeftArray(menu4);
			// The right column shows the sub-options of the group chosen last in the "more" menu.
			pop.setRightArray(menu4.values.get(menu4.valuesSelectedIndex));
			pop.showDownView(topView, 0, 0);
			break;
		case R.id.list_bt://跳页
			final IOSDialog dialog=new IOSDialog(this, R.style.customIOSDialog, R.layout.dialog_page);
			dialog.show();
			TextView tv_page= (TextView) dialog.findViewById(R.id.tv_page);
			final EditText etpage = (EditText) dialog.findViewById(R.id.et_page);
			TextView bt_go= (TextView) dialog.findViewById(R.id.bt_go);
			// The page count is totalNum rounded up to tens, so totalNum 23 gives 3 pages.
			tv_page.setText("当前房源共"+(Integer.valueOf(num)+9)/10+"页");
			bt_go.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
					if (etpage.getText().toString().isEmpty()) {
						ToastUtils.getToast(HourseListAct.this, "请输入页数");
					}else if (Long.valueOf(etpage.getText().toString().trim())==0) {
						ToastUtils.getToast(HourseListAct.this, "请输入正确的页数");
					}else {
						long pageee =Long.valueOf(etpage.getText().toString().trim());
						if(pageee> ((Integer.valueOf(num)+9)/10)){
							ToastUtils.getToast(HourseListAct.this, "输入的页数已超出范围");
						}else {
							dialog.dismiss();
							refreshData2((int) pageee);
						}
					}
					} catch (NumberFormatException e) {
						ToastUtils.getToast(HourseListAct.this, "输入的页数已超出范围");
					}
				}
			});
			break;
		}
	}

	
	/*
	 * 修改搜素参数
	 */
	protected void changeParm(String key, String value) {
		// Writes one key into the nested condition object of seachParmData, and a null value
		// removes that key as org.json does. If condition is missing, the exception is printed and
		// the query stays unchanged.
		try {
			JSONObject condition = seachParmData.getJSONObject("condition");
			condition.put(key, value);
			seachParmData.put("condition", condition);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 切换国家后刷新，从详情页返回后定位到对应条目
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 means a country was chosen. The cached state and price menus are dropped
		// because both depend on the country, state and city are cleared, the unit is reset, and
		// page 1 reloads.
		if (requestCode == 3) {
			menu1 = null;
			menu3 = null;
			countryBtn.setText(UserDataDM.getUserCountryName(this));
			changeParm("country", UserDataDM.getUserCountryId(this) + "");
			changeParm("state", null);
			changeParm("city", null);
			topView.menuTx1.setText("区域");
			changeParm("priceUnit",dataManage.getPriceUnitType(UserDataDM.getUserCountryId(this)));
			refreshData();
		}else if (resultCode==4) {
			int poi= (Integer) data.getExtras().get("postion");
			Log.i("222", "ppp-------"+poi);
			listView.getRefreshableView().setSelection(poi + 1);
		}
	}
	
	/**
	 * Shows the banner with the house count only for page 1 and hides it on every other page.
	 */
	private void showtop(int currentpage,String countpage){
		if (currentpage==1) {
			top_layout.setVisibility(View.VISIBLE);
			top_tv.setText("为您搜索到"+countpage+"套房源");
		}else {
			top_layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Chooses which data set refreshHousesListData queries and which detail screen a tap opens.
	 */
	public enum HourseEnum {
		OLD,//老房
		NEW;//新房
	}
}
