/*
 * Abstract data source that HorizontalScrollMenu.setAdapter reads for menu titles and content
 * pages, and calls back whenever the selected menu changes.
 */
package com.ralbero.xyshipper.ui.horizontalscrollmenu;

import android.view.View;

import java.util.List;

/**
 * 横向滑动菜单的数据源：菜单名、各菜单对应的内容页（可为空），以及切换菜单时的回调
 */
public abstract class HSBaseAdapter {

    public abstract List<String> getMenuItems();

    public abstract List<View> getContentViews();

    /**
     * @param pageIndex 新选中的菜单序号
     * @param isBack    是否切到了左边（序号变小）的菜单
     */
    public abstract void onPageChanged(int pageIndex, boolean isBack);
}
