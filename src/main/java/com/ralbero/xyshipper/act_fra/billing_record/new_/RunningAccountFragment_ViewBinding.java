/*
 * Binds the views that RunningAccountFragment uses. The constructor looks up each required view in
 * source, stores the two TextViews and the receipt-and-payment layout in the fragment's fields,
 * and routes clicks on four views to the fragment's single onViewClicked handler through
 * debouncing listeners. unbind undoes all of this once.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class RunningAccountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, which is how a second unbind is detected.
   */
  private RunningAccountFragment target;

  /**
   * These four click views are kept only so unbind can detach their listeners; the fragment never
   * receives them as fields.
   */
  private View tvScreeningFromView;
  private View tvScreeningToView;
  private View btnWeightResetView;
  private View btnWeightConfirmView;

  @UiThread
  public RunningAccountFragment_ViewBinding(final RunningAccountFragment target, View source) {
    this.target = target;

    View view;
    target.weight_min = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weight_min'", TextView.class);
    target.weight_max = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weight_max'", TextView.class);
    target.receiptAndPayment_layout = Utils.findRequiredView(source, R.id.receiptAndPayment_layout, "field 'receiptAndPayment_layout'");
    // All four views share one handler, so onViewClicked must tell them apart by the clicked
    // view's id; the lookup fails immediately if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tvScreeningFrom, "method 'onViewClicked'");
    tvScreeningFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScreeningTo, "method 'onViewClicked'");
    tvScreeningToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight_reset, "method 'onViewClicked'");
    btnWeightResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight_confirm, "method 'onViewClicked'");
    btnWeightConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningAccountFragment target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weight_min = null;
    target.weight_max = null;
    target.receiptAndPayment_layout = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the fragment.
    tvScreeningFromView.setOnClickListener(null);
    tvScreeningFromView = null;
    tvScreeningToView.setOnClickListener(null);
    tvScreeningToView = null;
    btnWeightResetView.setOnClickListener(null);
    btnWeightResetView = null;
    btnWeightConfirmView.setOnClickListener(null);
    btnWeightConfirmView = null;
  }
}
