/*
 * Draws count dots in a LinearLayout and highlights the one for the current page. It uses position
 * % count, so it also works with the looping adapter's large page numbers. The constructor does
 * not register itself on the pager, so the caller must add it as a page change listener for the
 * dots to follow swipes.
 */
package com.ralbero.xyshipper.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.utils.DensityUtil;

/**
 * 轮播指示点：在容器中放count个点，随页面切换点亮第 position % count 个
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private final LinearLayout dotsLayout;
    private final int count;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotsLayout, int count) {
        this.dotsLayout = dotsLayout;
        this.count = count;
        // Existing children are removed so the layout holds exactly count dots, because
        // onPageSelected relies on child i being dot i.
        dotsLayout.removeAllViews();
        // Each dot is 8 dp square with half that margin on each side, so neighbouring dots sit 8
        // dp apart.
        int size = DensityUtil.dip2px(context, 8);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dotsLayout.addView(dot, params);
        }
        // Highlights the dot for the page the pager shows when the indicator is built.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots it returns early, which also avoids the division by zero in position %
        // count.
        if (count == 0) {
            return;
        }
        // Example: page 4999 with 3 dots lights dot 1 (4999 % 3) and resets the other two.
        for (int i = 0; i < count; i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageResource(
                    i == position % count ? R.drawable.indicator_dot_selected : R.drawable.indicator_dot_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
