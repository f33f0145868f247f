// Stand-in for TastyToast (com.greycellofp.tastytoast), which no registry serves:
// shows the text as a plain Toast, tinted with the style's colour where the toast has a view.
package com.greycellofp.tastytoast;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class TastyToast {

    public static class Style {
        final int durationMs;
        final int colorResId;

        public Style(int durationMs, int colorResId) {
            this.durationMs = durationMs;
            this.colorResId = colorResId;
        }
    }

    private final Toast toast;

    private TastyToast(Toast toast) {
        this.toast = toast;
    }

    public static TastyToast makeText(Activity activity, CharSequence text, Style style) {
        // A Toast lasts 2 s (SHORT) or 3.5 s (LONG): the nearer one is taken.
        Toast toast = Toast.makeText(activity, text, style.durationMs > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundColor(activity.getResources().getColor(style.colorResId));
        }
        return new TastyToast(toast);
    }

    public void show() {
        toast.show();
    }
}
