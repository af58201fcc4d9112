/*
 * Offers WeChat, Alipay and cancel choices. setPay must supply the Pay object before a payment
 * choice is tapped, and the click passes the choice to that object after the dialog closes.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.Pay;

/**
 * 选择支付方式（微信或支付宝）的对话框，选中后交给 {@link Pay} 去支付
 */
public class PayOrderDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setPay runs, and a WeChat or Alipay tap calls through it.
     */
    private Pay mPay;
    /** 交给 {@link Pay#wechatPay(String)} 的单号，可为空 */
    private String mPayNo;

    public PayOrderDialog(Activity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_order);
        findViewById(R.id.tv_pay_wechat).setOnClickListener(this);
        findViewById(R.id.tv_pay_alipay).setOnClickListener(this);
        findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
    }

    public void setPay(Pay pay) {
        // Same as setPay(pay, null), so WeChat payment gets a null pay number.
        setPay(pay, null);
    }

    public void setPay(Pay pay, String payNo) {
        mPay = pay;
        mPayNo = payNo;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first on every click; the cancel view matches neither branch, so it only
        // closes the dialog.
        dismiss();
        if (v.getId() == R.id.tv_pay_wechat) {
            mPay.wechatPay(mPayNo);
        } else if (v.getId() == R.id.tv_pay_alipay) {
            mPay.aliPay();
        }
    }
}
