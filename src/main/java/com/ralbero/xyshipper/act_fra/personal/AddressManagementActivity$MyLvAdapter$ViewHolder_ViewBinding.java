/*
 * Binds the six TextViews of one address-row holder to views found inside the row view, and clears
 * them in unbind. There is no one-argument constructor; the row view passed in is the only place
 * searched. A missing or wrongly typed view throws at bind time.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class AddressManagementActivity$MyLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressManagementActivity.MyLvAdapter.ViewHolder target;

  @UiThread
  public AddressManagementActivity$MyLvAdapter$ViewHolder_ViewBinding(AddressManagementActivity.MyLvAdapter.ViewHolder target,
      View source) {
    // The target is stored so unbind can null the same holder's fields later.
    this.target = target;

    target.tv_common_used_address1 = Utils.findRequiredViewAsType(source, R.id.tv_common_used_address1, "field 'tv_common_used_address1'", TextView.class);
    target.tv_common_used_address2 = Utils.findRequiredViewAsType(source, R.id.tv_common_used_address2, "field 'tv_common_used_address2'", TextView.class);
    target.tv_common_used_name1 = Utils.findRequiredViewAsType(source, R.id.tv_common_used_name1, "field 'tv_common_used_name1'", TextView.class);
    target.tv_common_used_name2 = Utils.findRequiredViewAsType(source, R.id.tv_common_used_name2, "field 'tv_common_used_name2'", TextView.class);
    target.tv_common_used_phone1 = Utils.findRequiredViewAsType(source, R.id.tv_common_used_phone1, "field 'tv_common_used_phone1'", TextView.class);
    target.tv_common_used_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_common_used_phone2, "field 'tv_common_used_phone2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagementActivity.MyLvAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.tv_common_used_address1 = null;
    target.tv_common_used_address2 = null;
    target.tv_common_used_name1 = null;
    target.tv_common_used_name2 = null;
    target.tv_common_used_phone1 = null;
    target.tv_common_used_phone2 = null;
  }
}
