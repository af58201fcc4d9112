/*
 * Binds the handling form's goods list, address, phone, time and goods text views, save checkbox
 * and address-delete view, then attaches one debounced listener to each id in CLICK_IDS.
 * clickViews runs parallel to CLICK_IDS so unbind can detach those listeners by index.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

/**
 * Binds the handling form's views and routes every listed click to target.onClick.
 */
public class CreateHandlingActivity_ViewBinding implements Unbinder {
  /**
   * Most entries are also bound as fields; fl_common_used_address is a click target only.
   */
  private static final int[] CLICK_IDS = {R.id.btn_create_handling, R.id.tvFrom, R.id.tvTo, R.id.tvFromPhone,
      R.id.tvToPhone, R.id.tvFromTime, R.id.tvToTime, R.id.tvGoods, R.id.del_used_address, R.id.fl_common_used_address};

  private CreateHandlingActivity target;
  /**
   * Slot i holds the view found for CLICK_IDS[i]; sized from that array, so adding an id needs no
   * other change here.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public CreateHandlingActivity_ViewBinding(CreateHandlingActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateHandlingActivity_ViewBinding(final CreateHandlingActivity target, View source) {
    this.target = target;

    target.listGoodsInfo = Utils.findRequiredViewAsType(source, R.id.listGoodsInfo, "field 'listGoodsInfo'", ListView.class);
    target.btn_create_handling = Utils.findRequiredViewAsType(source, R.id.btn_create_handling, "field 'btn_create_handling'", Button.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvFromPhone = Utils.findRequiredViewAsType(source, R.id.tvFromPhone, "field 'tvFromPhone'", TextView.class);
    target.tvToPhone = Utils.findRequiredViewAsType(source, R.id.tvToPhone, "field 'tvToPhone'", TextView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tvFromTime, "field 'tvFromTime'", TextView.class);
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'tvToTime'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.cb_save = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cb_save'", CheckBox.class);
    target.del_used_address = Utils.findRequiredViewAsType(source, R.id.del_used_address, "field 'del_used_address'", TextView.class);

    // Views already bound as fields are looked up again by the same id, so the field and the
    // listener refer to one view.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Throws if an id is absent, leaving the later slots unset.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every id shares target.onClick, which must branch on the clicked view's id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateHandlingActivity target = this.target;
    // Repeated unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listGoodsInfo = null;
    target.btn_create_handling = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvFromPhone = null;
    target.tvToPhone = null;
    target.tvFromTime = null;
    target.tvToTime = null;
    target.tvGoods = null;
    target.cb_save = null;
    target.del_used_address = null;

    // Every slot is filled here, since the constructor either finished the loop or threw.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
