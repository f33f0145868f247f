/*
 * Shows toasts: a short one at the default place, or a long one centred on the screen. Both must
 * be called on a thread with a Looper, usually the main thread.
 */
package com.eldalin.buyer.tool;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {

    public static void getToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same message, in the middle of the screen.
     */
    public static void getGravityToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
