/*
 * Base Fragment for screens built around a pull-to-refresh list. It inflates the subclass's layout
 * once, configures both pull directions, installs a LoadingLayout as the list's empty view, and
 * offers the same wait-dialog and toast helpers as the activity base. The activity captured in
 * onAttach is used to build the LoadingLayout and to start activities, so both require the
 * fragment to be attached. The root view is cached in bufView and returned again on later
 * onCreateView calls, so the list, its labels and its listeners carry over when the view is
 * recreated.
 */
package com.eldalin.buyer.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.greycellofp.tastytoast.TastyToast;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.LoadingLayout;

public abstract class BaseListViewFragment extends Fragment {
    protected XProgressDialog proDialog;
    public PullToRefreshListView listView;
    public Activity act;
    protected View bufView;
    public LinearLayout buttomLay;
    public LoadingLayout loadView;
    public String FRAGMENT_TAG;
    public BaseFragmentGroup navC;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored because onCreateView builds loadView with it and startAct launches through it.
        // onAttach runs before onCreateView, so act is already set by then.
        act = activity;
    }


    public void startAct(Intent intent) {
        act.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call; after that the same view tree is
        // reused.
        if (bufView == null) {
            bufView = inflater.inflate(getLayoutId(), container, false);
            // getLayoutId must return a layout that contains a PullToRefreshListView with id
            // listView and a LinearLayout with id bottom_lay; otherwise these casts or the calls
            // that follow fail.
            listView = (PullToRefreshListView) bufView.findViewById(R.id.listView);
            // BOTH enables pulling down from the top and pulling up from the bottom. The two label
            // proxies below configure the header (true, false) and the footer (false, true)
            // separately.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
            Resources res = getResources();
            startLabels.setPullLabel(res.getString(R.string.pull_down_to_refresh));
            startLabels.setRefreshingLabel(res.getString(R.string.is_refreshing));
            startLabels.setReleaseLabel(res.getString(R.string.release_to_refresh));

            // 为FootLoadingLayout设置标签
            ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel(res.getString(R.string.pull_up_to_load));
            endLabels.setRefreshingLabel(res.getString(R.string.is_loading));
            endLabels.setReleaseLabel(res.getString(R.string.release_to_load));

            loadView = new LoadingLayout(act);

            // Tapping the empty view's button reruns the subclass's refreshData.
            loadView.loadingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });
            listView.setEmptyView(loadView);
            buttomLay = (LinearLayout) bufView.findViewById(R.id.bottom_lay);
        } else {
            // The cached view may still be attached to the container from an earlier view
            // creation. Android throws IllegalStateException when a view that already has a parent
            // is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) bufView.getParent();
            if (parent != null) {
                parent.removeView(bufView);
            }
        }

        return bufView;
    }

    public void showWaitProgress() {
        if (proDialog == null) {
            // Uses getContext(), so it must be called while the fragment is attached.
            proDialog = new XProgressDialog(getContext(), "正在加载..", 2);
        }
        if (proDialog.isShowing()) {
            return;
        }
        proDialog.show();
    }

    public void disWaitProgress() {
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
        disWaitProgress();
        // Toasts are built on getActivity() and close the wait dialog first, as in the activity
        // base.
        TastyToast.makeText(getActivity(), content, new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showSucToast(int content) {
        disWaitProgress();
        // content is a string resource id.
        TastyToast.makeText(getActivity(), getResources().getString(content), new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showFailToast(String content) {
        disWaitProgress();
        TastyToast.makeText(getActivity(), content, new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param content
     */
    public void showFailToast(int content) {
        disWaitProgress();
        TastyToast.makeText(getActivity(), getResources().getString(content), new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     *
     * @param errorCode
     */
    public void showErrorCodeToast(int errorCode) {
        disWaitProgress();
        // errorCode is a string resource id whose text follows the network-error prefix.
        TastyToast.makeText(getActivity(), "网络出错:" + getResources().getString(errorCode), new TastyToast.Style(1500, R.color.message)).show();
    }

    /**
     * show toast
     */
    public void showNetErrorToast() {
        disWaitProgress();
        TastyToast.makeText(getActivity(), "网络出错", new TastyToast.Style(1500, R.color.message)).show();
    }

    public void setState(int state) {
        // loadView is assigned only in onCreateView, so these calls require the view to have been
        // created.
        loadView.setState(state);
    }

    public void setErrorCode(int code) {
        // State 2 with the numeric code appended; for example, code 404 becomes the prefix
        // followed by 404.
        loadView.setState(2, "网络出错:" + code);
    }

    /**
     * Layout resource inflated once by onCreateView; the view ids it must contain are listed
     * there.
     */
    public abstract int getLayoutId();

    //init view
    public abstract void initView();

    //Refresh data
    public abstract void refreshData();
}
