/*
 * Binds a ListView to a list the caller owns. getView reuses the BaseViewHolder stored in a
 * recycled row's tag or asks getViewHolder for a new one, then calls setData and
 * setOnClickListener on every bind.
 */
package com.ralbero.xyshipper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器：直接使用传入的列表（调用方改动列表后notifyDataSetChanged），每行由getViewHolder建出的BaseViewHolder负责
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    public BaseListViewAdapter(List<T> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = getViewHolder();
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        holder.setData(position);
        holder.setOnClickListener(position);
        return holder.getItemView();
    }

    public abstract BaseViewHolder getViewHolder();
}
