/*
 * Arranges children left to right in rows, starting a new row whenever the next child, margins
 * included, would pass the available width, and sizes itself to those rows. onMeasure measures
 * every child and finds the width of the widest row and the sum of the row heights. onLayout
 * splits the children into rows again using the final width, keeps the rows and their heights in
 * two parallel lists, then places each row below the previous one.
 */
package com.eldalin.buyer.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TagLayout extends RelativeLayout {
    /**
     * Rows of children, matched index for index by mLineHeight, which holds each row's height
     * including vertical margins; both are rebuilt on every layout pass.
     */
    private List<List<View>> mAllChildViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout measures first, so that the flow size set below is the one kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 父容器导入的宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mWidth = 0;
        int mHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的lp
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            /**
             * 如果加入当前child，则超出最大宽度，则的到目前最大宽度给mWidth，类加height 给height；
             * 否则，累加值lineWidth,lineHeight取最大高度
             */
            if (lineWidth + childWidth > sizeWidth) {
                // Worked example with a 300 px limit and children of 120x40, 120x50 and 120x30
                // (margins included): the first two share a row 240 wide and 50 tall, the third
                // starts a new row, and the last-child step below gives 240 by 80.
                mWidth = Math.max(mWidth, lineWidth);
                // When the very first child is wider than the limit, this branch closes an empty
                // row of width and height 0, and the child still gets a row of its own.
                lineWidth = childWidth;// 重新开启新行，开始记录
                // 叠加当前高度，
                mHeight += lineHeight;
                // 开启记录下一行的高度
                lineHeight = childHeight;
            } else {// 否则累加值lineWidth,lineHeight取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做一次比较
            if (i == cCount - 1) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
            }

        }

        // The computed flow size is used only when the parent did not give an exact size; with no
        // children it is 0 by 0.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : mWidth,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cleared first because onLayout can run many times, and the lists would otherwise keep
        // rows from earlier passes.
        mAllChildViews.clear();
        mLineHeight.clear();

        // Rows are split against the width this view was finally given, so they match the rows
        // counted in onMeasure only when that width equals the measure spec width.
        int width = getWidth();// 获得 ViewGroup 的宽度

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();

            // 如果需要换行
            if (lineWidth + childw + lp.leftMargin + lp.rightMargin > width) {
                // 记录当前行的最大高度
                mLineHeight.add(lineHeight);
                // 记录当前缓存的child
                mAllChildViews.add(lineViews);
                // 记录下一行的宽度和高度
                lineWidth = 0;
                lineHeight = childh + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childw + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childh + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        // 设置子view 的位置
        int left2 = 0;
        int top2 = 0;

        int lineNum = mAllChildViews.size();

        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);

                // Children marked GONE are not laid out and do not move the x position.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Positions start at 0, so this view's own padding is not applied; each child is
                // offset only by its margins.
                int lc = left2 + lp.leftMargin;
                int tc = top2 + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left2 += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next row starts below this row's tallest child, margins included.
            top2 += lineHeight;
            left2 = 0;// 回到第一个 左边起始位置
        }
    }
}
