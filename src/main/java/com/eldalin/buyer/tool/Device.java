package com.eldalin.buyer.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * 设备信息: screen size, density, the app's version and an id for this install.
 */
public class Device {

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Keeps the screen density, which dip2px uses.
     */
    public static void init(Activity act) {
        density = act.getResources().getDisplayMetrics().density;
    }

    public static int getWwidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height that keeps the baseW:baseH proportion at the given width.
     */
    public static int getHightBaseWidth(int width, int baseW, int baseH) {
        return width * baseH / baseW;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * The app's versionName, "" when it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * An id made once for this install and kept in the app's settings.
     */
    public static String getDeviceIdOrUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appSetting", Context.MODE_PRIVATE);
        String id = sp.getString("deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static void HideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
