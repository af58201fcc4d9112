/*
 * Connects an activity's layout views to its fields and routes four clicks to one handler. The
 * constructor looks up each view by id inside `source` and stores it in a target field. Two of the
 * clickable views also get a field, and the two buttons get only a listener. Every listener calls
 * `target.onViewClicked(View)`, which tells them apart by the clicked view. The four clickable
 * views are kept here so `unbind` can detach their listeners, and `unbind` may run once only.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;

public class OldBillListAcitivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`, so a null value marks the bindings as already cleared.
     */
    private OldBillListAcitivity target;

    /**
     * Held only so `unbind` can remove this view's click listener later.
     */
    private View viewScreeningFrom;
    private View viewScreeningTo;
    private View viewWeightReset;
    private View viewWeightConfirm;

    @UiThread
    public OldBillListAcitivity_ViewBinding(OldBillListAcitivity target) {
        // Uses the window's decor view as the search root, so the lookup covers the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldBillListAcitivity_ViewBinding(final OldBillListAcitivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws when the id is absent or the view has another type, and
        // puts the quoted description in the error.
        target.weight_min = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weight_min'", TextView.class);
        // One lookup serves both the field and the click listener, so the cast and the listener
        // act on the same view instance.
        view = Utils.findRequiredView(source, R.id.tvScreeningFrom, "field 'tvScreeningFrom' and method 'onViewClicked'");
        target.tvScreeningFrom = Utils.castView(view, R.id.tvScreeningFrom, "field 'tvScreeningFrom'", TextView.class);
        viewScreeningFrom = view;
        // `DebouncingOnClickListener` ignores quick repeat clicks, so a double tap reaches
        // `onViewClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvScreeningTo, "field 'tvScreeningTo' and method 'onViewClicked'");
        target.tvScreeningTo = Utils.castView(view, R.id.tvScreeningTo, "field 'tvScreeningTo'", TextView.class);
        viewScreeningTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.weight_max = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weight_max'", TextView.class);
        target.bill_no = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'bill_no'", EditText.class);
        target.pull_refresh_list = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pull_refresh_list'", PullToRefreshListView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.llScreening = Utils.findRequiredViewAsType(source, R.id.llScreening, "field 'llScreening'", LinearLayout.class);
        // The reset button gets no field in the target, only a click listener that goes to the
        // same shared handler.
        view = Utils.findRequiredView(source, R.id.btn_weight_reset, "method 'onViewClicked'");
        viewWeightReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The confirm button shares `onViewClicked` too, so the handler must check the clicked
        // view's id to tell reset from confirm.
        view = Utils.findRequiredView(source, R.id.btn_weight_confirm, "method 'onViewClicked'");
        viewWeightConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OldBillListAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a second `unbind` fails with the
        // exception above instead of repeating the work.
        this.target = null;

        target.weight_min = null;
        target.tvScreeningFrom = null;
        target.tvScreeningTo = null;
        target.weight_max = null;
        target.bill_no = null;
        target.pull_refresh_list = null;
        target.mScrollView = null;
        target.llScreening = null;

        // Removing listeners stops these views from holding the anonymous listeners, and through
        // them the target, after unbinding.
        viewScreeningFrom.setOnClickListener(null);
        viewScreeningFrom = null;
        viewScreeningTo.setOnClickListener(null);
        viewScreeningTo = null;
        viewWeightReset.setOnClickListener(null);
        viewWeightReset = null;
        viewWeightConfirm.setOnClickListener(null);
        viewWeightConfirm = null;
    }
}
