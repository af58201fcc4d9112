/*
 * Binds InvoiceTitleDetailActivity's seven detail text fields and its title bar to the layout, and
 * forwards taps on the delete button to onViewClicked. unbind clears the eight fields and the
 * listener, and throws if called twice.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class InvoiceTitleDetailActivity_ViewBinding implements Unbinder {
  private InvoiceTitleDetailActivity target;

  /**
   * The delete button is not stored on the activity; this reference exists only so unbind can
   * remove its listener.
   */
  private View btDeleteView;

  @UiThread
  public InvoiceTitleDetailActivity_ViewBinding(InvoiceTitleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTitleDetailActivity_ViewBinding(final InvoiceTitleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws at bind time and names the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumberTax = Utils.findRequiredViewAsType(source, R.id.tv_number_tax, "field 'tvNumberTax'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'onViewClicked'");
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the handler receives no view and serves only
        // this button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTitleDetailActivity target = this.target;
    // target is nulled on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumberTax = null;
    target.tvCompanyAddress = null;
    target.tvPhoneNumber = null;
    target.tvBank = null;
    target.tvBankAccount = null;
    target.tvType = null;
    target.titleBar = null;

    // The anonymous listener holds the activity, so it is removed before the reference is dropped.
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
  }
}
