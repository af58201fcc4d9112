/*
 * Binds the four views of a voice-history row (the time label, the horn icon, the length label and
 * the tap area around them) into the holder, and releases them on unbind. The same single-use rule
 * holds: once unbind has cleared the target, calling it again throws IllegalStateException.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class InquiryActivity$MyListViewAdapter$VoiceViewHolder_ViewBinding implements Unbinder {
  private InquiryActivity.MyListViewAdapter.VoiceViewHolder target;

  @UiThread
  public InquiryActivity$MyListViewAdapter$VoiceViewHolder_ViewBinding(InquiryActivity.MyListViewAdapter.VoiceViewHolder target,
      View source) {
    this.target = target;

    target.tvInquiryTime = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_time, "field 'tvInquiryTime'", TextView.class);
    target.ivPlayVoice = Utils.findRequiredViewAsType(source, R.id.iv_play_voice, "field 'ivPlayVoice'", ImageView.class);
    target.tvVoiceInquiryTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_voice_inquiry_time_length, "field 'tvVoiceInquiryTimeLength'", TextView.class);
    // The tap area is bound as a FrameLayout, so the row layout's view with this id must be one,
    // or the lookup throws.
    target.flPlayVoice = Utils.findRequiredViewAsType(source, R.id.fl_play_voice, "field 'flPlayVoice'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity.MyListViewAdapter.VoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInquiryTime = null;
    target.ivPlayVoice = null;
    target.tvVoiceInquiryTimeLength = null;
    target.flPlayVoice = null;
  }
}
