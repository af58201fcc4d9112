/*
 * Binds the fragment's annotated fields and its onClick to the inflated layout. Each required view
 * is looked up by id and cast, and the lookup fails if the view is absent. Five clickable views
 * get a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this exactly
 * once, clearing the fields and listeners; a second call throws.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

/**
 * InquiryDeliveryFragment Binding
 */
public class InquiryDeliveryFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value marks the bindings as cleared.
	 */
	private InquiryDeliveryFragment target;

	/**
	 * These views are kept only so unbind can remove their click listeners.
	 */
	private View view2131297043;
	private View view2131297065;
	private View view2131296662;
	private View view2131296582;
	private View view2131296447;

	@UiThread
	public InquiryDeliveryFragment_ViewBinding(final InquiryDeliveryFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onClick'");
		target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
		view2131297043 = view;
		// The debouncing listener drops rapid repeat taps before they reach the fragment's
		// onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_inquiry, "field 'tvInquiry' and method 'onClick'");
		target.tvInquiry = Utils.castView(view, R.id.tv_inquiry, "field 'tvInquiry'", TextView.class);
		view2131297065 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onClick'");
		target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
		view2131296662 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These views are bound as fields only, with no click handler.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		view = Utils.findRequiredView(source, R.id.iv_message_is_read, "field 'mIvMessageIsRead' and method 'onClick'");
		target.mIvMessageIsRead = Utils.castView(view, R.id.iv_message_is_read, "field 'mIvMessageIsRead'", ImageView.class);
		view2131296582 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
		target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
		// fl_message gets a click handler but no field.
		view = Utils.findRequiredView(source, R.id.fl_message, "method 'onClick'");
		view2131296447 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local before the field is nulled, so the check above makes a
		// repeated unbind throw instead of silently running twice.
		InquiryDeliveryFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDelivery = null;
		target.tvInquiry = null;
		target.llCustomerService = null;
		target.titleBar = null;
		target.mIvMessageIsRead = null;
		target.mViewPager = null;
		target.mLl = null;

		// Removing the listeners stops the retained views from keeping the fragment reachable
		// after unbind.
		view2131297043.setOnClickListener(null);
		view2131297043 = null;
		view2131297065.setOnClickListener(null);
		view2131297065 = null;
		view2131296662.setOnClickListener(null);
		view2131296662 = null;
		view2131296582.setOnClickListener(null);
		view2131296582 = null;
		view2131296447.setOnClickListener(null);
		view2131296447 = null;
	}
}
