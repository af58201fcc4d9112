/*
 * Binds BillChildFragment's three radio buttons and weight range inputs inside the view it is
 * given, and routes clicks on the weight confirm and reset buttons and the two screening views to
 * onViewClicked(View). The clickable views are remembered only so unbind can remove their
 * listeners.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class BillChildFragment_ViewBinding implements Unbinder {
    private BillChildFragment target;

    private View view_btn_weight_confirm;
    private View view_btn_weight_reset;
    private View view_tvScreeningFrom;
    private View view_tvScreeningTo;

    /**
     * The caller passes the fragment's inflated root as source, so binding can happen only once
     * that view exists.
     */
    @UiThread
    public BillChildFragment_ViewBinding(final BillChildFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view has a different type.
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
        target.weight_min = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weight_min'", TextView.class);
        target.weight_max = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weight_max'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_weight_confirm, "method 'onViewClicked'");
        view_btn_weight_confirm = view;
        // Debounced: a click arriving before the previous click's re-enable post has run is
        // dropped, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_weight_reset, "method 'onViewClicked'");
        view_btn_weight_reset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the screening views are click targets only; the fragment gets no field for them.
        view = Utils.findRequiredView(source, R.id.tvScreeningFrom, "method 'onViewClicked'");
        view_tvScreeningFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvScreeningTo, "method 'onViewClicked'");
        view_tvScreeningTo = view;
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
        BillChildFragment target = this.target;
        // Calling unbind twice throws; target is nulled first to record that the binding is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.weight_min = null;
        target.weight_max = null;

        // Removing the listeners stops these views from calling into the fragment after unbind.
        view_btn_weight_confirm.setOnClickListener(null);
        view_btn_weight_confirm = null;
        view_btn_weight_reset.setOnClickListener(null);
        view_btn_weight_reset = null;
        view_tvScreeningFrom.setOnClickListener(null);
        view_tvScreeningFrom = null;
        view_tvScreeningTo.setOnClickListener(null);
        view_tvScreeningTo = null;
    }
}
