/*
 * Holder hooks the adapter calls per position: setClickListener does nothing unless overridden,
 * and subclasses must implement setData.
 */
package com.ralbero.xyshipper.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 快速适配器
 */

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setClickListener(int position) {
    }

    public abstract void setData(int position);
}
