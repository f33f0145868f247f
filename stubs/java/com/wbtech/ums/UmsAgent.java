// Stand-in for the wbtech (Cobub Razor) UmsAgent analytics SDK (com.wbtech.ums), which no registry
// serves. Analytics only: usage events are not recorded anywhere, so every method does nothing.
package com.wbtech.ums;

import android.content.Context;

public final class UmsAgent {

    private UmsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onFragmentResume(Context context, String pageName) {
    }
}
