/*
 * Connects each @BindView field of BillingDetailsActivity to its view by id, and unbind sets them
 * all back to null. The one-argument constructor searches the activity window's decor view, and
 * the two-argument form searches the view it is given. Every lookup is required, so a missing or
 * wrongly typed view fails the binding straight away rather than leaving a null field.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private BillingDetailsActivity target;

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.carrier = Utils.findRequiredViewAsType(source, R.id.carrier, "field 'carrier'", TextView.class);
    target.orderNoCnt = Utils.findRequiredViewAsType(source, R.id.orderNoCnt, "field 'orderNoCnt'", TextView.class);
    target.accrualBasisCnt = Utils.findRequiredViewAsType(source, R.id.accrualBasisCnt, "field 'accrualBasisCnt'", TextView.class);
    target.billNo = Utils.findRequiredViewAsType(source, R.id.billNo, "field 'billNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.realTotalMoney = Utils.findRequiredViewAsType(source, R.id.realTotalMoney, "field 'realTotalMoney'", TextView.class);
    target.receiptAndPaymentStatus = Utils.findRequiredViewAsType(source, R.id.receiptAndPaymentStatus, "field 'receiptAndPaymentStatus'", TextView.class);
    target.processedMoney_name = Utils.findRequiredViewAsType(source, R.id.processedMoney_name, "field 'processedMoney_name'", TextView.class);
    target.processedMoney = Utils.findRequiredViewAsType(source, R.id.processedMoney, "field 'processedMoney'", TextView.class);
    target.pendingMoney = Utils.findRequiredViewAsType(source, R.id.pendingMoney, "field 'pendingMoney'", TextView.class);
    // These two layout rows are typed as plain View, so findRequiredView performs no type cast.
    target.pendingMoney_layout = Utils.findRequiredView(source, R.id.pendingMoney_layout, "field 'pendingMoney_layout'");
    target.processedMoney_layout = Utils.findRequiredView(source, R.id.processedMoney_layout, "field 'processedMoney_layout'");
    target.pendingMoney_name = Utils.findRequiredViewAsType(source, R.id.pendingMoney_name, "field 'pendingMoney_name'", TextView.class);
    target.runningAccountCnt = Utils.findRequiredViewAsType(source, R.id.runningAccountCnt, "field 'runningAccountCnt'", TextView.class);
    target.lv_bill = Utils.findRequiredViewAsType(source, R.id.lv_bill, "field 'lv_bill'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity keeps no view references after unbinding.
    target.carrier = null;
    target.orderNoCnt = null;
    target.accrualBasisCnt = null;
    target.billNo = null;
    target.time = null;
    target.realTotalMoney = null;
    target.receiptAndPaymentStatus = null;
    target.processedMoney_name = null;
    target.processedMoney = null;
    target.pendingMoney = null;
    target.pendingMoney_layout = null;
    target.processedMoney_layout = null;
    target.pendingMoney_name = null;
    target.runningAccountCnt = null;
    target.lv_bill = null;
  }
}
