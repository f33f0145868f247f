// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport). The served AAR
// cannot stay under Robolectric: after init, any uncaught exception in any thread makes it end the
// process (the whole test JVM exits), and it tries to upload to Tencent's hosts. Crash reporting
// is an outside service, so this plain stand-in only logs each uncaught exception (tag
// "CrashReport") and passes it on to the handler that was there before (or prints it, as the JVM
// does when there is none).
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static boolean installed;

    public static synchronized void initCrashReport(Context context, final String appId, boolean isDebug) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("CrashReport", "app " + appId + ": crash in thread " + t.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                } else {
                    System.err.print("Exception in thread \"" + t.getName() + "\" ");
                    e.printStackTrace();
                }
            }
        });
    }
}
