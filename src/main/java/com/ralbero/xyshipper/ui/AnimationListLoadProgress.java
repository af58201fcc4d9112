/*
 * Shows a full-screen popup over the activity's content view with a frame animation as a loading
 * indicator. show() first dismisses any current popup, inflates a fresh layout, displays it and
 * starts the drawable; dismiss() stops the drawable and drops the popup, so isShowing reports
 * false afterwards. The context must be an Activity because show casts it to reach the content
 * view.
 */
package com.ralbero.xyshipper.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralbero.xyshipper.R;

public class AnimationListLoadProgress {

    private Context context;
    private PopupWindow popupDialog;
    private LayoutInflater layoutInflater;
    private RelativeLayout layout;
    private ImageView animationView;
    private RelativeLayout layout_bg;
    AnimationDrawable animationDrawable;

    public AnimationListLoadProgress(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public boolean isShowing() {
        return popupDialog != null && popupDialog.isShowing();
    }

    public void show() {
        // Calling show twice replaces the popup instead of stacking a second one.
        dismiss();

        layout = (RelativeLayout) layoutInflater.inflate(R.layout.animation_list_loading_dialog, null);
        animationView = (ImageView) layout.findViewById(R.id.loading_dialog);
        layout_bg = (RelativeLayout)layout.findViewById(R.id.bgLayout);
        popupDialog = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The cast fails if the context passed to the constructor is not an Activity.
        View parent = ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        popupDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // The layout's image must hold an AnimationDrawable, otherwise this cast throws.
        animationDrawable = (AnimationDrawable) animationView.getDrawable();
        animationDrawable.start();
    }

    public void dismiss() {
        if (popupDialog != null && popupDialog.isShowing()) {
            animationDrawable = (AnimationDrawable) animationView.getDrawable();
            animationDrawable.stop();
            popupDialog.dismiss();
            // Nulling the popup makes isShowing return false and a repeated dismiss a no-op.
            popupDialog = null;
        }
    }

    /**
     * Returns null until show has been called once.
     */
    public ImageView getAnimationView() {
        return animationView;
    }
}
