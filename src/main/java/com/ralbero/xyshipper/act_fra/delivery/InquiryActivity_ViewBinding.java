/*
 * Wires the inquiry screen's views into the activity: it finds the three entry layouts and the
 * history list, and sends a click on any of the three entries to the activity's single onClick,
 * which tells them apart by view id. It keeps its own references to the three clickable views so
 * unbind can remove their listeners after the activity's fields are nulled. Unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class InquiryActivity_ViewBinding implements Unbinder {
  private InquiryActivity target;

  private View voiceView;
  private View telephoneView;
  private View onlineView;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target) {
    // Without a source view the whole window's decor view is searched, so the activity's content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_voice_inquiry, "field 'llVoiceInquiry' and method 'onClick'");
    target.llVoiceInquiry = Utils.castView(view, R.id.ll_voice_inquiry, "field 'llVoiceInquiry'", LinearLayout.class);
    voiceView = view;
    // The debouncing listener ignores a further click that arrives while an earlier one is still
    // being handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_telephone_inquiry, "field 'llTelephoneInquiry' and method 'onClick'");
    target.llTelephoneInquiry = Utils.castView(view, R.id.ll_telephone_inquiry, "field 'llTelephoneInquiry'", LinearLayout.class);
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_inquiry, "field 'llOnlineInquiry' and method 'onClick'");
    target.llOnlineInquiry = Utils.castView(view, R.id.ll_online_inquiry, "field 'llOnlineInquiry'", LinearLayout.class);
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvHistoricalInquiry = Utils.findRequiredViewAsType(source, R.id.lv_historical_inquiry, "field 'lvHistoricalInquiry'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVoiceInquiry = null;
    target.llTelephoneInquiry = null;
    target.llOnlineInquiry = null;
    target.lvHistoricalInquiry = null;

    // Detaching the listeners drops their references to the activity, which is why the three views
    // are kept separately above.
    voiceView.setOnClickListener(null);
    voiceView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
  }
}
