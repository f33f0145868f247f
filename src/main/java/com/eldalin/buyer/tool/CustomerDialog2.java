/*
 * Shows an AlertDialog whose rows come from a FriendsListAdapter over the given friends and avatar
 * domain, and reports the tapped row's position to the listener set with setMyOnClick.
 */
package com.eldalin.buyer.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import client.ChatFriendsBean;
import client.FriendsListAdapter;

/**
 * The chat friends list; the pressed friend's position goes to MyOnClick.
 */
public class CustomerDialog2 {
    private MyOnClick myOnClick;

    public void setMyOnClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    public void showSelectDialog(Context mContext, ArrayList<ChatFriendsBean.ArraysBean> friends, String avatarDomain) {
        new AlertDialog.Builder(mContext)
                .setAdapter(new FriendsListAdapter(mContext, friends, avatarDomain), new DialogInterface.OnClickListener() {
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
