/*
 * Common base for fragments that need a wait dialog, short toast messages, an empty or error
 * placeholder for lists, a login check, and analytics hooks on resume and pause. Every toast
 * helper first dismisses the wait dialog, so a request can call showWaitProgress when it starts
 * and show one toast when it finishes. The placeholder's retry button calls the subclass's
 * refreshData, and setState forwards load states to the placeholder once addEmpView has installed
 * one. The analytics pause and resume calls receive the host Activity captured in onAttach.
 */
package com.eldalin.buyer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.greycellofp.tastytoast.TastyToast;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.UmengUtils;
import com.wbtech.ums.UmsAgent;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and null before the fragment is attached.
     */
    Activity activity;

    /**
     * Empty or error placeholder; it stays null until addEmpView is called, and until then the
     * state setters do nothing.
     */
    public LoadingLayout loadView;

    protected View bufView;

    public BaseFragmentGroup navC;
    public String FRAGMENT_TAG;
    protected final String TAG = getClass().getSimpleName();

    //等待dialog
    protected XProgressDialog proDialog;

    //显示等待框
    public void showWaitProgress() {
        // Created once on first use with the fragment's context and then reused; the early return
        // keeps it from being shown twice.
        if (proDialog == null)
            proDialog = new XProgressDialog(getContext(), "正在加载..", 2);
        if (proDialog.isShowing())
            return;
        proDialog.show();
    }

    //隐藏等待框
    public void disWaitProgress() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    //吐丝成功提示
    public void showSucToast(String tip) {
        disWaitProgress();
        // Success and failure toasts use the same style, so only the message text differs.
        TastyToast.makeText(getActivity(), tip, new TastyToast.Style(1500, R.color.message)).show();
    }
    //吐丝成功提示
    public void showSucToast(int tipID) {
        disWaitProgress();
        TastyToast.makeText(getActivity(), getResources().getString(tipID), new TastyToast.Style(1500, R.color.message)).show();
    }

    //吐丝失败提示
    public void showFailToast(String tip) {
        disWaitProgress();
        TastyToast.makeText(getActivity(), tip, new TastyToast.Style(1500, R.color.message)).show();
    }
    //吐丝失败提示
    public void showFailToast(int tipID) {
        disWaitProgress();
        TastyToast.makeText(getActivity(), getResources().getString(tipID), new TastyToast.Style(1500, R.color.message)).show();
    }

    //根据错误码显示错误提示
    public void showErrorCodeToast(int tipID) {
        disWaitProgress();
        // Prefixes the resolved resource string with a network error label.
        TastyToast.makeText(getActivity(), "网络出错:" + getResources().getString(tipID), new TastyToast.Style(1500, R.color.message)).show();
    }

    public void showNetErrorToast() {
        disWaitProgress();
        TastyToast.makeText(getActivity(),"网络出错", new TastyToast.Style(1500, R.color.message)).show();
    }

    public void addEmpView(LoadingLayout loadView) {
        this.loadView=loadView;
        // The retry button reloads through the subclass's refreshData.
        this.loadView.loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }
    public void addEmpView(ListView view) {
        loadView = new LoadingLayout(getContext());
        loadView.loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        // The placeholder is added to the list's parent at full size, because setEmptyView only
        // toggles the visibility of a view already in the hierarchy; if the parent is not a
        // ViewGroup, this step is skipped.
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).addView(loadView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setEmptyView(loadView);
    }
    public void setState(int state) {
        if (loadView == null)
            return;
        loadView.setState(state);
    }

    public void setNetErrorCode(int tipID) {
        if (loadView == null)
            return;
        // Sets state 2 with the id as text; for example, tipID 404 shows "404".
        loadView.setState(2, tipID + "");
    }

    public abstract void initView();

    public abstract void refreshData();

    /**
     * A blank stored token opens the login screen and returns false so the caller can stop its
     * action; a present token returns true without navigating.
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
        // Analytics receives the Activity from onAttach and a fixed page name, which every
        // subclass shares.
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
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException.
        activity=(Activity)context;
    }
}
