/*
 * Binds the pull-to-refresh list into AddressManagementActivity's mPrlv field and clears it in
 * unbind. The one-argument constructor searches the whole window's decor view. A missing or
 * wrongly typed prlv view throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  @UiThread
  public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagementActivity_ViewBinding(AddressManagementActivity target, View source) {
    this.target = target;

    target.mPrlv = Utils.findRequiredViewAsType(source, R.id.prlv, "field 'mPrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlv = null;
  }
}
