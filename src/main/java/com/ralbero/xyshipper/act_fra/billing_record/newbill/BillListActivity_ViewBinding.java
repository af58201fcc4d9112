/*
 * Fills BillListActivity's title bar and bill list fields from its layout and clears them on
 * unbind; no listeners are set.
 */
package com.ralbero.xyshipper.act_fra.billing_record.newbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class BillListActivity_ViewBinding implements Unbinder {
    private BillListActivity target;

    @UiThread
    public BillListActivity_ViewBinding(BillListActivity target) {
        // Binds against the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillListActivity_ViewBinding(BillListActivity target, View source) {
        this.target = target;

        // Throws if title_bar is absent or is not a TitleBar.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLvBill = Utils.findRequiredViewAsType(source, R.id.lv_bill, "field 'mLvBill'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillListActivity target = this.target;
        // Unbind works once; repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mLvBill = null;
    }
}
