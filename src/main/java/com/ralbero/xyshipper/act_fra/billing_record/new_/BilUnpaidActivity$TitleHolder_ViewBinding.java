/*
 * Binds the month-header holder's two TextViews from the given root view by id and clears them on
 * unbind; unbind works once, after which the stored target is null.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class BilUnpaidActivity$TitleHolder_ViewBinding implements Unbinder {
  private BilUnpaidActivity.TitleHolder target;

  @UiThread
  public BilUnpaidActivity$TitleHolder_ViewBinding(BilUnpaidActivity.TitleHolder target,
      View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tv_bill_info, "field 'tvBillInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilUnpaidActivity.TitleHolder target = this.target;
    // A second call sees the null target left by the first one and throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvBillInfo = null;
  }
}
