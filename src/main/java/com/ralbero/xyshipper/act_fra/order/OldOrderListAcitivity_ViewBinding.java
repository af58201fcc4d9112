/*
 * Binds OldOrderListAcitivity's annotated fields to its layout and routes clicks on the filter's date
 * fields and its confirm and reset buttons to onViewClicked. unbind() clears them once.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class OldOrderListAcitivity_ViewBinding implements Unbinder {
  private OldOrderListAcitivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; the confirm and reset
   * buttons are referenced only here, since no activity field holds them.
   */
  private View view_tvScreeningFrom;
  private View view_tvScreeningTo;
  private View view_btn_weight_confirm;
  private View view_btn_weight_reset;

  @UiThread
  public OldOrderListAcitivity_ViewBinding(OldOrderListAcitivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldOrderListAcitivity_ViewBinding(final OldOrderListAcitivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is missing or the class does not match, and
    // names the field in the message.
    target.pull_refresh_list = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pull_refresh_list'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tvScreeningFrom, "field 'tvScreeningFrom' and method 'onViewClicked'");
    target.tvScreeningFrom = Utils.castView(view, R.id.tvScreeningFrom, "field 'tvScreeningFrom'", TextView.class);
    view_tvScreeningFrom = view;
    // All four clickable views share onViewClicked(View), so that method must tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScreeningTo, "field 'tvScreeningTo' and method 'onViewClicked'");
    target.tvScreeningTo = Utils.castView(view, R.id.tvScreeningTo, "field 'tvScreeningTo'", TextView.class);
    view_tvScreeningTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain fields have no listener: the scroll view, the filter panel, the order number
    // input and the two weight bounds.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.llScreening = Utils.findRequiredViewAsType(source, R.id.llScreening, "field 'llScreening'", LinearLayout.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", EditText.class);
    target.weight_min = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weight_min'", TextView.class);
    target.weight_max = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weight_max'", TextView.class);
    // Bound for its click only; the lookup description shows that no field receives it.
    view = Utils.findRequiredView(source, R.id.btn_weight_confirm, "method 'onViewClicked'");
    view_btn_weight_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight_reset, "method 'onViewClicked'");
    view_btn_weight_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldOrderListAcitivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight view fields on the activity.
    target.pull_refresh_list = null;
    target.tvScreeningFrom = null;
    target.tvScreeningTo = null;
    target.mScrollView = null;
    target.llScreening = null;
    target.order_no = null;
    target.weight_min = null;
    target.weight_max = null;

    // Each anonymous listener holds the activity, so all four are detached.
    view_tvScreeningFrom.setOnClickListener(null);
    view_tvScreeningFrom = null;
    view_tvScreeningTo.setOnClickListener(null);
    view_tvScreeningTo = null;
    view_btn_weight_confirm.setOnClickListener(null);
    view_btn_weight_confirm = null;
    view_btn_weight_reset.setOnClickListener(null);
    view_btn_weight_reset = null;
  }
}
