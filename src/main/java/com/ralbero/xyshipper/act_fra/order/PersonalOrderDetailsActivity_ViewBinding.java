/*
 * Binds PersonalOrderDetailsActivity's annotated fields to its layout and routes clicks on the pay,
 * receipt, agreement and map views to its onClick. unbind() clears them once.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class PersonalOrderDetailsActivity_ViewBinding implements Unbinder {
  private PersonalOrderDetailsActivity target;

  /**
   * Each of these five views has a click listener, and they are kept so unbind can detach them.
   */
  private View view_tv_freight_pay;
  private View view_tv_help_paid;
  private View view_iv_open_map;
  private View view_tv_view_receipt;
  private View view_txt_agreement;

  @UiThread
  public PersonalOrderDetailsActivity_ViewBinding(PersonalOrderDetailsActivity target) {
    // Binds against the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalOrderDetailsActivity_ViewBinding(final PersonalOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The pay container is bound as a field only, with no listener.
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    // The required lookup throws if the id is absent; the quoted text names both the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_freight_pay, "field 'mTvFreightPay' and method 'onClick'");
    target.mTvFreightPay = Utils.castView(view, R.id.tv_freight_pay, "field 'mTvFreightPay'", TextView.class);
    view_tv_freight_pay = view;
    // All five clickable views (freight pay, help paid, map icon, receipt and agreement) forward
    // to the single onClick(View), which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing base class drops a repeat click in the same frame, so a quick double tap
        // reaches onClick only once.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_paid, "field 'mTvHelpPaid' and method 'onClick'");
    target.mTvHelpPaid = Utils.castView(view, R.id.tv_help_paid, "field 'mTvHelpPaid'", TextView.class);
    view_tv_help_paid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_map, "field 'mIvOpenMap' and method 'onClick'");
    target.mIvOpenMap = Utils.castView(view, R.id.iv_open_map, "field 'mIvOpenMap'", ImageView.class);
    view_iv_open_map = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_receipt, "field 'tvViewReceipt' and method 'onClick'");
    target.tvViewReceipt = Utils.castView(view, R.id.tv_view_receipt, "field 'tvViewReceipt'", TextView.class);
    view_tv_view_receipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onClick'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    view_txt_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five are display-only text fields with no listeners.
    target.mTvTraderName = Utils.findRequiredViewAsType(source, R.id.tv_trader_name, "field 'mTvTraderName'", TextView.class);
    target.tvIsInvoice = Utils.findRequiredViewAsType(source, R.id.tv_is_invoice, "field 'tvIsInvoice'", TextView.class);
    target.tvIsCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.tv_is_cash_on_delivery, "field 'tvIsCashOnDelivery'", TextView.class);
    target.mTvIsPaid = Utils.findRequiredViewAsType(source, R.id.tv_is_paid, "field 'mTvIsPaid'", TextView.class);
    target.mTvMoneyHelpPaid = Utils.findRequiredViewAsType(source, R.id.tv_money_help_paid, "field 'mTvMoneyHelpPaid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrderDetailsActivity target = this.target;
    // A second unbind call throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields so the activity no longer references its views after unbinding.
    target.mLlPay = null;
    target.mTvFreightPay = null;
    target.mTvHelpPaid = null;
    target.mIvOpenMap = null;
    target.tvViewReceipt = null;
    target.txtAgreement = null;
    target.mTvTraderName = null;
    target.tvIsInvoice = null;
    target.tvIsCashOnDelivery = null;
    target.mTvIsPaid = null;
    target.mTvMoneyHelpPaid = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // class.
    view_tv_freight_pay.setOnClickListener(null);
    view_tv_freight_pay = null;
    view_tv_help_paid.setOnClickListener(null);
    view_tv_help_paid = null;
    view_iv_open_map.setOnClickListener(null);
    view_iv_open_map = null;
    view_tv_view_receipt.setOnClickListener(null);
    view_tv_view_receipt = null;
    view_txt_agreement.setOnClickListener(null);
    view_txt_agreement = null;
  }
}
