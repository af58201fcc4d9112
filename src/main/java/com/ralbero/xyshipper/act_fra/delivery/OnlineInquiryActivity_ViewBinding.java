/*
 * Binds the activity's annotated view fields to the views in its layout. It routes clicks from the
 * six clickable views to the activity's onClick through debouncing listeners. The constructor must
 * run after the layout is set, because it looks every view up by id. unbind() reverses all of this
 * exactly once.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class OnlineInquiryActivity_ViewBinding implements Unbinder {
  private OnlineInquiryActivity target;

  private View tvFromView;
  private View tvToView;
  private View tvFromTimeView;
  private View tvGoodsView;
  private View tvNoteView;
  private View btnInquiryView;

  @UiThread
  public OnlineInquiryActivity_ViewBinding(OnlineInquiryActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout
    // that setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineInquiryActivity_ViewBinding(final OnlineInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps. It is looked up as a required view, cast into
    // the target's field, kept in a local field for unbind, and given a listener that forwards to
    // target.onClick. The view is passed through, so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.tvFrom, "field 'tvFrom' and method 'onClick'");
    target.tvFrom = Utils.castView(view, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTo, "field 'tvTo' and method 'onClick'");
    target.tvTo = Utils.castView(view, R.id.tvTo, "field 'tvTo'", TextView.class);
    tvToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromTime, "field 'tvFromTime' and method 'onClick'");
    target.tvFromTime = Utils.castView(view, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    tvFromTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = Utils.castView(view, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
    target.tvNote = Utils.castView(view, R.id.tvNote, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons are bound as fields only, with no listener. inquiry() reads their checked
    // state when it builds the request.
    target.rbYesToPay = Utils.findRequiredViewAsType(source, R.id.rb_yes_to_pay, "field 'rbYesToPay'", RadioButton.class);
    target.rbYesInvoice = Utils.findRequiredViewAsType(source, R.id.rb_yes_invoice, "field 'rbYesInvoice'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_inquiry, "field 'btnInquiry' and method 'onClick'");
    target.btnInquiry = Utils.castView(view, R.id.btn_inquiry, "field 'btnInquiry'", Button.class);
    btnInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call finds it null and throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnlineInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then removing each listener stops the views and the activity from
    // keeping references to each other after unbinding.
    target.tvFrom = null;
    target.tvTo = null;
    target.tvFromTime = null;
    target.tvGoods = null;
    target.tvNote = null;
    target.rbYesToPay = null;
    target.rbYesInvoice = null;
    target.btnInquiry = null;

    tvFromView.setOnClickListener(null);
    tvFromView = null;
    tvToView.setOnClickListener(null);
    tvToView = null;
    tvFromTimeView.setOnClickListener(null);
    tvFromTimeView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
    btnInquiryView.setOnClickListener(null);
    btnInquiryView = null;
  }
}
