/*
 * Binds OrderFinishedActivity's month label, tab indicator, pull-to-refresh container, recycler
 * list and empty-state text, and makes the time row clickable. The row is kept in llTimeView so
 * unbind can detach its listener after the activity's fields are cleared.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFinishedActivity_ViewBinding implements Unbinder {
  private OrderFinishedActivity target;

  private View llTimeView;

  @UiThread
  public OrderFinishedActivity_ViewBinding(OrderFinishedActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishedActivity_ViewBinding(final OrderFinishedActivity target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshScrollView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerViewForEmpty.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    // The row is both a field and a click source, so it is found once and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument because this row is the only click source here; debouncing
        // means a double tap calls it once.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinishedActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.magicIndicator = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.llTime = null;

    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
