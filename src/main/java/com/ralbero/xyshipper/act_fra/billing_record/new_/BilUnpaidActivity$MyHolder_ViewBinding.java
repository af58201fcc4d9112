/*
 * Connects a bill row holder to its layout. The constructor looks up nine TextViews under the
 * given root view by resource id and stores them in the holder's fields. unbind sets those fields,
 * and the kept target, back to null. The constructor must run first, and unbind can be called only
 * once per binding.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

/**
 * Holds the holder until unbind runs; whether it is null also tells whether the bindings are still
 * live.
 */
public class BilUnpaidActivity$MyHolder_ViewBinding implements Unbinder {
  private BilUnpaidActivity.MyHolder target;

  @UiThread
  public BilUnpaidActivity$MyHolder_ViewBinding(BilUnpaidActivity.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the quoted field, if the id is absent under source or the
    // view is not a TextView, so a layout missing any of these views cannot be bound.
    target.tvOrderArriveAtMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_arrive_at_month, "field 'tvOrderArriveAtMonth'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvBillCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_create_time, "field 'tvBillCreateTime'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvViewOrder = Utils.findRequiredViewAsType(source, R.id.tv_view_order, "field 'tvViewOrder'", TextView.class);
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilUnpaidActivity.MyHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderArriveAtMonth = null;
    target.tvFreight = null;
    target.tvBillCount = null;
    target.tvBillNumber = null;
    target.tvBillCreateTime = null;
    target.tvPayStatus = null;
    target.tvViewOrder = null;
    target.tvPayNow = null;
    target.tvPayType = null;
  }
}
