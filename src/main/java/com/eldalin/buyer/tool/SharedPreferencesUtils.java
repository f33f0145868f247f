/*
 * Wraps the private "appSetting" preferences file for boolean flags. Each getInstance call builds
 * a new wrapper, but all of them reach the same file through the application context. Writes use
 * apply(), so they show in memory at once and reach the disk later.
 */
package com.eldalin.buyer.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置 (the app's own flags, such as the first-launch notice)
 */
public class SharedPreferencesUtils {

    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("appSetting", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public boolean getValueByKeyBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putKVP(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
