/*
 * Connects PersonalFragment to its inflated layout. The constructor finds the required views,
 * fills three annotated fields, and gives four views a DebouncingOnClickListener that forwards to
 * target.onClick. Those four views are kept in fields so that unbind can detach their listeners.
 * unbind also clears the fragment's bound fields and throws if it is called a second time.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this.
   */
  private PersonalFragment target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener from that view.
   */
  private View view2131296645;

  private View view2131296675;

  private View view2131296657;

  private View view2131296727;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.ll_address_management, "field 'mLlAddressManagement' and method 'onClick'");
    target.mLlAddressManagement = Utils.castView(view, R.id.ll_address_management, "field 'mLlAddressManagement'", LinearLayout.class);
    view2131296645 = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_app, "field 'mLlShareApp' and method 'onClick'");
    target.mLlShareApp = Utils.castView(view, R.id.ll_share_app, "field 'mLlShareApp'", LinearLayout.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This TextView only gets a field assignment and has no click binding.
    target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    // No field holds this row; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_contact_address, "method 'onClick'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invoice_header, "method 'onClick'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind fails at once instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAddressManagement = null;
    target.mLlShareApp = null;
    target.mTvContactAddress = null;

    // Removing the listeners drops the references they hold to the fragment.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
