/*
 * Base class for the app's FragmentActivity screens. It gives subclasses a wait dialog that is
 * created once and reused, toasts that close that dialog first, a LoadingLayout placeholder whose
 * retry button calls the subclass's refreshData, and a login check. Subclasses supply initView and
 * refreshData. loadView has to be set through one of the addEmpView overloads before setState or
 * setErrorCode has any effect. onPause and onResume forward each lifecycle change to two analytics
 * hooks, so subclasses that override them must call super.
 */
package com.eldalin.buyer.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.greycellofp.tastytoast.TastyToast;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.UmengUtils;
import com.wbtech.ums.UmsAgent;

/**
 * base Activity
 */
public abstract class BaseFragmentActivity1 extends FragmentActivity {
    //loading view
    public LoadingLayout loadView;
    //wait dialog
    protected XProgressDialog proDialog;

    /**
     * show progress
     */
    public void showWaitProgress() {
        // The dialog is built on first use and kept in proDialog, so later calls reuse the same
        // instance instead of creating another.
        if (proDialog == null) {
            proDialog = new XProgressDialog(this, "正在加载..", 2);
        }
        // Returning while the dialog is already visible keeps repeated calls from calling show
        // again on the same dialog.
        if (proDialog.isShowing()) {
            return;
        }
        proDialog.show();
    }

    /**
     * dismiss progress
     */
    public void disWaitProgress() {
        // Does nothing when no dialog was ever created or it is already hidden, so it can be
        // called freely before any toast.
        if (proDialog != null) {
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showSucToast(String content) {
        // Each toast method closes the wait dialog first, so the spinner is gone when the message
        // appears. Success and failure toasts use the same style, so they look identical.
        disWaitProgress();
        TastyToast.makeText(this, content, new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showSucToast(int content) {
        disWaitProgress();
        // content is a string resource id; getString throws Resources.NotFoundException for an id
        // that does not exist.
        TastyToast.makeText(this, getResources().getString(content), new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showFailToast(String content) {
        disWaitProgress();
        TastyToast.makeText(this, content, new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showFailToast(int content) {
        disWaitProgress();
        TastyToast.makeText(this, getResources().getString(content), new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param errorCode
     */
    public void showErrorCodeToast(int errorCode) {
        disWaitProgress();
        // errorCode is also read as a string resource id, and its text is appended to the fixed
        // network-error prefix.
        TastyToast.makeText(this, "网络出错:" + getResources().getString(errorCode), new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     */
    public void showNetErrorToast() {
        disWaitProgress();
        TastyToast.makeText(this, "网络出错", new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * open Activity
     *
     * @param clz
     */
    public void startAct(Class<?> clz) {
        // Starts clz with no extras and leaves this activity on the back stack.
        startActivity(new Intent(this, clz));
    }


    //init view
    public abstract void initView();

    //Refresh data
    public abstract void refreshData();

    /**
     * add loading view
     *
     * @param loadingLayout
     */
    public void addEmpView(LoadingLayout loadingLayout) {
        // Keeps the caller's layout as loadView and wires its retry button. Unlike the list
        // overload, it does not attach the layout anywhere, so the caller places it in the view
        // tree.
        loadView = loadingLayout;
        loadView.loadingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    /**
     * add loading view
     *
     * @param listView
     */
    public void addEmpView(PullToRefreshListView listView) {
        // Creates a new LoadingLayout and registers it as the list's empty view, so the list
        // displays it when it has no rows.
        loadView = new LoadingLayout(this);
        loadView.loadingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        listView.setEmptyView(loadView);
    }

    public void setState(int state) {
        // Calls made before either addEmpView overload are ignored.
        if (loadView == null)
            return;
        loadView.setState(state);
    }

    public void setState(int state, String msg) {
        if (loadView == null)
            return;
        loadView.setState(state, msg);
    }

    public void setErrorCode(int code) {
        if (loadView == null)
            return;
        // Uses state 2 with the numeric code appended to the network-error prefix; for example,
        // code 500 shows the prefix followed by 500.
        loadView.setState(2, "网络出错:" + code);
    }

    //判断本地是否有用户信息
    public boolean isLogin() {
        // Has a side effect: when StringTool.isBank(token) is true, it opens LoginActy before
        // returning false, so callers only need to stop on false and should not navigate again.
        String token = UserDataDM.getToken(this);
        if (StringTool.isBank(token)) {
            Intent intent = new Intent(this, LoginActy.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume hooks are paired here in the base class, so each subclass
        // screen is tracked without making its own calls.
        UmsAgent.onPause(this);
        UmengUtils.onPauseToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmsAgent.onResume(this);
        UmengUtils.onResumeToActivity(this);

    }
}
