/*
 * Connects the ten view fields of BillListActivity's list-row holder to views in an inflated row,
 * and later clears them. The constructor looks up each id in the source view and assigns the
 * result to the holder. unbind nulls the same fields and drops the target, so each binding can be
 * cleared only once.
 */
package com.ralbero.xyshipper.act_fra.billing_record.newbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class BillListActivity$BillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, and that null marks the binding as already
   * cleared.
   */
  private BillListActivity.BillAdapter.MyViewHolder target;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type.
   * Both row layouts inflated by MyViewHolder.initView must therefore contain every one of these
   * ids.
   */
  @UiThread
  public BillListActivity$BillAdapter$MyViewHolder_ViewBinding(BillListActivity.BillAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tvBillNo'", TextView.class);
    target.tvTotalSingular = Utils.findRequiredViewAsType(source, R.id.tv_total_singular, "field 'tvTotalSingular'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llayoutBill = Utils.findRequiredViewAsType(source, R.id.llayout_bill, "field 'llayoutBill'", LinearLayout.class);
    target.tvOrderMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_month, "field 'tvOrderMonth'", TextView.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvDaifu = Utils.findRequiredViewAsType(source, R.id.tv_daifu, "field 'tvDaifu'", TextView.class);
    target.txtPayComplite = Utils.findRequiredViewAsType(source, R.id.txt_pay_complite, "field 'txtPayComplite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListActivity.BillAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time finds target already null and throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvBillNo = null;
    target.tvTotalSingular = null;
    target.tvFreight = null;
    target.llayoutBill = null;
    target.tvOrderMonth = null;
    target.txtPay = null;
    target.viewLine = null;
    target.tvDaifu = null;
    target.txtPayComplite = null;
  }
}
