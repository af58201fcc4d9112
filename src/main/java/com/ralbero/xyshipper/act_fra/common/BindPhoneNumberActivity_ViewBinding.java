/*
 * Connects BindPhoneNumberActivity's annotated fields to their views by ID and sends clicks on the
 * captcha and bind buttons to the activity's onClick. It keeps its own references to those two
 * clickable views so that unbind can detach their listeners. unbind also nulls every field it set.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.ui.CountDownButton;

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  private BindPhoneNumberActivity target;

  private View viewGetCaptcha;

  private View viewTvBindingPhoneNumber;

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target) {
    // With no root view given, the activity's window decor view is searched, so setContentView
    // must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    // The description strings are used in the error message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.get_captcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = Utils.castView(view, R.id.get_captcha, "field 'getCaptcha'", CountDownButton.class);
    viewGetCaptcha = view;
    // The debouncing listener filters rapid repeat taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding_phone_number, "field 'tvBindingPhoneNumber' and method 'onClick'");
    target.tvBindingPhoneNumber = Utils.castView(view, R.id.tv_binding_phone_number, "field 'tvBindingPhoneNumber'", TextView.class);
    viewTvBindingPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.getCaptcha = null;
    target.tvBindingPhoneNumber = null;
    target.captcha = null;

    viewGetCaptcha.setOnClickListener(null);
    viewGetCaptcha = null;
    viewTvBindingPhoneNumber.setOnClickListener(null);
    viewTvBindingPhoneNumber = null;
  }
}
