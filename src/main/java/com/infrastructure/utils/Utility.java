/*
 * Sizes a ListView to the total height of its rows so the enclosing scroll container, not the
 * list, does the scrolling.
 */
package com.infrastructure.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 视图工具
 */
public class Utility {

    /**
     * 放在ScrollView中的ListView按所有行的高度（加分隔线）设定自身高度
     */
    public static void measureListViewHeight(Context context, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the list's height is left unchanged.
        if (adapter == null) {
            return;
        }
        // Each row may be at most the screen width wide; the unspecified height spec lets each row
        // report its full natural height.
        int width = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds a fresh view per row, so the cost grows with the adapter count.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40px with a 1px divider give 122px, and an
        // empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
