/*
 * Fragment base that keeps the host context from onAttach and uses it to show short toasts.
 */
package com.infrastructure.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment基类：context在onAttach时取得宿主Activity
 */
public class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * context stays null until onAttach runs, so call this only after the fragment is attached.
     */
    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
