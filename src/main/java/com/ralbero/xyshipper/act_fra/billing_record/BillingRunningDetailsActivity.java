/*
 * Shows the details of one bill entry that the caller passes as the Parcelable extra
 * "BillListEntity2". initVariables reads the entry and initViews fills the ButterKnife-bound text
 * views from it, so the entry must already be read when initViews runs. One click handler covers
 * going back, dialing the contact phone, opening feedback, and opening BillingDetailsActivity for
 * the bill number.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.personal.FeedbackActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.entity.BillListEntity2;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;

public class BillingRunningDetailsActivity extends AppBaseActivity {

	@BindView(R.id.billNo)
	TextView billNo;
	@BindView(R.id.runningNo)
	TextView runningNo;
	@BindView(R.id.carrier)
	TextView carrier;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.contactPhone)
	TextView contactPhone;
	@BindView(R.id.totalMoney)
	TextView totalMoney;
	@BindView(R.id.method)
	TextView method;
	@BindView(R.id.receiptAndPaymentType)
	TextView receiptAndPaymentType;
	@BindView(R.id.method_name)
	TextView method_name;
	private BillListEntity2 mBillListEntity;

	@Override
	protected void initVariables() {
		// Null when the extra is absent; initViews then leaves every field at its layout default.
		mBillListEntity = getIntent().getParcelableExtra("BillListEntity2");
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_running_details);
		ButterKnife.bind(this);

		if (mBillListEntity != null) {
			carrier.setText(mBillListEntity.getCarrier());
			runningNo.setText(mBillListEntity.getRunningNo());
			billNo.setText(mBillListEntity.getBillNo());
			time.setText(TimeTools.milliSecondsToDate(mBillListEntity.getCreateTime()));
			// Appending "" turns the raw amount into text with no formatting.
			totalMoney.setText(mBillListEntity.getTotalMoney() + "");
			// The phone number is shown in parentheses; the dial action reads it again from the
			// entry, not from this view.
			contactPhone.setText("(" + mBillListEntity.getContactPhone() + ")");

			String receiptAndPaymentType = mBillListEntity.getReceiptAndPaymentType();
			this.receiptAndPaymentType.setText(receiptAndPaymentType);
			// Only the value "付" relabels the method row as the payment method; any other value
			// keeps the layout's label.
			if ("付".equals(receiptAndPaymentType)) {
				method_name.setText("付款方式");
			}
			int method = mBillListEntity.getMethod();     //支持的付款方式 1 油卡 2 网银 3 现金 4 支付宝 5 微信 6 冲账
			if (method == 1) {
				this.method.setText("油卡");
			} else if (method == 2) {
				this.method.setText("网银");
			} else if (method == 3) {
				this.method.setText("现金");
			} else if (method == 4) {
				this.method.setText("支付宝");
			} else if (method == 5) {
				this.method.setText("微信");
			} else if (method == 6) {
				this.method.setText("冲账");
			} else {
				this.method.setText("未知");
			}

		}
	}

	/**
	 * Intentionally empty: everything shown comes from the intent extra.
	 */
	@Override
	protected void loadData() {

	}

	/**
	 * billNo is both a bound text view and a click target, so tapping the bill number opens its
	 * details.
	 */
	@OnClick({R.id.laiwang, R.id.feedback, R.id.contactPhone2, R.id.billNo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.laiwang:
				finish();
				break;
			case R.id.contactPhone2:
				// The click handlers ignore these taps when the extra is missing.
				if (mBillListEntity != null && !TextUtil.isEmpty(mBillListEntity.getContactPhone())) {
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call.
					Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mBillListEntity.getContactPhone()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				break;
			case R.id.feedback:
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case R.id.billNo:
				// Only a non-empty bill number is forwarded, under the key "billNo".
				Intent intent = new Intent();
				if (mBillListEntity != null && !TextUtil.isEmpty(mBillListEntity.getBillNo())) {
					intent.putExtra("billNo", mBillListEntity.getBillNo());
					intent.setClass(this, BillingDetailsActivity.class);
					startActivity(intent);
				}
				break;
		}
	}


}
