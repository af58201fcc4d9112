/*
 * Binds AskActivity's annotated view fields to the views with matching ids in its layout, and
 * wires the label TextView's clicks to AskActivity.onClick. unbind reverses this by nulling the
 * fields and removing the listener.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class AskActivity_ViewBinding implements Unbinder {
  private AskActivity target;

  /**
   * Holds the label view so unbind can remove its click listener.
   */
  private View view2131296378;

  @UiThread
  public AskActivity_ViewBinding(AskActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskActivity_ViewBinding(final AskActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rb_yes_to_hui = Utils.findRequiredViewAsType(source, R.id.rb_yes_to_hui, "field 'rb_yes_to_hui'", RadioButton.class);
    target.rb_no_to_hui = Utils.findRequiredViewAsType(source, R.id.rb_no_to_hui, "field 'rb_no_to_hui'", RadioButton.class);
    // Throws if the id is absent; the view is kept both as the field and for listener removal.
    view = Utils.findRequiredView(source, R.id.defaultOtherLabels, "field 'defaultOtherLabels' and method 'onClick'");
    target.defaultOtherLabels = Utils.castView(view, R.id.defaultOtherLabels, "field 'defaultOtherLabels'", TextView.class);
    view2131296378 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expectTruckType = Utils.findRequiredViewAsType(source, R.id.expectTruckType, "field 'expectTruckType'", EditText.class);
    target.expectTruckLength = Utils.findRequiredViewAsType(source, R.id.expectTruckLength, "field 'expectTruckLength'", EditText.class);
    target.goodsWidth = Utils.findRequiredViewAsType(source, R.id.goodsWidth, "field 'goodsWidth'", EditText.class);
    target.goodsLongest = Utils.findRequiredViewAsType(source, R.id.goodsLongest, "field 'goodsLongest'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rb_yes_to_hui = null;
    target.rb_no_to_hui = null;
    target.defaultOtherLabels = null;
    target.expectTruckType = null;
    target.expectTruckLength = null;
    target.goodsWidth = null;
    target.goodsLongest = null;
    target.notes = null;

    // Detaches the listener so the view no longer refers back to the activity.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
