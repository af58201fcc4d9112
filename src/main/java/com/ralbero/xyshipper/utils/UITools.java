/*
 * Holds two view helpers. One sets a ListView's layout height to the summed measured height of
 * every adapter row plus the dividers between them. The other inflates a layout into a full-width,
 * focusable popup shown at the bottom of an activity. That popup is kept in the public static
 * parentpopupWindow, which each call overwrites.
 */
package com.ralbero.xyshipper.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.engine.HuApplication;

public class UITools {
    public static void fitListviewHeight(Adapter listAdapter, ListView listView){
        int totalHeigth  = 0;
        // Each row is built fresh by the adapter, and measure(0, 0) passes UNSPECIFIED for both
        // dimensions, so every row reports its natural size.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View childView = listAdapter.getView(i, null, listView);
            childView.measure(0, 0);
            totalHeigth += childView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams param = listView.getLayoutParams();
        // Dividers sit only between rows; for example, 3 rows of 100px with a 2px divider give 300
        // + 2 * 2 = 304.
        param.height = totalHeigth + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(param);
    }
    public static PopupWindow parentpopupWindow;
    public static View getParentPopuwindow(final Activity activity, int id)
    {
        // Inflated with the application context and no parent view.
        View view = View.inflate(HuApplication.sharedInstance().getApplicationContext(), id, null);
        // 创建对话框
        parentpopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 为对话框添加背景
        parentpopupWindow.setBackgroundDrawable(new ColorDrawable());
        parentpopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 在底部显示
        parentpopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        // The popup is already showing when the inflated root is returned, so callers find child
        // views on it afterward.
        return view;
    }

}
