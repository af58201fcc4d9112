/*
 * Connects the views of a billing running details screen to a BillingRunningDetailsActivity and
 * passes their clicks to it. The constructor looks up each required view under the given root and
 * stores it in the matching activity field. For four clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and it keeps each of those
 * views in a field of this binding. unbind must be called once after construction: it clears the
 * activity fields, detaches the four listeners and drops the held views, and a second call throws.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class BillingRunningDetailsActivity_ViewBinding implements Unbinder {
    private BillingRunningDetailsActivity target;
    /**
     * These four views are held only so unbind can remove their listeners; each is set in the
     * constructor and set to null in unbind.
     */
    private View view2131296307;
    private View view2131296601;
    private View view2131296368;
    private View view2131296435;

    @UiThread
    public BillingRunningDetailsActivity_ViewBinding(BillingRunningDetailsActivity target) {
        // The window's decor view is used as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingRunningDetailsActivity_ViewBinding(final BillingRunningDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.carrier = Utils.findRequiredViewAsType(source, R.id.carrier, "field 'carrier'", TextView.class);
        target.runningNo = Utils.findRequiredViewAsType(source, R.id.runningNo, "field 'runningNo'", TextView.class);
        // billNo is both a bound field and a click source, so it is fetched once as a plain View,
        // cast for the field, and then kept for the listener.
        view = Utils.findRequiredView(source, R.id.billNo, "field 'billNo' and method 'onViewClicked'");
        target.billNo = Utils.castView(view, R.id.billNo, "field 'billNo'", TextView.class);
        view2131296307 = view;
        // The debouncing listener ignores further clicks until the main thread has finished
        // handling the current one, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.receiptAndPaymentType = Utils.findRequiredViewAsType(source, R.id.receiptAndPaymentType, "field 'receiptAndPaymentType'", TextView.class);
        target.method = Utils.findRequiredViewAsType(source, R.id.method, "field 'method'", TextView.class);
        target.method_name = Utils.findRequiredViewAsType(source, R.id.method_name, "field 'method_name'", TextView.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhone'", TextView.class);
        // contactPhone2, feedback and laiwang have no field on the activity; only a listener is
        // set, and since all of them share onViewClicked, that method must tell them apart by the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.contactPhone2, "method 'onViewClicked'");
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
        view2131296435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.laiwang, "method 'onViewClicked'");
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingRunningDetailsActivity target = this.target;
        // The target doubles as the bound flag: null means unbind already ran, so a second call
        // fails here instead of failing on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so this binding stops referring to the activity even before
        // the views are released.
        this.target = null;

        target.carrier = null;
        target.runningNo = null;
        target.billNo = null;
        target.receiptAndPaymentType = null;
        target.method = null;
        target.method_name = null;
        target.totalMoney = null;
        target.time = null;
        target.contactPhone = null;

        // Each anonymous listener captures target, so removing them stops the views from keeping
        // the activity reachable.
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
    }
}
