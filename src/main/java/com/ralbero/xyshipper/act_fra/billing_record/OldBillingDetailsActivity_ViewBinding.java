/*
 * Connects OldBillingDetailsActivity's annotated view fields to the views with matching ids, and
 * later clears them. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one searches any given root. Each lookup throws if the view is absent or has
 * the wrong type. unbind sets every field and the stored target to null, so it can run only once.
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

public class OldBillingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private OldBillingDetailsActivity target;

  @UiThread
  public OldBillingDetailsActivity_ViewBinding(OldBillingDetailsActivity target) {
    // Searching from the decor view means the content layout must already be set, so this must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldBillingDetailsActivity_ViewBinding(OldBillingDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the required view is missing.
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
    // The two layout fields are declared as plain View, so findRequiredView is used with no type
    // check.
    target.pendingMoney_layout = Utils.findRequiredView(source, R.id.pendingMoney_layout, "field 'pendingMoney_layout'");
    target.processedMoney_layout = Utils.findRequiredView(source, R.id.processedMoney_layout, "field 'processedMoney_layout'");
    target.pendingMoney_name = Utils.findRequiredViewAsType(source, R.id.pendingMoney_name, "field 'pendingMoney_name'", TextView.class);
    target.runningAccountCnt = Utils.findRequiredViewAsType(source, R.id.runningAccountCnt, "field 'runningAccountCnt'", TextView.class);
    target.lv_bill = Utils.findRequiredViewAsType(source, R.id.lv_bill, "field 'lv_bill'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldBillingDetailsActivity target = this.target;
    // A second unbind call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, any use of these fields by the activity throws NullPointerException.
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
