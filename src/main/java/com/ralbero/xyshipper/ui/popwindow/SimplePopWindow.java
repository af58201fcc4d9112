/*
 * A PopupWindow preset for an Activity, with height following its content, a fully transparent
 * background, focusable and outside-touchable so a tap outside closes it, and a custom animation
 * style.
 */
package com.ralbero.xyshipper.ui.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralbero.xyshipper.R;

/**
 * 简单的弹出窗：高度随内容，点击外部关闭
 */
public class SimplePopWindow extends PopupWindow {

    public SimplePopWindow(Activity activity) {
        super(activity);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }
}
