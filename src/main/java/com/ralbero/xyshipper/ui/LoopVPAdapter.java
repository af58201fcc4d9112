/*
 * A pager adapter that repeats its list. With more than one item it reports LOOP_COUNT pages and
 * maps page p to item p % size. Once the pager has this adapter, it jumps to a middle page aligned
 * to the first item, so the user can swipe either way. Subclasses only build the view for one
 * item, in getItemView.
 */
package com.ralbero.xyshipper.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 循环轮播适配器：多于一页时页数取一个大数，从中间开始，左右都能一直滑动；
 * 第position页显示第 position % 条数 条数据。
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {

    /**
     * Page count used when looping; starting near the middle leaves about 5000 swipes in each
     * direction.
     */
    private static final int LOOP_COUNT = 10000;
    protected Context context;
    protected ArrayList<T> list;

    public LoopVPAdapter(Context context, ArrayList<T> list, ViewPager viewPager) {
        this.context = context;
        this.list = list;
        // A single item or an empty list is shown as-is, with no looping or repositioning;
        // viewPager is used only in this branch.
        if (list.size() > 1) {
            // 调用方设置适配器之后，移到中间且是条数整数倍的位置，第一页显示第一条
            final ViewPager pager = viewPager;
            pager.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the jump if the pager was given a different adapter before this posted
                    // runnable ran.
                    if (pager.getAdapter() == LoopVPAdapter.this) {
                        // Example: with 3 items this gives 5000 - 5000 % 3 = 4998, and 4998 % 3 =
                        // 0, so the starting page shows item 0.
                        pager.setCurrentItem(LOOP_COUNT / 2 - LOOP_COUNT / 2 % LoopVPAdapter.this.list.size(), false);
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        return list.size() > 1 ? LOOP_COUNT : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position is the pager's page number, not the list index. For example, page 4999 with 3
        // items shows item 1.
        View view = getItemView(list.get(position % list.size()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, which is what isViewFromObject assumes.
        container.removeView((View) object);
    }

    protected abstract View getItemView(T item, int position);
}
