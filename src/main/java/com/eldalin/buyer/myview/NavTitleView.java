/*
 * A navigation title bar with a left image, a middle image, a title and a right button, inflated
 * from a layout into this LinearLayout. Callers set images by resource id, text and click
 * listeners through the setters, where an id of 0 means clear. init calls setBdStyle, so the bar
 * starts with no left image, no right icon and no title drawables.
 */
package com.eldalin.buyer.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;

public class NavTitleView extends LinearLayout {

    private ImageView leftImg;

    private ImageView midImg;

    private TextView title;

    private Button rightBtn;

    public NavTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavTitleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_title_nav, this);
        leftImg = (ImageView) findViewById(R.id.nav_left_img);
        midImg = (ImageView) findViewById(R.id.nav_mid_img);
        rightBtn = (Button) findViewById(R.id.nav_right_img);
        title = (TextView) findViewById(R.id.nav_title);
        setBdStyle();
    }

    /**
     * Returns the bar to a plain look: no left image, no right-button icon and no compound
     * drawables on the title.
     */
    public void setBdStyle() {
        setLeftBtnBackGround(0);
        setRightBtnBackGround(0);
        title.setCompoundDrawables(null, null, null, null);
    }

    public void setLeftBtnBackGround(int resId) {
        // An id of 0 clears the image instead of looking up a resource; the view itself stays
        // visible.
        if (resId == 0) {
            leftImg.setImageBitmap(null);
        } else {
            leftImg.setImageResource(resId);
        }
    }

    /**
     * Unlike the left image, a non-zero id also makes this view visible, while clearing it does
     * not hide it again.
     */
    public void setMidBtnBackGround(int resId) {
        if (resId == 0) {
            midImg.setImageBitmap(null);
        } else {
            midImg.setVisibility(View.VISIBLE);
            midImg.setImageResource(resId);
        }
    }

    public void setRightBtnBackGround(int resId) {
        if (resId == 0) {
            rightBtn.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            Drawable drawable = getContext().getResources().getDrawable(resId);
            // setCompoundDrawablesRelative draws at the drawable's bounds, so the icon needs
            // bounds first: here a fixed 50 by 50 px, placed on the start side of the button text.
            drawable.setBounds(0, 0, 50, 50);
            rightBtn.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }

    public void setRightTitle(String title) {
        rightBtn.setText(title);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setLeftBtnLis(OnClickListener lis) {
        leftImg.setOnClickListener(lis);
    }

    public void setMidBtnLis(OnClickListener lis) {
        midImg.setOnClickListener(lis);
    }

    public void setTitleBtnLis(OnClickListener lis) {
        title.setOnClickListener(lis);
    }

    public void setRighttBtnLis(OnClickListener lis) {
        rightBtn.setOnClickListener(lis);
    }

    public void setBackGroudColor(int color) {
        // The colour goes on the inflated child with id nav_tv_root, not on this LinearLayout
        // itself.
        ViewGroup root = (ViewGroup) findViewById(R.id.nav_tv_root);
        root.setBackgroundColor(color);
    }
}
