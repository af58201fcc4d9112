/*
 * Looks up the eight text views of one online-history row inside the given row view and stores
 * them in the holder's fields, then nulls those fields again on unbind. The constructor must run
 * first, and unbind works once: it clears the stored target before touching the fields, so a
 * second call finds it null and throws IllegalStateException.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class InquiryActivity$MyListViewAdapter$OnlineViewHolder_ViewBinding implements Unbinder {
  private InquiryActivity.MyListViewAdapter.OnlineViewHolder target;

  @UiThread
  public InquiryActivity$MyListViewAdapter$OnlineViewHolder_ViewBinding(InquiryActivity.MyListViewAdapter.OnlineViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or the view found is not a
    // TextView, so the layout and these fields have to stay in step.
    target.tvInquiryTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_time, "field 'tvInquiryTime'", TextView.class);
    target.tvStartPointCity = Utils.findRequiredViewAsType(source, R.id.tv_start_point_city, "field 'tvStartPointCity'", TextView.class);
    target.tvStartPointDistrict = Utils.findRequiredViewAsType(source, R.id.tv_start_point_district, "field 'tvStartPointDistrict'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    target.tvEndDistrict = Utils.findRequiredViewAsType(source, R.id.tv_end_district, "field 'tvEndDistrict'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity.MyListViewAdapter.OnlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInquiryTime = null;
    target.tvStartPointCity = null;
    target.tvStartPointDistrict = null;
    target.tvEndCity = null;
    target.tvEndDistrict = null;
    target.tvGoodsName = null;
    target.tvGoodsWeight = null;
    target.mTvDelivery = null;
  }
}
