/*
 * Adapts a private copy of the data to a ListView. getView gets a row helper from the subclass,
 * then fills it with convert(helper, item) followed by convert(helper, item, position). Each
 * mutator changes the copy and calls notifyDataSetChanged, so the list redraws after every call.
 */
package com.ralbero.xyshipper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的ListView适配器：持有数据列表，每行由convert填充；改动数据的方法都会刷新列表
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /**
     * data被复制，之后对原列表的改动不影响适配器
     */
    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list gives an empty adapter rather than failing.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getAdapterHelper decides whether the row is created or reused; the helper's view is what
        // the ListView shows.
        H helper = getAdapterHelper(position, convertView, parent);
        T item = getItem(position);
        convert(helper, item);
        convert(helper, item, position);
        return helper.getConvertView();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void set(int index, T item) {
        // index must be within 0..size-1, or the ArrayList throws IndexOutOfBoundsException.
        data.set(index, item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // Removes by position: remove(0) drops the first row, not an item equal to 0.
        data.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 用item填充一行
     */
    protected abstract void convert(H helper, T item);

    /**
     * 在convert(helper, item)之后调用，需要行位置时覆写；默认不做事
     */
    protected void convert(H helper, T item, int position) {
    }

    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);
}
