/*
 * Builds a five-page home screen. initView fills the fragment list and hands it to a
 * FragmentPagerAdapter on the child fragment manager. It then ties the TabLayout to the pager, so
 * the tab labels come from the title array. A click on the message view calls whatever MsgCallBack
 * the host set through setMsgCallBack. onCreateView must fill bufView before onViewCreated calls
 * initView.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;

import java.util.ArrayList;

/**
 * The home tab: a TabLayout over a ViewPager of the home pages, and the message entry that
 * switches MainActivity to the chat tab.
 */
public class MainPageFragment1 extends BaseFragment {

    public interface MsgCallBack {
        void msgCallBack();
    }

    /**
     * Null until setMsgCallBack runs, so a click before then does nothing.
     */
    private MsgCallBack msgCallBack;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by page position, in the order the pages are added in initView.
     */
    private String[] title = {"首页", "买房", "租房", "金融", "房东"};

    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static MainPageFragment1 newInstance() {
        Bundle args = new Bundle();
        MainPageFragment1 fragment = new MainPageFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    public void setMsgCallBack(MsgCallBack msgCallBack) {
        this.msgCallBack = msgCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited bufView because initView looks up every child view through it.
        bufView = inflater.inflate(R.layout.main_page1, container, false);
        return bufView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        fragments.add(MainPageFragment.newInstance());
        fragments.add(BuyHouseFragment.newInstance());
        fragments.add(RentingFragment.newInstance());
        fragments.add(FinancilFragment.newInstance());
        fragments.add(LandLoadFragment.newInstance());
        ViewPager pager = (ViewPager) bufView.findViewById(R.id.main_page_pager);
        // The child fragment manager is used because the pages live inside this fragment, not in
        // the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position runs from 0 to fragments.size() - 1. A sixth page added without a sixth
                // title throws ArrayIndexOutOfBoundsException at position 5.
                return title[position];
            }
        });
        ((TabLayout) bufView.findViewById(R.id.main_page_tabs)).setupWithViewPager(pager);
        bufView.findViewById(R.id.main_page_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgCallBack != null) {
                    msgCallBack.msgCallBack();
                }
            }
        });
    }

    /**
     * Empty, so the call in onViewCreated does nothing.
     */
    @Override
    public void refreshData() {
    }
}
