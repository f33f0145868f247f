/*
 * Builds a full-screen popup action sheet with two public buttons whose click handling callers
 * attach themselves. The constructor inflates the layout once and wires the cancel button and one
 * outer view to disPop. showAct then fades the dim backdrop in and slides the sheet up from below.
 */
package com.eldalin.buyer.myview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;
import com.eldalin.buyer.R;

public class PhotoSeActionSheet {
    protected Context mContext;
    protected LayoutInflater inflater;
    public Button checePic;
    public Button tackPic;
    protected PopupWindow mPop;
    private View mainView;
    private View backView;

    public PhotoSeActionSheet(Context context) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.photo_se_action_sheet, null, false);
        mainView = v.findViewById(R.id.pop_layout);
        checePic = (Button) v.findViewById(R.id.action_se_pic);
        tackPic = (Button) v.findViewById(R.id.action_tack_pic);
        // The popup fills the whole window and takes focus, so the dimmed backdrop covers
        // everything behind the sheet.
        mPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setAnimationStyle(android.R.style.Animation_Toast);
        backView = v.findViewById(R.id.photo_se_action_sheet_blackview);
        // 0.6 is the same end value that showAct animates the backdrop to, so the dim level
        // matches before and after the fade.
        backView.setAlpha(0.6f);

        v.findViewById(R.id.buyactionshett).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disPop();
            }
        });
        v.findViewById(R.id.action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disPop();
            }
        });
    }

    public boolean isShow() {
        return mPop.isShowing();
    }

    public void disPop() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    public void showAct(Activity act) {
        // Dismissing first means a call made while the sheet is already up shows it again and
        // replays both animations.
        disPop();
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(backView, "alpha", 0.0f, 0.6f).setDuration(1000);
        alphaAnimation.start();
        // The activity's content view only anchors the popup to that window; with NO_GRAVITY and
        // zero offsets it sits at the top-left and, being full size, covers the window.
        mPop.showAtLocation(act.getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
        // The sheet starts 350 pixels below its resting place and slides up over 300 ms, while the
        // backdrop fades in over one second.
        ObjectAnimator.ofFloat(mainView, "translationY", 350.0f, 0f).setDuration(300).start();
    }
}
