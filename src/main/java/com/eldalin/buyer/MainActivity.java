/*
 * Hosts five tab fragments in one container and switches between them from a bottom bar of five
 * rows. onCreate sets the layout and binds the views. initView then builds the fragment list,
 * reusing any fragment the FragmentManager restored under the tag "tab" plus its index, shows the
 * HOME tab, and on first launch shows a notice. refreshData hooks the home fragment's message
 * callback. Every tab change goes through showFragmentByPosition, which hides the current
 * fragment, adds or shows the target, swaps the tab icons and colours, and records
 * currentTabIndex. The tab constants serve as indexes into fragments and as tag suffixes, so the
 * list order must match them.
 */
package com.eldalin.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.eldalin.buyer.base.BaseFragmentActivity1;
import com.eldalin.buyer.dataManage.UpdataDM;
import com.eldalin.buyer.db.DbHelp;
import com.eldalin.buyer.myview.mycustomview.NumImageView;
import com.eldalin.buyer.tabfragment.MyDialogFragment;
import com.eldalin.buyer.tabfragment.tab1.MainPageFragment1;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragment1;
import com.eldalin.buyer.tabfragment.tab3.ZhiboFragment1;
import com.eldalin.buyer.tabfragment.tab4.IntegenceFragment;
import com.eldalin.buyer.tabfragment.tab51.MineFragment;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.SharedPreferencesUtils;

import java.util.ArrayList;

public class MainActivity extends BaseFragmentActivity1 implements MyDialogFragment.onItemClickListener {

    // Views are bound by MainActivity$$ViewBinder
    FrameLayout actMainFrameContainer;
    ImageView imgHome;
    TextView tvHome;
    RelativeLayout rlHome;
    NumImageView imgWeiliao;
    TextView tvWeiliao;
    RelativeLayout rlWeiliao;
    NumImageView imgPlay;
    TextView tvPlay;
    RelativeLayout rlPlay;
    NumImageView imgInteligence;
    TextView tvInteligence;
    RelativeLayout rlInteligence;
    ImageView imgMine;
    TextView tvMine;
    RelativeLayout rlMine;
    //主要的Fragment
    private ArrayList<Fragment> fragments=new ArrayList<>();

    //默认显示的fragment的位置
    private int currentTabIndex;

    /**
     * 主页
     */
    public static final int HOME = 0;

    /**
     * 微聊
     */
    public static final int WEILIAO = 1;

    /**
     * 视频
     */
    public static final int PLAY = 2;

    /**
     * 情报
     */
    public static final int INTELIGENCE = 3;

    /**
     * 我的
     */
    public static final int MINE = 4;

    /**
     * Preference key for the first-launch notice: it reads true while unset, and onItemClick
     * stores false.
     */
    private static final String IS_FIRST_LAUNCH = "IsFirstLaunch_1128_17";

    /**
     * Holds the last "mTag" extra from onNewIntent; it can be null when the extras lack that key.
     */
    private String mTag = "";

    /**
     * Assigned in initView before any restoredOr call, since restoredOr looks fragments up through
     * it.
     */
    protected FragmentManager manager;

    /**
     * Kept with its concrete type so refreshData can set its callback, which means initView must
     * run first.
     */
    private MainPageFragment1 mainPageFragment1;

    /**
     * Tag prefix for tab fragments: WEILIAO (1) is tagged "tab1".
     */
    private static final String TAB_TAG = "tab";

    /**
     * Returns the fragment the manager holds under that tab's tag, else the given one. The caller
     * has already built the new instance, which is dropped when a restored fragment exists.
     */
    private Fragment restoredOr(int position, Fragment created) {
        Fragment restored = manager.findFragmentByTag(TAB_TAG + position);
        return restored != null ? restored : created;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound after setContentView, and initView must run before refreshData,
        // which uses mainPageFragment1.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        refreshData();
    }

