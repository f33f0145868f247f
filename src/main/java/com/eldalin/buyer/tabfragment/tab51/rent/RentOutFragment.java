/*
 * Lists rent records of list type 2 from RentDm with paged loading, in the same way as
 * RentInFragment, except that rows open nothing. Each onResume rebuilds the pull listener, RentDm
 * and adapter in initView, then reloads page 1 in refreshData. A pull-up appends the page held in
 * pageIndex. The index advances only after a non-empty successful page, and an empty page disables
 * pulling so paging stops.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.RentOutListAdapter;
import com.eldalin.buyer.base.BaseListViewFragment;
import com.eldalin.buyer.dataManage.RentDm;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.RentInOutObj;

import java.util.ArrayList;

public class RentOutFragment extends BaseListViewFragment implements AdapterView.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private RentOutListAdapter adapter;
    private RentDm dm;
    /**
     * The next page to request. refreshData resets it to 1, and each non-empty page increments it.
     */
    private int pageIndex;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_rent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both methods run on every resume, so the list is rebuilt and reloaded from page 1 each
        // time.
        initView();
        refreshData();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView() {
        // No item click listener is set here, so onItemClick is never registered.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        dm = new RentDm(getContext());
        adapter = new RentOutListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        // The mode is restored because an earlier empty page may have set it to DISABLED.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pageIndex = 1;
        setState(1);
        // Type 2 is the only difference from RentInFragment's request.
        dm.refreshRentInOutList(2, pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                listView.onRefreshComplete();
                // Only result code 20003 is read as data. Other codes go to setErrorCode.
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

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up requests the current pageIndex. Failures show toasts and leave the loaded rows
        // in place.
        dm.refreshRentInOutList(2, pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                listView.onRefreshComplete();
                if(mod.getResultCode() == 20003){
                    ArrayList<RentInOutObj> dataArray = (ArrayList<RentInOutObj>) mod.getDataMod();
                    if(dataArray.size()>0){
                        // addData appends rather than replaces.
                        adapter.addData(dataArray);
                        pageIndex++;
                    }else{
                        // An empty page stops further pull-ups.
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
