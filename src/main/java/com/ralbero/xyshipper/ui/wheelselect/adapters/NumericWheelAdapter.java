/*
 * Supplies a WheelView with centred 16sp text rows, one for each integer from minValue to maxValue
 * inclusive, each formatted through the given format string.
 */
package com.ralbero.xyshipper.ui.wheelselect.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数字滚轮的数据：minValue 到 maxValue 的整数，按 format 格式显示（如 "%d月"）
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items; a maxValue below minValue gives a
        // count of zero or less.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView text = (TextView) getEmptyItem(cachedView, parent);
        // The row index is an offset from minValue, so with minValue 1, index 4 shows
        // String.format(format, 5).
        text.setText(String.format(format, minValue + index));
        return text;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when given one and clears its text, so empty rows show
        // nothing left over.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setText("");
        return text;
    }

    // 数字范围创建后不再变化，没有需要通知的观察者
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