    @Override
    public void initView() {

        Device.init(MainActivity.this);
        DbHelp.initCSCDbData(MainActivity.this);
        manager = getSupportFragmentManager();
        new UpdataDM(getApplicationContext()).checkUpData(MainActivity.this);

        /**
         * 初始化fragment
         */
        mainPageFragment1=(MainPageFragment1) restoredOr(HOME, MainPageFragment1.newInstance());
        // Adding in constant order makes fragments.get(PLAY) the PLAY tab, and so on.
        fragments.add(mainPageFragment1);
        fragments.add(restoredOr(WEILIAO, WeiLiaoFragment1.newInstance()));
        fragments.add(restoredOr(PLAY, ZhiboFragment1.newInstance()));
        fragments.add(restoredOr(INTELIGENCE, IntegenceFragment.newInstance()));
        fragments.add(restoredOr(MINE, MineFragment.newInstance()));


        // Reset to HOME on every creation, so after recreation the activity starts at HOME
        // whatever tab was shown before.
        currentTabIndex = 0;

        Log.i("2222","initView走了吗");
        //如果是第一次启动，给予提示
        if (SharedPreferencesUtils.getInstance(MainActivity.this).getValueByKeyBoolean(IS_FIRST_LAUNCH, true)) {
            // Shown only while the preference reads true, that is, until a tap in the notice
            // stores false.
            showPrivacyFragment();
        }
        // Only the starting tab is added here, unless it was restored. The other tabs are added the
        // first time they are selected; restored ones are hidden.
        FragmentTransaction ft = manager.beginTransaction();
        // After recreation, restored tabs other than the current one are hidden so only one is
        // visible; on a fresh start none are added and nothing is hidden.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != currentTabIndex && fragments.get(i).isAdded()) {
                ft.hide(fragments.get(i));
            }
        }
        // Fresh start: HOME is not added yet, so it is added as "tab0". After recreation it was
        // restored and only needs showing.
        if (fragments.get(currentTabIndex).isAdded()) {
            ft.show(fragments.get(currentTabIndex));
        } else {
            ft.add(R.id.act_main_frame_container, fragments.get(currentTabIndex), TAB_TAG + currentTabIndex);
        }
        ft.commit();

    }

    /**
     * 显示温馨提示
     */
    private void showPrivacyFragment() {
        // onItemClick dereferences this field, so it is only set once this dialog has been shown.
        // A notice that recreation brought back is kept, and gets its listener again.
        dialogFragment = (MyDialogFragment) getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialogFragment == null) {
            dialogFragment = new MyDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        }
        // Set in both branches, since a notice brought back by recreation would otherwise keep no
        // listener.
        dialogFragment.setOnItemClickListener(this);
    }


    MyDialogFragment dialogFragment;

    @Override
    public void onItemClick(View view) {
        // Any click reported by the notice stores false and closes it, so later launches skip it.
        SharedPreferencesUtils.getInstance(MainActivity.this).putKVP(IS_FIRST_LAUNCH, false);
        dialogFragment.dismiss();
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The constant is compared first, so a missing extra (null) fails the test without
        // throwing; other values are stored in mTag but change nothing.
        if (intent.getExtras() != null) {
            mTag = intent.getExtras().getString("mTag");
            if ("YUEYUE".equals(mTag)) {
                showFragmentByPosition(WEILIAO);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData() {
        // The home fragment can ask for a switch to the WEILIAO tab through this callback.
        mainPageFragment1.setMsgCallBack(new MainPageFragment1.MsgCallBack() {
            @Override
            public void msgCallBack() {
                showFragmentByPosition(WEILIAO);
            }
        });
    }


    /**
     * position must be 0 to 4, or fragments.get throws. Example: from HOME to PLAY the first time,
     * tab0 is hidden, PLAY is added as "tab2", HOME's icon and text go unselected, PLAY's go
     * selected, and currentTabIndex becomes 2.
     */
    public void showFragmentByPosition(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = fragments.get(currentTabIndex);
        Fragment willShowFragment = fragments.get(position);
        // A tab is added only the first time it is selected and shown on later visits. Adding it
        // twice would throw.
        if (!willShowFragment.isAdded()) { // 先判断是否被add过
            ft.hide(currentFragment).add(R.id.act_main_frame_container, willShowFragment, TAB_TAG + position); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            ft.hide(currentFragment).show(willShowFragment); // 隐藏当前的fragment，显示下一个
        }
        ft.commit();
        // The old tab is reset before the new one is marked. If position equals currentTabIndex,
        // the second switch re-selects it, so it ends selected.
        switch (currentTabIndex) {
            case HOME:
                imgHome.setImageResource(R.mipmap.ico_homeunselect);
                tvHome.setTextColor(getResources().getColor(R.color.tabUnselect));
                break;
            case WEILIAO:
                imgWeiliao.setImageResource(R.mipmap.ico_weiliaounselect);
                tvWeiliao.setTextColor(getResources().getColor(R.color.tabUnselect));
                break;
            case PLAY:
                imgPlay.setImageResource(R.mipmap.ico_playunselect);
                tvPlay.setTextColor(getResources().getColor(R.color.tabUnselect));
                break;
            case MINE:
                imgMine.setImageResource(R.mipmap.ico_mineunselect);
                tvMine.setTextColor(getResources().getColor(R.color.tabUnselect));
                break;
            case INTELIGENCE:
                imgInteligence.setImageResource(R.mipmap.ico_qingbaounselect);
                tvInteligence.setTextColor(getResources().getColor(R.color.tabUnselect));
                break;
        }

        switch (position) {
            case HOME:
                imgHome.setImageResource(R.mipmap.ico_homeselect);
                tvHome.setTextColor(getResources().getColor(R.color.tabSelect));
                break;
            case WEILIAO:
                imgWeiliao.setImageResource(R.mipmap.ico_weiliaoselect);
                tvWeiliao.setTextColor(getResources().getColor(R.color.tabSelect));
                break;
            case PLAY:
                imgPlay.setImageResource(R.mipmap.ico_playselect);
                tvPlay.setTextColor(getResources().getColor(R.color.tabSelect));
                break;
            case MINE:
                imgMine.setImageResource(R.mipmap.ico_mineselect);
                tvMine.setTextColor(getResources().getColor(R.color.tabSelect));
                break;
            case INTELIGENCE:
                imgInteligence.setImageResource(R.mipmap.ico_qingbaoselect);
                tvInteligence.setTextColor(getResources().getColor(R.color.tabSelect));
                break;
        }
        // Updated last, because the first switch must still read the tab being left.
        currentTabIndex = position;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
    }

    /**
     * Maps each row id to its tab; clicks from any other view are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                showFragmentByPosition(HOME);
                break;
            case R.id.rl_inteligence:
                showFragmentByPosition(INTELIGENCE);
                break;
            case R.id.rl_mine:
                showFragmentByPosition(MINE);
                break;
            case R.id.rl_play:
                showFragmentByPosition(PLAY);
                break;
            case R.id.rl_weiliao:
                showFragmentByPosition(WEILIAO);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }


}
