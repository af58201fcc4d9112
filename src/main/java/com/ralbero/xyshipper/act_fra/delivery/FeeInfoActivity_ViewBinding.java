/*
 * Finds the fee screen's title bar and four radio buttons under a root view, casts each to its
 * declared type, and writes them into the activity's package-visible fields. unbind reverses this
 * by nulling the same fields. The one-argument constructor uses the window's decor view as that
 * root, so the activity's content view must already be set. A missing id or a wrong view type
 * makes Butter Knife's lookup throw during construction.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class FeeInfoActivity_ViewBinding implements Unbinder {
  private FeeInfoActivity target;

  @UiThread
  public FeeInfoActivity_ViewBinding(FeeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeInfoActivity_ViewBinding(FeeInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rbYesToPay = Utils.findRequiredViewAsType(source, R.id.rb_yes_to_pay, "field 'rbYesToPay'", RadioButton.class);
    target.rbYesInvoice = Utils.findRequiredViewAsType(source, R.id.rb_yes_invoice, "field 'rbYesInvoice'", RadioButton.class);
    target.rbNoToPay = Utils.findRequiredViewAsType(source, R.id.rb_no_to_pay, "field 'rbNoToPay'", RadioButton.class);
    target.rbNoInvoice = Utils.findRequiredViewAsType(source, R.id.rb_no_invoice, "field 'rbNoInvoice'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeInfoActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rbYesToPay = null;
    target.rbYesInvoice = null;
    target.rbNoToPay = null;
    target.rbNoInvoice = null;
  }
}
