/*
 * Static shortcuts that start an Activity class with a bare explicit Intent, from an Activity or a
 * Fragment, optionally for a result.
 */
package com.infrastructure.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 页面跳转
 */
public class ActivityJumpHelper {

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Fragment fragment, Class<?> cls) {
        // The fragment must be attached, since its host activity supplies the Intent's context.
        fragment.startActivity(new Intent(fragment.getActivity(), cls));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
