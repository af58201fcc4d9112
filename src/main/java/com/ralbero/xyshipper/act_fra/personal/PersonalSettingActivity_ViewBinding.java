/*
 * Connects PersonalSettingActivity's two annotated views and its certification click handler to
 * the layout, and undoes that on unbind. The constructor fills the fields and sets a debounced
 * listener that calls onViewClicked. unbind clears the fields and the listener; a second call
 * throws IllegalStateException because target is already null.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  private PersonalSettingActivity target;

  private View rlCertifiedView;

  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    target.mTvCertifiedStatus = Utils.findRequiredViewAsType(source, R.id.tv_certified_status, "field 'mTvCertifiedStatus'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_certified, "field 'mRlCertified' and method 'onViewClicked'");
    target.mRlCertified = Utils.castView(view, R.id.rl_certified, "field 'mRlCertified'", RelativeLayout.class);
    // Kept so that unbind can remove the listener.
    rlCertifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCertifiedStatus = null;
    target.mRlCertified = null;

    rlCertifiedView.setOnClickListener(null);
    rlCertifiedView = null;
  }
}
