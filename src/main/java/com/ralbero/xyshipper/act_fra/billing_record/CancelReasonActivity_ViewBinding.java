/*
 * Binds the radio group, the other-reason text field and the title bar of a CancelReasonActivity
 * from a root view into the activity's fields, and clears them again on unbind. The one-argument
 * constructor uses the activity's decor view as the root. Each lookup is required, so a missing
 * view or one of the wrong type fails at bind time rather than later. unbind may run only once; it
 * throws if target is already null.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class CancelReasonActivity_ViewBinding implements Unbinder {
    private CancelReasonActivity target;

    @UiThread
    public CancelReasonActivity_ViewBinding(CancelReasonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelReasonActivity_ViewBinding(CancelReasonActivity target, View source) {
        this.target = target;

        target.rgCancelReason = Utils.findRequiredViewAsType(source, R.id.rg_cancel_reason, "field 'rgCancelReason'", RadioGroup.class);
        target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelReasonActivity target = this.target;
        // A null target marks an earlier unbind; no listeners were set here, so only the three
        // fields need clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgCancelReason = null;
        target.etOtherReason = null;
        target.titleBar = null;
    }
}
