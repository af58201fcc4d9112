/*
 * Looks up four views by id under the activity's layout, assigns them to the activity's fields,
 * and unbind clears them again; no click listeners are attached.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;

public class BilUnpaidActivity_ViewBinding implements Unbinder {
  private BilUnpaidActivity target;

  @UiThread
  public BilUnpaidActivity_ViewBinding(BilUnpaidActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BilUnpaidActivity_ViewBinding(BilUnpaidActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerViewForEmpty.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilUnpaidActivity target = this.target;
    // Unbinding twice throws; nulling target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
