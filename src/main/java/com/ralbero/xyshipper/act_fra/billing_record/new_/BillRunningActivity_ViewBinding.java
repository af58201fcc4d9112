/*
 * Connects BillRunningActivity's pull_refresh_list field to its view and disconnects it again. The
 * one-argument constructor searches the activity's window decor view. unbind nulls both the field
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;

public class BillRunningActivity_ViewBinding implements Unbinder {
  private BillRunningActivity target;

  @UiThread
  public BillRunningActivity_ViewBinding(BillRunningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillRunningActivity_ViewBinding(BillRunningActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a PullToRefreshListView.
    target.pull_refresh_list = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pull_refresh_list'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRunningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used, so later unbind calls fail fast.
    this.target = null;

    target.pull_refresh_list = null;
  }
}
