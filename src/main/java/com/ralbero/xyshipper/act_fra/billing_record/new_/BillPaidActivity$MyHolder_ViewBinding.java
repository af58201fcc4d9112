/*
 * Looks up the eight TextViews of one bill row inside a given item view and stores them on a
 * MyHolder, then clears them again on unbind. The constructor must run before the holder reads any
 * of these fields, and unbind may run only once for each binding.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class BillPaidActivity$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private BillPaidActivity.MyHolder target;

  @UiThread
  public BillPaidActivity$MyHolder_ViewBinding(BillPaidActivity.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // is not a TextView, so a layout change shows up here rather than as a later null.
    target.tvOrderArriveAtMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_arrive_at_month, "field 'tvOrderArriveAtMonth'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvBillCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_create_time, "field 'tvBillCreateTime'", TextView.class);
    target.tvMyPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_my_paid_time, "field 'tvMyPaidTime'", TextView.class);
    target.mTvViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail, "field 'mTvViewDetail'", TextView.class);
    target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPaidActivity.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderArriveAtMonth = null;
    target.tvFreight = null;
    target.tvBillCount = null;
    target.tvBillNumber = null;
    target.tvBillCreateTime = null;
    target.tvMyPaidTime = null;
    target.mTvViewDetail = null;
    target.mTvMoneyType = null;
  }
}
