/*
 * Places children left to right and wraps to a new line when the next child, with its horizontal
 * margins, would pass the width. onMeasure records the index of each line's first child in
 * mFirstViewOnLineIndexList, and onLayout reads that list to start rows, so layout must follow a
 * measure of the same children. Children need MarginLayoutParams, which generateLayoutParams
 * supplies for inflated children.
 */
package com.ralbero.xyshipper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoLineLayout extends ViewGroup {
    /**
     * Indices of the first child on each line; index 0 is always the first entry.
     */
    private List<Integer> mFirstViewOnLineIndexList = new ArrayList<Integer>();

    public AutoLineLayout(Context context) {
        super(context);
    }

    public AutoLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken whatever the spec mode, so the measured width always equals it.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        mFirstViewOnLineIndexList.clear();
        mFirstViewOnLineIndexList.add(0);

        final int count = this.getChildCount();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxLineHeight = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            final View view = this.getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            LayoutParams p = view.getLayoutParams();
            MarginLayoutParams layoutParams = (MarginLayoutParams) p;
            // Height of the current line including this child, margins counted.
            lineHeight = Math.max(height + layoutParams.topMargin + layoutParams.bottomMargin, maxLineHeight);
            totalWidth += width + layoutParams.leftMargin + layoutParams.rightMargin;
            // Example: width 300 and three children 120 wide with no margins give totals 120, 240,
            // 360; 360 > 300, so index 2 starts line two.
            if (totalWidth > selfWidth) {
                //换行
                mFirstViewOnLineIndexList.add(i);
                // The finished line's height is added before the new line begins.
                totalHeight += maxLineHeight;
                // 当前child成为新行的第一个
                maxLineHeight = height + layoutParams.topMargin + layoutParams.bottomMargin;
                totalWidth = width + layoutParams.leftMargin + layoutParams.rightMargin;
                lineHeight = maxLineHeight;
            } else {
                maxLineHeight = lineHeight;
            }
        }

        // The last line is not yet in totalHeight, so its height is added here; with no children
        // both are 0.
        setMeasuredDimension(selfWidth, totalHeight + lineHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        int left = 0;
        int top = 0;
        int maxLineHeight = 0;
        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            LayoutParams p = childView.getLayoutParams();
            MarginLayoutParams layoutParams = (MarginLayoutParams) p;
            if (mFirstViewOnLineIndexList.contains(i)) {
                //每行的起始child
                left = 0;
                // Each new row starts below the tallest bottom plus bottom margin of the previous
                // row, plus this child's top margin; for index 0 that is just the top margin.
                top += maxLineHeight + layoutParams.topMargin;
                maxLineHeight = 0;
            }
            left += layoutParams.leftMargin;
            int bottom = top + height;
            int right = left + width;
            childView.layout(left, top, right, bottom);
            // Row height is tracked as child height plus bottom margin for the next row's offset.
            maxLineHeight = Math.max(maxLineHeight, bottom - top + layoutParams.bottomMargin);
            left += width + layoutParams.rightMargin;
        }
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without this, inflated children get plain LayoutParams and the MarginLayoutParams casts
        // in measure and layout would fail.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
