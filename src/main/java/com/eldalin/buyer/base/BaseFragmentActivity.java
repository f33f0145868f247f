/*
 * Base activity with the same helpers as the fragment base: a wait dialog created on first use,
 * toasts that close it first, a retry placeholder wired to refreshData, a login check, and
 * analytics calls on resume and pause. It adds a shortcut for starting another activity and simple
 * format checks for phone numbers and email addresses. Subclasses implement initView and
 * refreshData. The state setters do nothing until addEmpView has supplied a placeholder.
 */
package com.eldalin.buyer.base;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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

public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected final String Tag = "tag_" + getClass().getSimpleName();
    public LoadingLayout loadView;
    protected XProgressDialog proDialog;

    //显示等待框
    public void showWaitProgress() {
        // Built once with this activity as its context and then reused; an already visible dialog
        // is not shown again.
        if (proDialog == null)
            proDialog = new XProgressDialog(this, "正在加载..", 2);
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
        // Closing the wait dialog first lets one toast end a request that began with
        // showWaitProgress.
        disWaitProgress();
        TastyToast.makeText(this, tip, new TastyToast.Style(1500, R.color.message)).show();
    }
    //吐丝成功提示
    public void showSucToast(int tipID) {
        disWaitProgress();
        TastyToast.makeText(this, getResources().getString(tipID), new TastyToast.Style(1500, R.color.message)).show();
    }

    //吐丝失败提示
    public void showFailToast(String tip) {
        disWaitProgress();
        TastyToast.makeText(this, tip, new TastyToast.Style(1500, R.color.message)).show();
    }
    //吐丝失败提示
    public void showFailToast(int tipID) {
        disWaitProgress();
        TastyToast.makeText(this, getResources().getString(tipID), new TastyToast.Style(1500, R.color.message)).show();
    }

    //根据错误码显示错误提示
    public void showErrorCodeToast(int tipID) {
        disWaitProgress();
        TastyToast.makeText(this, "网络出错:" + getResources().getString(tipID), new TastyToast.Style(1500, R.color.message)).show();
    }

    public void showNetErrorToast() {
        disWaitProgress();
        TastyToast.makeText(this, "网络出错", new TastyToast.Style(1500, R.color.message)).show();
    }
    /**
     * Starts the given activity with no extras or flags.
     */
    public void startAct(Class<?> classs) {
        startActivity(new Intent(this, classs));
    }
    public void addEmpView(LoadingLayout loadView) {
        this.loadView = loadView;
        this.loadView.loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }
    /**
     * The new placeholder is handed to the pull-to-refresh list as its empty view; it is not added
     * to any parent here.
     */
    public void addEmpView(PullToRefreshListView view) {
        loadView = new LoadingLayout(this);
        loadView.loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        view.setEmptyView(loadView);
    }
    public void setState(int state) {
        if (loadView == null)
            return;
        loadView.setState(state);
    }
    /**
     * Passes custom text along with the state to the placeholder.
     */
    public void setState(int state, String tip) {
        if (loadView == null)
            return;
        loadView.setState(state, tip);
    }

    public void setErrorCode(int tipID) {
        if (loadView == null)
            return;
        // Sets state 2 with the code appended to the network error label; for example, 500 gives
        // the label followed by "500".
        loadView.setState(2, "网络出错:" + tipID);
    }
    public abstract void initView();

    public abstract void refreshData();

    public boolean isLogin() {
        if(StringTool.isBank(UserDataDM.getToken(this))){
            startActivity(new Intent(this, LoginActy.class));
            return false;
        }
        return true;
    }

    /**
     * matches() requires the whole string to fit, so "13812345678" passes, while "+8613812345678",
     * the 10-digit "1381234567" and "12812345678" fail; a null argument throws
     * NullPointerException.
     */
    public boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3578]\\d{9}";//"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        return mobiles.matches(telRegex);

    }
    /**
     * Only checks for an @ and a length of at least four characters, so "a@b." passes and "a@b"
     * fails.
     */
    public boolean isEmailNO(String email){
        return email.contains("@")&&email.length()>=4;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmsAgent.onPause(this);
        // Pairs with the resume calls below, so each analytics session ends when the activity
        // leaves the foreground.
        UmengUtils.onPauseToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmsAgent.onResume(this);
        UmengUtils.onResumeToActivity(this);
    }
}
