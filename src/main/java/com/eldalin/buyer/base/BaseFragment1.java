/*
 * Template base for fragments whose layout comes from a resource id. onCreateView inflates
 * getResId() and calls initView, then onViewCreated calls loadData and then listener. Views are
 * therefore bound before data loads, and listeners are attached last. The three hooks do nothing
 * unless overridden, and the class also carries the same login check and analytics hooks as the
 * other fragment base.
 */
package com.eldalin.buyer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.UmengUtils;
import com.wbtech.ums.UmsAgent;

public abstract class BaseFragment1 extends Fragment {

    protected final String Tag = "tag_" + getClass().getSimpleName();
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResId(), container, false);

        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after initView has looked up the views, so loadData can use them.
        loadData(view);

        listener();
    }

    protected void initView(View view) {
    }

    /**
     * 加载数据
     */
    protected void loadData(View view) {
    }

    /**
     * 设置监听
     */
    protected void listener() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract int getResId();


    /**
     * A blank token opens the login screen and returns false; otherwise it returns true.
     */
    public boolean isLogin() {
        if(StringTool.isBank(UserDataDM.getToken(getContext()))){
            startActivity(new Intent(getContext(), LoginActy.class));
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reports the same fixed page name for every subclass, using the Activity captured in
        // onAttach.
        UmsAgent.onFragmentResume(activity,"Fragment 2");
        UmengUtils.onResumeToFragment(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmsAgent.onPause(activity);
        UmengUtils.onPauseToFragment(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity=(Activity)context;
    }
}
