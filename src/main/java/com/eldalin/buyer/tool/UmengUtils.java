package com.eldalin.buyer.tool;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng analytics: a session per activity, and a page named after the host for fragments.
 */
public class UmengUtils {

    public static void onResumeToActivity(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPauseToActivity(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onResumeToFragment(Context context) {
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
    }

    public static void onPauseToFragment(Context context) {
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }
}
