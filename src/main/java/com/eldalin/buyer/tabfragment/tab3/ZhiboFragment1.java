/*
 * initView fills a shared fragment list and gives the pager an adapter that indexes both that list
 * and the title array by position. The two must therefore stay the same length and order. The
 * TabLayout then takes its tabs from the adapter. fbutton starts a content picker whose result
 * returns through onActivityResult. There the video is copied into the cache before UpMedia2
 * starts.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.ob.ZhiboDetailBean;
import com.eldalin.buyer.tool.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Hosts a TabLayout over a ViewPager of four detail fragments. fbutton picks a video and opens
 * UpMedia2 with it.
 */
public class ZhiboFragment1 extends BaseFragment {

    TabLayout mytabLayout;
    ViewPager viewpagerZhibo;
    ImageButton fbutton;

    private FragmentPagerAdapter mAdapter;
    /**
     * Position 0 is ZhiboDetailFragment1 under title[0], and so on through position 3.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] title = {"说房产", "播生活", "萌宠秀", "留学生"};

    private String Url = API.urlMake("video/findbytype/");
    private int pageIndex ;
    private String Index ;

    private NetTool netTool  ;
    private ZhiboDetailBean zhiboDetailBean = new ZhiboDetailBean() ;
    private ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens = new ArrayList<>() ;

    public static ZhiboFragment1 newInstance() {
        Bundle args = new Bundle();
        ZhiboFragment1 fragment = new ZhiboFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zhibo1, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        // Cleared so that a second initView, after the view is recreated, does not append another
        // four. Without it getCount would reach 8 while title has 4, and getPageTitle(4) would
        // throw.
        fragments.clear();
        fragments.add(new ZhiboDetailFragment1());
        fragments.add(new ZhiboDetailFragment2());
        fragments.add(new ZhiboDetailFragment3());
        fragments.add(new ZhiboDetailFragment4());
        // ViewPager raises limits below 1 to 1, so the neighbouring page on each side stays
        // created.
        viewpagerZhibo.setOffscreenPageLimit(0);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        viewpagerZhibo.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return title[position];
            }

        });
        // setupWithViewPager builds the tabs from the adapter, so the tab labels come from
        // getPageTitle and the title array.
        mytabLayout.setupWithViewPager(viewpagerZhibo);
        viewpagerZhibo.setCurrentItem(0);

        // The listener only logs selections and reselections; it does not change the pager.
        mytabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("222", "选中了=====" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("222", "you选中了");
            }
        });
        fbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is picked first; onActivityResult hands it to UpMedia2.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
                startActivityForResult(intent, PICK_VIDEO);
            }
        });

    }

    /**
     * Request code checked in onActivityResult; results for any other code are ignored there.
     */
    private static final int PICK_VIDEO = 1;

    /**
     * UpMedia2 reads the video from a file path ("MP4_PATH"), so the picked video is copied into
     * the cache first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_VIDEO || resultCode != Activity.RESULT_OK) {
            return;
        }
        // Fixed file name: each pick overwrites the previous copy, because FileOutputStream
        // truncates an existing file.
        File file = new File(getContext().getCacheDir(), "upload.mp4");
        // try-with-resources closes both streams whether the copy finishes or fails.
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // On a read or write failure the user sees a toast and UpMedia2 is not started.
            ToastUtils.getToast(getContext(), "无法读取视频");
            return;
        }
        startActivity(new Intent(getActivity(), UpMedia2.class).putExtra("MP4_PATH", file.getPath()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the three bound fields are null, so nothing may use them until the view is
        // bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshData() {

    }

    public class MyFragmentPageAdapter extends FragmentPagerAdapter {
        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return title[position];
        }

    }



}
