/*
 * Shows an AlertDialog listing the given strings and reports the tapped entry's index to the
 * listener set with setMyOnClick. The list is copied into an array when the dialog is built, so
 * later changes to it are not shown.
 */
package com.eldalin.buyer.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * A list to pick one entry from; the pressed position goes to MyOnClick.
 */
public class CustomerDialog1 {
    private MyOnClick myOnClick;

    public void setMyOnClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    public void showSelectDialog(Activity mContext, ArrayList<String> datas) {
        new AlertDialog.Builder(mContext)
                .setItems(datas.toArray(new String[datas.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, a tap only closes the dialog.
                        if (myOnClick != null) {
                            myOnClick.myonclick(which);
                        }
                    }
                })
                .show();
    }

    public interface MyOnClick {
        void myonclick(int position);
    }
}
