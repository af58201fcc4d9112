/*
 * Looks up each annotated view of Delivery2Activity by ID and casts it into the matching field. It
 * also wires the requirement text, fee row and send button to the activity's onClick through
 * DebouncingOnClickListener. The three clickable views are kept in fields only so that unbind can
 * detach their listeners. unbind also nulls every bound field and rejects a second call.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class Delivery2Activity_ViewBinding implements Unbinder {
  private Delivery2Activity target;

  private View tvTransportAskView;
  private View feeLayoutView;
  private View btnDeliverGoodsView;

  @UiThread
  public Delivery2Activity_ViewBinding(Delivery2Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Delivery2Activity_ViewBinding(final Delivery2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvTransportAsk, "field 'tvTransportAsk' and method 'onClick'");
    target.tvTransportAsk = Utils.castView(view, R.id.tvTransportAsk, "field 'tvTransportAsk'", TextView.class);
    tvTransportAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBilling = Utils.findRequiredViewAsType(source, R.id.tvBilling, "field 'tvBilling'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.goodsListview = Utils.findRequiredViewAsType(source, R.id.handling_listview, "field 'goodsListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fee_layout, "method 'onClick'");
    feeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deliver_goods, "method 'onClick'");
    btnDeliverGoodsView = view;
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
    Delivery2Activity target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransportAsk = null;
    target.tvBilling = null;
    target.tvPayment = null;
    target.titleBar = null;
    target.layout = null;
    target.goodsListview = null;

    tvTransportAskView.setOnClickListener(null);
    tvTransportAskView = null;
    feeLayoutView.setOnClickListener(null);
    feeLayoutView = null;
    btnDeliverGoodsView.setOnClickListener(null);
    btnDeliverGoodsView = null;
  }
}
