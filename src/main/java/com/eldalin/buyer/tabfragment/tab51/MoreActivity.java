/*
 * Drives a settings menu screen. It has a label with the combined size of the text and image
 * caches, a clear-cache action, rows that open service, about, terms, privacy and feedback
 * screens, and an app-rating entry. onCreate sets the layout, binds views through the generated
 * binder, then fills the cache label. Every bound click lands in onViewClicked, which dispatches
 * on the view id. Clearing runs on a worker thread and returns to the UI thread through
 * ll_rootView to show a toast and recompute the label.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.myview.mycustomview.ClearcashDialog;
import com.eldalin.buyer.myview.mycustomview.MySwitch;
import com.eldalin.buyer.myview.mycustomview.NumImageView;
import com.eldalin.buyer.net.FileCaChe;
import com.eldalin.buyer.tool.EvaluateAppUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MoreActivity extends BaseFragmentActivity {
    // Views are bound by MoreActivity$$ViewBinder
    TextView textMid;
    ImageView imgLeft;
    TextView textLeft;
    NumImageView imgRight;
    MySwitch switchView;
    LinearLayout activityMinePush;
    TextView cacheSizeTx;
    LinearLayout activityMoreRestCache;
    LinearLayout activityMoreService;
    LinearLayout activityMineAboutUs;
    LinearLayout activityMoreSuggest;
    LinearLayout ll_rootView;
    LinearLayout ll_evaluate;

    /**
     * Starts this screen from the given context with no extras.
     */
    public static void goToMoreActivity(Context con) {
        con.startActivity(new Intent(con, MoreActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks every id up in it and
        // throws if one is missing; initView then relies on the bound fields.
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        initView();
        refreshData();
    }

    @Override public void initView() {
        // Fills the cache label as soon as the screen opens.
        setCacheSize();
        textMid.setText("更多");
        // The change callback is empty, so toggling the switch triggers nothing from this class.
        switchView.setOnChangeListener(new MySwitch.OnChangeListener() {
            @Override public void onCheckChanged(View mySwitch, boolean currentState) {
            }
        });
    }

    /**
     * Nothing to reload; onCreate calls it once after initView.
     */
    @Override public void refreshData() {
    }

    /**
     * 设置缓存大小
     */
    private void setCacheSize(){
        // Adds the sizes FileCaChe.getDirSize reports for the two cache directories. Empty caches
        // give 0.0, which the label shows as "0.0M".
        double cacheSize= FileCaChe.getDirSize(new File(FileCaChe.getTxCacheDir()))
                +FileCaChe.getDirSize(new File(FileCaChe.getImgCacheDir()));
        // The pattern keeps one decimal and ends with a literal space. For example, 12.345 becomes
        // "12.3 ", Double.parseDouble ignores the trailing space and returns 12.3, and the label
        // reads "12.3M".
        // The decimal point is fixed so that parseDouble reads it in any locale.
        NumberFormat format = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));
        cacheSizeTx.setText(Double.parseDouble( format.format( cacheSize) )+"M");
    }


    /**
     * Single click target for every view the binder wired; ids without a case fall through the
     * switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_more_rest_cache:
                // Clearing happens only in the callback registered with setMyOnClick; showing the
                // dialog alone changes nothing.
                final ClearcashDialog clearcashDialog = new ClearcashDialog();
                clearcashDialog.showSelectDialog(this, "确定清除缓存？", "取消", "确定");
                clearcashDialog.setMyOnClick(new ClearcashDialog.MyOnClick() {
                    @Override public void myonclick() {
                        // The wait indicator goes up on the UI thread before the worker starts.
                        showWaitProgress();
                        final View rootView = ll_rootView;
                        // Deleting files runs off the UI thread. The sleep then delays the result
                        // by one second after both clears finish.
                        new Thread(new Runnable() {
                            @Override public void run() {
                                FileCaChe.clearImgCache();
                                FileCaChe.clearTxtCache();

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt is only printed; the result is still posted.
                                    e.printStackTrace();
                                }
                                // Posting through a view brings the toast and the label update
                                // back onto the UI thread. The view was taken before the sleep,
                                // as onDestroy clears the field; once it is detached the update
                                // never runs.
                                rootView.post(new Runnable() {
                                    @Override public void run() {
                                        showSucToast("清理完成！");
                                        // Recomputing from the directories shows what remains
                                        // after clearing.
                                        setCacheSize();
                                    }
                                });
                            }
                        }).start();
                    }
                });
                break;
            case R.id.activity_more_service:
                startActivity(new Intent(this,ServiceCenterAct.class));
                break;
            case R.id.activity_mine_about_us://关于我们
                startActivity(new Intent(this,AboutUsAct.class));
                break;
            case R.id.activity_mine_about_termsofuse://关于条款
                startActivity(new Intent(this,AboutTermsofuseAct.class));
                break;
            case R.id.activity_mine_about_privacy://关于隐私
                startActivity(new Intent(this,AboutPrivacyAct.class));
                break;
            case R.id.activity_more_suggest://意见反馈
                startActivity(new Intent(this,SuggestFragmentAct.class));
                break;
            case R.id.img_left:
                // The back image closes this screen.
                finish();
                break;
            case R.id.ll_evaluate:
                // Rating is handed to EvaluateAppUtils, built with this activity as its context.
                EvaluateAppUtils utils=new EvaluateAppUtils(this);
                utils.gotoRate();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Nulls the fields bound in onCreate, after super.onDestroy has run.
        ButterKnife.unbind(this);
    }
}
