package com.eldalin.buyer.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in a store app, or in the browser when no store app is installed.
 */
public class EvaluateAppUtils {
    private Activity activity;

    public EvaluateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public void gotoRate() {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
