/*
 * Shows two side-by-side lists in a full-screen popup over a backdrop that fades to 0.6 alpha, and
 * each list has its own adapter with a different cell background. setLeftArray fills the left
 * list, empties the right one and sets the height of both lists. setRightArray then fills the
 * right list and can only raise that shared height. showAct and showDownView hide a list that has
 * no items before showing the popup, and disPop fades the backdrop out.
 */
package com.eldalin.buyer.myview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.MenuFilterAdapter;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.tool.Device;

import java.util.ArrayList;

public class TwoListViewPop {


    protected PopupWindow mPop;
    public ListView leftLv;
    public ListView rightLv;
    public MenuFilterAdapter leftAdapter;
    public MenuFilterAdapter rightAdapter;
    public View blackView;
    private Context mContext;

    public TwoListViewPop(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        leftAdapter = new MenuFilterAdapter(mContext);
        rightAdapter = new MenuFilterAdapter(mContext);
        leftAdapter.setLayoutBgId(R.drawable.selector_menu_cell1);
        rightAdapter.setLayoutBgId(R.drawable.selector_menu_cell2);
        View v = View.inflate(mContext, R.layout.pop_two_list_view, null);
        blackView = v.findViewById(R.id.pop_two_list_view_root);
        leftLv = (ListView) v.findViewById(R.id.pop_two_list_view_left_lv);
        rightLv = (ListView) v.findViewById(R.id.pop_two_list_view_right_lv);
        leftLv.setAdapter(leftAdapter);
        rightLv.setAdapter(rightAdapter);
        mPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setTouchable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
    }

    public void setLeftArray(FilterData fData) {
        // The right list is emptied first, so it shows nothing until setRightArray is called
        // again.
        rightAdapter.changeData(new FilterData("", "", ""));
        leftAdapter.changeData(fData);
        leftLv.setSelection(fData.valuesSelectedIndex);
        // Both lists get 50dp per left item, capped at the screen height minus 260dp; if 50dp is
        // 100 px and 260dp is 520 px, 8 items give 800 px, and on a 1280 px screen the cap of 760
        // wins.
        int h = fData.values.size() * Device.dip2px(50f);
        int maxh = Device.getHight(mContext) - Device.dip2px(260f);
        if (h > maxh) {
            h = maxh;
        }
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) leftLv.getLayoutParams();
        p.height = h;
        leftLv.setLayoutParams(p);
        p = (LinearLayout.LayoutParams) rightLv.getLayoutParams();
        p.height = h;
        rightLv.setLayoutParams(p);
    }

    public void setRightArray(ArrayList<FilterData> array) {
        // Wraps the plain list in a FilterData with empty strings so the FilterData overload does
        // the work.
        FilterData fData = new FilterData("","","");
        fData.values=array;
        setRightArray(fData);
    }

    public void setRightArray(FilterData fData) {
        rightAdapter.changeData(fData);
        rightLv.setSelection(fData.valuesSelectedIndex);
        // The height only grows: if the right list needs no more than the left's current height,
        // both keep that height; otherwise both are raised to what the right list needs, capped as
        // in setLeftArray.
        int h = fData.values.size() * Device.dip2px(50f);
        int lH = ((LinearLayout.LayoutParams) leftLv.getLayoutParams()).height;
        if (h > lH) {
            int maxh = Device.getHight(mContext) - Device.dip2px(260f);
            if (h > maxh) {
                h = maxh;
            }
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) rightLv.getLayoutParams();
            p.height = h;
            rightLv.setLayoutParams(p);
            p = (LinearLayout.LayoutParams) leftLv.getLayoutParams();
            p.height = h;
            leftLv.setLayoutParams(p);
        }
        // values must be non-null here and above; an empty right list is hidden.
        if (fData.values.size() > 0) {
            rightLv.setVisibility(View.VISIBLE);
        } else {
            rightLv.setVisibility(View.GONE);
        }
    }


    public boolean isShow() {
        return mPop.isShowing();
    }

    public void disPop() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            // The backdrop fade-out runs only when a popup was actually showing.
            ObjectAnimator.ofFloat(blackView, "alpha", 0.6f, 0f).setDuration(600).start();
        }
    }

    public void showAct(View v, int left, int top) {
        disPop();
        // At most one list is hidden here, the left if it is empty, else the right if it is empty.
        // A non-empty left list is made visible again; the right is not, unlike in showDownView.
        if (leftAdapter.getCount() == 0) {
            leftLv.setVisibility(View.GONE);
        } else {
            leftLv.setVisibility(View.VISIBLE);
            if (rightAdapter.getCount() == 0) {
                rightLv.setVisibility(View.GONE);
            }
        }
        // v only supplies the window; the popup is placed at the top centre with no offset.
        mPop.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Fades the backdrop from clear to 0.6 over 600 ms, the reverse of the fade in disPop.
        ObjectAnimator.ofFloat(blackView, "alpha", 0f, 0.6f).setDuration(600).start();
    }

    public void showDownView(View v, int left, int top) {
        disPop();
        // Unlike showAct, this sets each list visible or gone from its own item count.
        if (leftAdapter.getCount() == 0) {
            leftLv.setVisibility(View.GONE);
        } else {
            leftLv.setVisibility(View.VISIBLE);
        }
        if (rightAdapter.getCount() == 0) {
            rightLv.setVisibility(View.GONE);
        } else {
            rightLv.setVisibility(View.VISIBLE);
        }
        // Drops the popup just below v, aligned to its left edge.
        mPop.showAsDropDown(v);
        ObjectAnimator.ofFloat(blackView, "alpha", 0f, 0.6f).setDuration(600).start();
    }

}
