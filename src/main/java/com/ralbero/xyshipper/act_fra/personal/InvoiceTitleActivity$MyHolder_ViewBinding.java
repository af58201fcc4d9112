/*
 * Fills the two TextView fields of an InvoiceTitleActivity.MyHolder from its item view and clears
 * them on unbind. findRequiredViewAsType throws at bind time if an id is missing or the view has
 * the wrong type.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class InvoiceTitleActivity$MyHolder_ViewBinding implements Unbinder {
  private InvoiceTitleActivity.MyHolder target;

  @UiThread
  public InvoiceTitleActivity$MyHolder_ViewBinding(InvoiceTitleActivity.MyHolder target,
      View source) {
    this.target = target;

    target.tvInvoiceTitleName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_name, "field 'tvInvoiceTitleName'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTitleActivity.MyHolder target = this.target;
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceTitleName = null;
    target.tvDefault = null;
  }
}
