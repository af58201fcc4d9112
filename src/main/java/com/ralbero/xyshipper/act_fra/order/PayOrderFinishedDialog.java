/*
 * A dialog whose payment-finished layout is set in the constructor, so it is ready to show once
 * built.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.app.Dialog;
import android.content.Context;

import com.ralbero.xyshipper.R;

/**
 * 支付完成的提示框
 */
public class PayOrderFinishedDialog extends Dialog {

    public PayOrderFinishedDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_pay_order_finished);
    }
}
