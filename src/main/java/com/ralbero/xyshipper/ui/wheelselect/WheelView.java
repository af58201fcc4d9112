/*
 * Draws a vertical picker by rebuilding its children from a WheelViewAdapter around currentItem.
 * It shows 2*(visibleItems/2)+1 rows, with the current row opaque, the rest faded, and blank rows
 * past either end. Dragging moves the selection one step for each row height of travel, and a tap
 * without a drag selects the tapped row. Every real selection change goes through setCurrentItem,
 * which rebuilds the rows and then notifies listeners with the old and new index.
 */
package com.ralbero.xyshipper.ui.wheelselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ralbero.xyshipper.ui.wheelselect.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖排显示当前条目及其上下各 visibleItems/2 条，
 * 手指上下拖动一格换一条，点击上下的条目则选中该条目。
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A selection the new adapter cannot hold is clamped to its last index, or to 0 when the
        // adapter is empty; listeners are not told of this change.
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中某一条目；超出范围的索引被忽略。选中改变时通知监听者
     */
    public void setCurrentItem(int index) {
        // Out-of-range and unchanged indexes return early, so listeners hear only of real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // For example, currentItem 0 with 5 visible builds indexes -2 to 2, so the first two rows
        // are empty items.
        for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
            View item = i >= 0 && i < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(null, this);
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row height in pixels, floored at 1 so the divisions below never divide by zero before
        // layout.
        int itemHeight = Math.max(1, getHeight() / Math.max(1, visibleItems));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward travel is positive. With 100 px rows, a 250 px drag up gives steps 2, and
                // lastY moves by 200, so the leftover 50 px counts toward the next step.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    setCurrentItem(Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + steps)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Maps the tap's row to an index: with 5 rows of 100 px, a tap at y 430 is row
                    // 4, which is currentItem + 2.
                    setCurrentItem(currentItem - visibleItems / 2 + (int) (event.getY() / itemHeight));
                    performClick();
                }
                break;
        }
        // Always consumes the event, so MOVE and UP keep arriving after DOWN.
        return true;
    }
}
