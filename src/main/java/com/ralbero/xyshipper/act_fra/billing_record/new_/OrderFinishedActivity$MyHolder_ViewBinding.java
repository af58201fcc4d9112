/*
 * Fills the twelve `TextView` fields of `OrderFinishedActivity.MyHolder` from one inflated row
 * view and clears them again on `unbind`. Each field is found by its resource id under the row's
 * root. A missing or mistyped view throws at construction time rather than when the row is filled.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class OrderFinishedActivity$MyHolder_ViewBinding implements Unbinder {
    private OrderFinishedActivity.MyHolder target;

    /**
     * `source` is the row's root view, the same view the holder was built with, so each id is
     * looked up only inside that row.
     */
    @UiThread
    public OrderFinishedActivity$MyHolder_ViewBinding(OrderFinishedActivity.MyHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if the row layout lacks `tv_goodes_name` or it is not
        // a `TextView`, and the same holds for each lookup below.
        target.tvGoodesName = Utils.findRequiredViewAsType(source, R.id.tv_goodes_name, "field 'tvGoodesName'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvPickUp = Utils.findRequiredViewAsType(source, R.id.tv_pick_up, "field 'tvPickUp'", TextView.class);
        target.tvCityFrom = Utils.findRequiredViewAsType(source, R.id.tv_city_from, "field 'tvCityFrom'", TextView.class);
        target.tvDistrictFrom = Utils.findRequiredViewAsType(source, R.id.tv_district_from, "field 'tvDistrictFrom'", TextView.class);
        target.tvCityTo = Utils.findRequiredViewAsType(source, R.id.tv_city_to, "field 'tvCityTo'", TextView.class);
        target.tvDistrictTo = Utils.findRequiredViewAsType(source, R.id.tv_district_to, "field 'tvDistrictTo'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target before clearing it, so the fields can still be reset to null below.
        OrderFinishedActivity.MyHolder target = this.target;
        // Guards against a second call: once `target` is null, calling again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodesName = null;
        target.tvWeight = null;
        target.tvPickUp = null;
        target.tvCityFrom = null;
        target.tvDistrictFrom = null;
        target.tvCityTo = null;
        target.tvDistrictTo = null;
        target.tvOrderNumber = null;
        target.tvTime = null;
        target.tvFreight = null;
        target.tvStatus = null;
        target.mTvMoneyType = null;
    }
}
