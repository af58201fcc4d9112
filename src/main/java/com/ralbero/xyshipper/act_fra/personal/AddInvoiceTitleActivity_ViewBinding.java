/*
 * Binds AddInvoiceTitleActivity's annotated fields to their views and routes the submit button to
 * onViewClicked; unbind undoes both. Construction must follow setContentView, because each lookup
 * fails when its id is not in the layout. Unbind can succeed only once.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class AddInvoiceTitleActivity_ViewBinding implements Unbinder {
  private AddInvoiceTitleActivity target;

  /**
   * Kept only so unbind can detach the click listener from the submit button.
   */
  private View btnSubmitView;

  @UiThread
  public AddInvoiceTitleActivity_ViewBinding(AddInvoiceTitleActivity target) {
    // With no root given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceTitleActivity_ViewBinding(final AddInvoiceTitleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time rather than as a null later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    target.etNumberOfTax = Utils.findRequiredViewAsType(source, R.id.et_number_of_tax, "field 'etNumberOfTax'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, which limits
    // duplicate form posts from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceTitleActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.cbDefault = null;
    target.etNumberOfTax = null;
    target.etCompanyAddress = null;
    target.etPhoneNumber = null;
    target.etBank = null;
    target.etBankAccount = null;

    // Removing the listener drops the anonymous class's reference to target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
