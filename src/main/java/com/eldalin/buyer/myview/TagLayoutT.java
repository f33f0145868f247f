package com.eldalin.buyer.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.LogTool;

/**
 * Flow layout with a fixed 5dp gap between children and between rows; positions start at x 0 and y
 * 0.
 */
public class TagLayoutT extends RelativeLayout {

    public TagLayoutT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagLayoutT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayoutT(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //依次获取宽高的值
        int widthsize = measureWidth(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthsize, 0);
        // getH works from each child's measured width and height and this view's measured width,
        // and it also rewrites each child's margins.
        int heightsize = measureHight(heightMeasureSpec);

        setMeasuredDimension(widthsize, heightsize);
    }

    private int measureWidth(int pWidthMeasureSpec) {
        Device.getWwidth(getContext());
        return MeasureSpec.getSize(pWidthMeasureSpec);
    }

    // 高度始终取子 view 排列后的总高度
    private int measureHight(int pHeightMeasureSpec) {
        return getH();
    }


    @Override
    protected void onLayout(boolean pB, int pL, int pT, int pR, int pB2) {
        //可用宽度为控件宽度减去左右 padding，一行放不下时换到下一行
        int currentLineWidth = 0;
        int currentY = 0;
        int rowHeight = 0;
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int width1 = this.getWidth() - paddingLeft - paddingRight;

        int i = 0;
        int waterSize = getChildCount();

        for (i = 0; i < waterSize; i++) {
            View childView = this.getChildAt(i);
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();

            // The currentLineWidth > 0 check keeps a child wider than the row on the current row
            // instead of leaving an empty row. Example: width1 300 and a 10 px gap give children
            // of 100 at x 0 and 110; the third would end at 320, so it wraps.
            if (currentLineWidth > 0 && currentLineWidth + childViewWidth > width1) {
                // The next row starts below the tallest child in the row plus 5dp.
                currentY += rowHeight + Device.dip2px(5f);
                currentLineWidth = 0;
                rowHeight = 0;
            }
            childView.layout(currentLineWidth, currentY, currentLineWidth + childViewWidth, currentY + childViewHeight);
            rowHeight = Math.max(rowHeight, childViewHeight);
            LogTool.print("dd", currentLineWidth + " " + currentY + " " + childViewWidth + " " + currentY + childViewHeight);
            currentLineWidth += childViewWidth + Device.dip2px(5f);
        }
    }

    /**
     * Uses the same wrap rule as onLayout, stores each position in the child's left and top
     * margins, and returns the sum over rows of (tallest child's height + 5dp). Example: 3 rows
     * each 40 px tall and gap 10 px give 150. With no children it returns 5dp.
     */
    private int getH() {
        //可用宽度为控件宽度减去左右 padding，一行放不下时换到下一行
        int currentLineWidth = 0;
        int currentLineHeight = 0;
        int currentY = 0;
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int width1 = this.getMeasuredWidth() - paddingLeft - paddingRight;

        int i = 0;
        int waterSize = getChildCount();
        int lineNum = 1;
        for (i = 0; i < waterSize; i++) {
            View childView = this.getChildAt(i);
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();

            if (currentLineWidth > 0 && currentLineWidth + childViewWidth > width1) {
                currentY += currentLineHeight + Device.dip2px(5f);
                currentLineWidth = 0;
                currentLineHeight = 0;
                lineNum++;
            }
            currentLineHeight = Math.max(currentLineHeight, childViewHeight);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            lp.leftMargin = currentLineWidth;
            lp.topMargin = currentY;
            childView.setLayoutParams(lp);
            currentLineWidth += childViewWidth + Device.dip2px(5f);
        }
        return currentY + currentLineHeight + Device.dip2px(5f);
    }
}
