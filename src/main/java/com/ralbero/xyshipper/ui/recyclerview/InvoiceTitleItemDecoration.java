/*
 * Draws a 2-pixel grey divider under every RecyclerView row: getItemOffsets reserves the gap and
 * onDraw paints into it.
 */
package com.ralbero.xyshipper.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 发票抬头列表的分割线：每项下方一条细灰线
 */
public class InvoiceTitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 2;
    private final Paint paint = new Paint();

    public InvoiceTitleItemDecoration() {
        paint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is added only below each item, so the first row has no line above it and the
        // last row has one below it.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the parent's width inside its left and right padding, from the child's bottom
            // edge down through the reserved gap.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + DIVIDER_HEIGHT, paint);
        }
    }
}
