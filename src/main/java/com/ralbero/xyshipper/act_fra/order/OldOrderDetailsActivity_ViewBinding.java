/*
 * Binds OldOrderDetailsActivity's annotated fields to its layout and routes clicks on the receipt
 * view to its onClick. unbind() clears them once.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class OldOrderDetailsActivity_ViewBinding implements Unbinder {
  private OldOrderDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the receipt view.
   */
  private View view_tv_view_receipt;

  @UiThread
  public OldOrderDetailsActivity_ViewBinding(OldOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldOrderDetailsActivity_ViewBinding(final OldOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class; the quoted
    // text names the field in that error.
    target.mTvTraderName = Utils.findRequiredViewAsType(source, R.id.tv_trader_name, "field 'mTvTraderName'", TextView.class);
    target.tvIsCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.tv_is_cash_on_delivery, "field 'tvIsCashOnDelivery'", TextView.class);
    target.mTvIsPaid = Utils.findRequiredViewAsType(source, R.id.tv_is_paid, "field 'mTvIsPaid'", TextView.class);
    target.tvIsInvoice = Utils.findRequiredViewAsType(source, R.id.tv_is_invoice, "field 'tvIsInvoice'", TextView.class);
    target.mTvMoneyHelpPaid = Utils.findRequiredViewAsType(source, R.id.tv_money_help_paid, "field 'mTvMoneyHelpPaid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_receipt, "field 'tvViewReceipt' and method 'onClick'");
    target.tvViewReceipt = Utils.castView(view, R.id.tv_view_receipt, "field 'tvViewReceipt'", TextView.class);
    view_tv_view_receipt = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldOrderDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing its views after unbinding.
    target.mTvTraderName = null;
    target.tvIsCashOnDelivery = null;
    target.mTvIsPaid = null;
    target.tvIsInvoice = null;
    target.mTvMoneyHelpPaid = null;
    target.tvViewReceipt = null;

    // The anonymous listener holds the activity, so it is removed before the view reference is
    // dropped.
    view_tv_view_receipt.setOnClickListener(null);
    view_tv_view_receipt = null;
  }
}
