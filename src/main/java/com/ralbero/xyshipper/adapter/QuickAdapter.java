/*
 * Abstract adapter that fixes BaseAdapterHelper as the row helper of BaseQuickAdapter, building
 * each helper from the inherited context and layout id. It also lets a caller redraw a single list
 * row in place instead of refreshing the whole list.
 */
package com.ralbero.xyshipper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper>{

    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        // context and layoutResId are inherited fields; the position is passed along with the
        // recycled view and its parent.
        return BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
    }

    /**
     * Finds the on-screen child for targetPosition by subtracting the first visible position, e.g.
     * target 12 with first visible 9 gives child 3, then rebinds that child through getView. A
     * null list view or a target above the visible range does nothing; for a target below the
     * range getChildAt returns null, and that null goes on as the convertView.
     */
    public void notifyDataSetChanged(AdapterView listView, int targetPosition) {
        if (null != listView) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            int offset = targetPosition - firstVisiblePos;
            if (offset >= 0) {
                View view = listView.getChildAt(offset);
                getView(targetPosition, view, listView);
            }
        }
    }
}
