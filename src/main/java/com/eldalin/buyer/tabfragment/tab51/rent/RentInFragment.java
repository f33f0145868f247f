/*
 * Lists rent records of list type 1 from RentDm, loading one page at a time. Each onResume runs
 * initView and then refreshData, so the listeners, RentDm and adapter are created again and the
 * list starts over at page 1. refreshData replaces the rows with page 1. A pull-up from the end
 * requests the page in pageIndex and appends it. pageIndex moves forward only after a non-empty
 * successful page, and an empty page disables pulling, so no more pages are requested. Tapping a
 * row opens RentDetailAct for that record.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.RentInListAdapter;
import com.eldalin.buyer.base.BaseListViewFragment;
import com.eldalin.buyer.dataManage.RentDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.RentInOutObj;

import java.util.ArrayList;

public class RentInFragment extends BaseListViewFragment implements AdapterView.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private RentInListAdapter adapter;
    private RentDm dm;
    /**
     * The next page to request. Example: after refreshData loads page 1 it holds 2, and a pull-up
     * that returns rows loads page 2 and sets it to 3.
     */
    private int pageIndex;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs on every resume, not once. Each run installs a new empty adapter, which
        // refreshData then fills.
        initView();
        refreshData();
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public void initView() {
        // PULL_FROM_END enables only the pull-up gesture, which leads to onPullUpToRefresh.
        // onPullDownToRefresh is empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        dm = new RentDm(getContext());
        adapter = new RentInListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        // The mode is set again here because an earlier empty page may have set it to DISABLED.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pageIndex = 1;
        setState(1);
        // The first argument is 1 here and 2 in RentOutFragment. That is the only difference
        // between the two lists' requests.
        dm.refreshRentInOutList(1, pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                // Every callback calls onRefreshComplete first, so the pull indicator is cleared
                // whatever the outcome.
                listView.onRefreshComplete();
                // Only result code 20003 counts as data. Any other code reaching onSuccess goes
                // through setErrorCode, the same as onFail.
                if(mod.getResultCode() == 20003){
                    ArrayList<RentInOutObj> dataArray = (ArrayList<RentInOutObj>) mod.getDataMod();
                    if(dataArray.size()>0){
                        adapter.changeData(dataArray);
                        pageIndex++;
                    }else{
                        // An empty first page stops paging and sets state 3.
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        setState(3);
                    }
                }else{
                    setErrorCode(mod.getResultCode());
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                listView.onRefreshComplete();
                setErrorCode(mod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod mod) {
                listView.onRefreshComplete();
                setState(2);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so one is subtracted.
        RentInOutObj outObj =  adapter.getItem(position-1);
        Intent intent = new Intent(getContext(),RentDetailAct.class);
        intent.putExtra(RentDetailAct.PARM_TAG,outObj);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The current pageIndex is used without a reset. Errors here show toasts and leave the
        // page state alone, so the rows already loaded stay visible.
        dm.refreshRentInOutList(1, pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                listView.onRefreshComplete();
                if(mod.getResultCode() == 20003){
                    ArrayList<RentInOutObj> dataArray = (ArrayList<RentInOutObj>) mod.getDataMod();
                    if(dataArray.size()>0){
                        // addData appends the page after the existing rows.
                        adapter.addData(dataArray);
                        pageIndex++;
                    }else{
                        // An empty page ends paging by disabling pulls. The state is not changed,
                        // so the existing rows remain.
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }else{
                    showFailToast(mod.getResultCode());
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                listView.onRefreshComplete();
                showFailToast(mod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod mod) {
                listView.onRefreshComplete();
                showNetErrorToast();
            }

        });
    }

}
