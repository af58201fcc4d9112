/*
 * Fragment counterpart of the activity base: it creates a loading dialog in onCreate and passes
 * session expiry on to the host activity.
 */
package com.ralbero.xyshipper.base;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.infrastructure.activity.BaseFragment;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.ui.AnimationListLoadProgress;

public class AppBaseFragment extends BaseFragment {

    private AlertDialog alertDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingProgress = new AnimationListLoadProgress(context);
    }

    public void showLoadingProgress() {
        if (!loadingProgress.isShowing() && !getActivity().isFinishing()) {
            loadingProgress.show();
        }
    }

    public void dismissLoadingProgress() {
        if (loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }

    private AnimationListLoadProgress loadingProgress;

    /**
     * Casts context to MainActivity, so this works only when the fragment is hosted by
     * MainActivity; any other host throws ClassCastException.
     */
    public void onCookieExpired() {
        ((MainActivity) context).onCookieExpired();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still open when the fragment is destroyed.
        dismissLoadingProgress();
    }
}
