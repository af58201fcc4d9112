/*
 * Binds the activity's annotated fields to views found by id under a root view, and connects the
 * send and audition views to the activity's onClick through debounced listeners. The one-argument
 * constructor uses the window's decor view as the root, so it is meant for use after
 * setContentView. unbind clears the fields and detaches the listeners, and it may be called only
 * once.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class VoiceInquiryActivity_ViewBinding implements Unbinder {
  private VoiceInquiryActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View tvSendVoiceView;

  private View llAuditionView;

  @UiThread
  public VoiceInquiryActivity_ViewBinding(VoiceInquiryActivity target) {
    // Uses the whole window as the search root, so every bound id must be present in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceInquiryActivity_ViewBinding(final VoiceInquiryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time, with the quoted field name in
    // the message.
    target.tvVoicePrompt = Utils.findRequiredViewAsType(source, R.id.tv_voice_prompt, "field 'tvVoicePrompt'", TextView.class);
    target.ivCircleVoice = Utils.findRequiredViewAsType(source, R.id.iv_circle_voice, "field 'ivCircleVoice'", ImageView.class);
    target.btnVoiceInquiry = Utils.findRequiredViewAsType(source, R.id.btn_voice_inquiry, "field 'btnVoiceInquiry'", Button.class);
    // The description names both the field and the method, because this one view feeds both of
    // them.
    view = Utils.findRequiredView(source, R.id.tv_send_voice, "field 'tvSendVoice' and method 'onClick'");
    target.tvSendVoice = Utils.castView(view, R.id.tv_send_voice, "field 'tvSendVoice'", TextView.class);
    tvSendVoiceView = view;
    // Repeat taps are dropped until the main thread runs again, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audition, "field 'llAudition' and method 'onClick'");
    target.llAudition = Utils.castView(view, R.id.ll_audition, "field 'llAudition'", LinearLayout.class);
    llAuditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // Looked up as a plain View with no cast, matching the field's declared type.
    target.mViewGetPermission = Utils.findRequiredView(source, R.id.view_get_permission, "field 'mViewGetPermission'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceInquiryActivity target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoicePrompt = null;
    target.ivCircleVoice = null;
    target.btnVoiceInquiry = null;
    target.tvSendVoice = null;
    target.llAudition = null;
    target.tvDuration = null;
    target.mViewGetPermission = null;

    // The listeners hold the target, so removing them releases the activity from these views.
    tvSendVoiceView.setOnClickListener(null);
    tvSendVoiceView = null;
    llAuditionView.setOnClickListener(null);
    llAuditionView = null;
  }
}
