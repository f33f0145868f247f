// Stand-in for XProgressDialog (com.apkfuns.xprogressdialog), which no registry serves:
// a progress dialog showing a spinner and its message, built in code.
package com.apkfuns.xprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XProgressDialog extends Dialog {

    /** style picks the look in the library; the app always passes 2 and this stand-in has one look. */
    public XProgressDialog(Context context, String message, int style) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
