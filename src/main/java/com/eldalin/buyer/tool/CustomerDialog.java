package com.eldalin.buyer.tool;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with a cancel and an ok button; either button closes it.
 */
public class CustomerDialog {

    public void showSelectDialog(Context mContext, String msg, String cancel, String ok) {
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, null)
                .show();
    }
}
