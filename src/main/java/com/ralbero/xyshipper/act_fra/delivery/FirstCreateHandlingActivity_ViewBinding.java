/*
 * Wires the handling-creation screen's views to its activity. Seven text views are found, stored
 * into the activity and given click listeners; a list and a checkbox are only stored; three more
 * views get listeners without being stored. Every listener forwards the clicked view to the
 * activity's single onClick, so that one method receives clicks from all ten sources. The views
 * carrying listeners are also kept in this object, so unbind can detach them after nulling the
 * activity's fields. The one-argument constructor roots lookups at the decor view, so the content
 * view must be set first.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class FirstCreateHandlingActivity_ViewBinding implements Unbinder {
  private FirstCreateHandlingActivity target;

  /**
   * These are held only so unbind can remove the listeners. They are private, so the activity
   * never sees these references.
   */
  private View tvFromClickView;
  private View tvToClickView;
  private View tvGoodsClickView;
  private View tvFromPhoneClickView;
  private View tvToPhoneClickView;
  private View tvFromTimeClickView;
  private View tvToTimeClickView;
  private View btnCreateHandlingClickView;
  private View flCommonUsedAddressClickView;
  private View delUsedAddressClickView;

  @UiThread
  public FirstCreateHandlingActivity_ViewBinding(FirstCreateHandlingActivity target) {
    // Rooting at the decor view makes every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstCreateHandlingActivity_ViewBinding(final FirstCreateHandlingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: the untyped view receives the listener, and castView checks
    // that it is a TextView before storing it, throwing if it is not.
    view = Utils.findRequiredView(source, R.id.tvFrom, "field 'tvFrom' and method 'onClick'");
    target.tvFrom = Utils.castView(view, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    tvFromClickView = view;
    // Butter Knife's debouncing listener ignores further clicks until its posted re-enable runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTo, "field 'tvTo' and method 'onClick'");
    target.tvTo = Utils.castView(view, R.id.tvTo, "field 'tvTo'", TextView.class);
    tvToClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = Utils.castView(view, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    tvGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are stored without a click listener, so they have no entry in unbind's
    // listener cleanup.
    target.listGoodsInfo = Utils.findRequiredViewAsType(source, R.id.listGoodsInfo, "field 'listGoodsInfo'", ListView.class);
    target.cb_save = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cb_save'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvFromPhone, "field 'tvFromPhone' and method 'onClick'");
    target.tvFromPhone = Utils.castView(view, R.id.tvFromPhone, "field 'tvFromPhone'", TextView.class);
    tvFromPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToPhone, "field 'tvToPhone' and method 'onClick'");
    target.tvToPhone = Utils.castView(view, R.id.tvToPhone, "field 'tvToPhone'", TextView.class);
    tvToPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromTime, "field 'tvFromTime' and method 'onClick'");
    target.tvFromTime = Utils.castView(view, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    tvFromTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToTime, "field 'tvToTime' and method 'onClick'");
    target.tvToTime = Utils.castView(view, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    tvToTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message names only the method because this button has no activity field. The local click
    // view is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_create_handling, "method 'onClick'");
    btnCreateHandlingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_common_used_address, "method 'onClick'");
    flCommonUsedAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_used_address, "method 'onClick'");
    delUsedAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstCreateHandlingActivity target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the activity saved in the local variable, since this.target is
    // already null at this point.
    target.tvFrom = null;
    target.tvTo = null;
    target.tvGoods = null;
    target.listGoodsInfo = null;
    target.cb_save = null;
    target.tvFromPhone = null;
    target.tvToPhone = null;
    target.tvFromTime = null;
    target.tvToTime = null;

    // Each anonymous listener captures target, so removing it stops these views from holding the
    // activity after unbinding.
    tvFromClickView.setOnClickListener(null);
    tvFromClickView = null;
    tvToClickView.setOnClickListener(null);
    tvToClickView = null;
    tvGoodsClickView.setOnClickListener(null);
    tvGoodsClickView = null;
    tvFromPhoneClickView.setOnClickListener(null);
    tvFromPhoneClickView = null;
    tvToPhoneClickView.setOnClickListener(null);
    tvToPhoneClickView = null;
    tvFromTimeClickView.setOnClickListener(null);
    tvFromTimeClickView = null;
    tvToTimeClickView.setOnClickListener(null);
    tvToTimeClickView = null;
    btnCreateHandlingClickView.setOnClickListener(null);
    btnCreateHandlingClickView = null;
    flCommonUsedAddressClickView.setOnClickListener(null);
    flCommonUsedAddressClickView = null;
    delUsedAddressClickView.setOnClickListener(null);
    delUsedAddressClickView = null;
  }
}
