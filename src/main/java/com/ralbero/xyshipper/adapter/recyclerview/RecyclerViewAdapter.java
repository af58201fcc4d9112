/*
 * Base RecyclerView adapter that binds by handing each position to the holder, click wiring first
 * and then data.
 */
package com.ralbero.xyshipper.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.ralbero.xyshipper.utils.LogManager;

/**
 * 快速适配器
 */

public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Exceptions from either holder call are printed and logged rather than thrown.
        try {
            holder.setClickListener(position);
            holder.setData(position);
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getLogger().e("Exception:%s", e);
        }
    }
}
