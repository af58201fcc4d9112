/*
 * Wires BillAllActivity's title bar, pull-to-refresh list, scroll view, filter panel and weight
 * inputs from its layout, and sends clicks on the two screening views and the weight confirm and
 * reset buttons to one shared onViewClicked(View). Each clickable view is also kept here so unbind
 * can detach its listener after clearing the activity's fields.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class BillAllActivity_ViewBinding implements Unbinder {
    private BillAllActivity target;

    /**
     * The four clickable views, held only so unbind can remove their listeners.
     */
    private View view_btn_weight_confirm;
    private View view_btn_weight_reset;
    private View view_tvScreeningFrom;
    private View view_tvScreeningTo;

    @UiThread
    public BillAllActivity_ViewBinding(BillAllActivity target) {
        // Searches the decor view, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillAllActivity_ViewBinding(final BillAllActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.pull_refresh_list = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pull_refresh_list'", PullToRefreshListView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.llScreening = Utils.findRequiredViewAsType(source, R.id.llScreening, "field 'llScreening'", LinearLayout.class);
        // findRequiredView comes first because this view is both a field and a click source;
        // castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.tvScreeningFrom, "field 'tvScreeningFrom' and method 'onViewClicked'");
        target.tvScreeningFrom = Utils.castView(view, R.id.tvScreeningFrom, "field 'tvScreeningFrom'", TextView.class);
        view_tvScreeningFrom = view;
        // Debouncing drops a click that arrives before the previous click's re-enable post has
        // run, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share this handler, so onViewClicked must tell them apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvScreeningTo, "field 'tvScreeningTo' and method 'onViewClicked'");
        target.tvScreeningTo = Utils.castView(view, R.id.tvScreeningTo, "field 'tvScreeningTo'", TextView.class);
        view_tvScreeningTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weight_min = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weight_min'", TextView.class);
        target.weight_max = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weight_max'", TextView.class);
        // The buttons are click targets only; the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.btn_weight_confirm, "method 'onViewClicked'");
        view_btn_weight_confirm = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        BillAllActivity target = this.target;
        // A second unbind throws; target is nulled first to mark the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.pull_refresh_list = null;
        target.mScrollView = null;
        target.llScreening = null;
        target.tvScreeningFrom = null;
        target.tvScreeningTo = null;
        target.weight_min = null;
        target.weight_max = null;

        // Each stored view is non-null here because the constructor either set all four or threw.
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
