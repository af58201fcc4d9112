/*
 * Builds a vertical layout with a horizontally scrolling row of badge-capable radio buttons above
 * a ViewPager, and keeps the two in step. Checking a button moves the pager to the same index and
 * reports the change to the adapter. Swiping the pager checks the matching button, which goes back
 * through the same radio listener, so onPageChanged fires once per change from either side.
 * setAdapter must run before the badge and text setters, since they index into the button list it
 * fills.
 */
package com.ralbero.xyshipper.ui.horizontalscrollmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ralbero.xyshipper.R;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

/**
 * 横向滑动菜单：上面一排可横向滚动的单选菜单（可带角标），下面是各菜单对应的内容页。
 * 选中菜单或滑动内容页时回调 {@link HSBaseAdapter#onPageChanged(int, boolean)}。
 */
public class HorizontalScrollMenu extends LinearLayout {

    private final RadioGroup rgItems;
    private final ViewPager vpContent;
    private final List<BGABadgeRadioButton> rbItems = new ArrayList<>();
    private HSBaseAdapter mAdapter;
    /**
     * When false, the pager ignores drags, so pages change only by tapping a menu.
     */
    private boolean swiped = true;
    /**
     * Index last passed to onPageChanged; the next change compares against it to compute isBack.
     */
    private int mCurrent;

    public HorizontalScrollMenu(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView hsv = new HorizontalScrollView(context);
        hsv.setHorizontalScrollBarEnabled(false);
        // Lets the radio row stretch to the full width when its buttons are narrower than the
        // screen, so their equal weights take effect.
        hsv.setFillViewport(true);
        rgItems = new RadioGroup(context);
        rgItems.setOrientation(HORIZONTAL);
        hsv.addView(rgItems, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(hsv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        vpContent = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // While swiping is off, both touch hooks return false, so drags fall through
                // instead of turning pages.
                return swiped && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return swiped && super.onTouchEvent(ev);
            }
        };
        vpContent.setVisibility(GONE);
        // Zero height with weight 1 gives the pager all the height left below the menu row.
        addView(vpContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        rgItems.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared group reports an id with no view, so findViewById gives null and
                // indexOf gives -1, which the next check drops.
                int index = rbItems.indexOf(group.findViewById(checkedId));
                if (index < 0 || mAdapter == null) {
                    return;
                }
                // Computed before mCurrent is overwritten; for example, going from index 3 to
                // index 1 gives isBack true.
                boolean isBack = index < mCurrent;
                mCurrent = index;
                // When the pager caused this check, it is already on index, so the comparison
                // stops a second setCurrentItem; without a pager adapter there is nothing to move.
                if (vpContent.getAdapter() != null && vpContent.getCurrentItem() != index) {
                    vpContent.setCurrentItem(index);
                }
                mAdapter.onPageChanged(index, isBack);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager may hold more pages than there are menus, and the extra pages check no
                // button.
                if (position < rbItems.size()) {
                    rbItems.get(position).setChecked(true);
                }
            }
        });
    }

    /** 是否允许左右滑动内容页切换菜单 */
    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    /** 按适配器生成菜单和内容页，并选中第一个菜单 */
    public void setAdapter(HSBaseAdapter adapter) {
        mAdapter = adapter;
        rgItems.removeAllViews();
        rbItems.clear();
        // Reset before the first button is checked below, so that check reports onPageChanged(0,
        // false) through the group listener.
        mCurrent = 0;
        // The checked state is listed first because a state list uses its first matching entry;
        // the empty set matches every other state.
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{getResources().getColor(R.color.main_color), getResources().getColor(R.color.auxiliary_word_color)});
        // 12 dp in pixels, truncated; at density 2.0 this is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String name : adapter.getMenuItems()) {
            BGABadgeRadioButton rb = new BGABadgeRadioButton(getContext());
            // The group tracks the checked button by id, and the listener resolves the id back to
            // a button, so each id must be unique.
            rb.setId(View.generateViewId());
            rb.setButtonDrawable(null);
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(padding, padding, padding, padding);
            rb.setTextColor(textColors);
            rb.setText(name);
            rbItems.add(rb);
            rgItems.addView(rb, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        final List<View> contents = adapter.getContentViews();
        if (contents != null && !contents.isEmpty()) {
            // The pages are the adapter's own views: each one is added on instantiate, serves as
            // its own key, and is removed on destroy.
            vpContent.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return contents.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(contents.get(position));
                    return contents.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            vpContent.setVisibility(VISIBLE);
        } else {
            vpContent.setAdapter(null);
            vpContent.setVisibility(GONE);
        }
        if (!rbItems.isEmpty()) {
            rbItems.get(0).setChecked(true);
        }
    }

    /** 在第 index 个菜单上显示角标文字，空串时隐藏角标 */
    public void setBadgeView(int index, String text) {
        // index must be below the menu count from setAdapter, or the list lookup throws
        // IndexOutOfBoundsException.
        if (TextUtils.isEmpty(text)) {
            rbItems.get(index).hiddenBadge();
        } else {
            rbItems.get(index).showTextBadge(text);
        }
    }

    /** 改第 index 个菜单的文字 */
    public void setRbitemText(int index, String text) {
        rbItems.get(index).setText(text);
    }
}
