/*
 * Each instance owns one row view for its whole life; the adapter rebinds it through setData.
 */
package com.ralbero.xyshipper.adapter;

import android.view.View;

/**
 * BaseListViewAdapter的行：创建时由initView建出行视图并把自己存进其tag
 */
public abstract class BaseViewHolder {

    protected View mItemView;

    public BaseViewHolder() {
        // initView runs before the subclass's field initializers, so it must not use subclass
        // fields.
        mItemView = initView();
        mItemView.setTag(this);
    }

    public View getItemView() {
        return mItemView;
    }

    protected abstract View initView();

    /**
     * 用position处的数据填充行
     */
    public abstract void setData(int position);

    /**
     * 每次绑定后调用，需要行点击时覆写；默认不做事
     */
    public void setOnClickListener(int position) {
    }
}
