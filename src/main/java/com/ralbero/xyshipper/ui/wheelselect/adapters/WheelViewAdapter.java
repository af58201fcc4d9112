package com.ralbero.xyshipper.ui.wheelselect.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel models goes here
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the root View
     * (and LayoutParameters if this is a ViewGroup can be defined in the WheelView XML layout
     * file).
     * Views should not be nested.
     *
     * @param index       The index of the item within the adapter's data set of the item whose view we
     *                    want.
     * @param cachedView  A  View that can be automatically reused by the WheelView to improve
     *                    performance.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     * 根据在adapter中的某一位置的Item来获取要显示的View.
     * 若返回null,则显示空的Item
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets view for additional wheel items like left and right wheel shadows and wheel background
     * Views should not be nested.
     *
     * @param convertView  A  View that can be automatically reused by the WheelView to improve
     *                     performance.
     * @param parent       The parent that this view will eventually be attached to
     * @return the wheel item view or null
     * 获取引用的View,用于加阴影
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * registerDataSetObserver.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
