package com.eldalin.buyer.tabfragment.tab3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldalin.buyer.base.BaseFragment;

/**
 * A pager page that loads its data the first time it is shown (lazyLoad), not when the pager
 * creates it beside the visible one.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private View contentView;
    private boolean isInit;
    private boolean isLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(setContentView(), container, false);
        isInit = true;
        isCanLoadData();
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (isInit && !isLoad && getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    protected View getContentView() {
        return contentView;
    }

    /**
     * The page's layout id.
     */
    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    public void refreshData() {
    }
}
