/*
 * Binds BillPaidActivity's six view fields from a root view and sends clicks on the time bar to
 * onViewClicked; unbind reverses both.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;

public class BillPaidActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private BillPaidActivity target;

  private View llTimeView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public BillPaidActivity_ViewBinding(BillPaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillPaidActivity_ViewBinding(final BillPaidActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerViewForEmpty.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshScrollView.class);
    // The time bar is looked up once as a plain View so the same instance can fill llTime and also
    // carry the click listener that unbind later removes.
    View view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.llTime = null;
    target.tvMonth = null;
    target.emptyView = null;
    target.tvInfo = null;

    // Clearing the listener keeps the view from still calling into the released activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
