/*
 * Binds the popup's recycler list and empty-state text inside the view passed in, and clears both
 * on unbind; no click listeners are set.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;

public class YearMonthPopwindow_ViewBinding implements Unbinder {
  private YearMonthPopwindow target;

  /**
   * There is no target-only constructor, so callers must pass the inflated content view as source.
   */
  @UiThread
  public YearMonthPopwindow_ViewBinding(YearMonthPopwindow target, View source) {
    this.target = target;

    // Throws if recyclerview is absent or is not a RecyclerViewForEmpty.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerViewForEmpty.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearMonthPopwindow target = this.target;
    // Unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
  }
}
