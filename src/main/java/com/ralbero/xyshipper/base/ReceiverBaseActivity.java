/*
 * Activity base that listens for the order-service broadcast and shows a dialog saying a driver
 * has quoted on an order. The receiver is registered in onResume and unregistered in onPause, so
 * broadcasts are handled only while the activity is resumed. If the user chooses to view details,
 * the broadcast's extra string is passed as the _id extra to the personal order details screen.
 */
package com.ralbero.xyshipper.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;

import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;

public abstract class ReceiverBaseActivity extends AppBaseActivity {

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the action from makeBroadcastIntentFilter is acted on; the extra is null if the
            // sender did not set it.
            if ("com.ralbero.xyshipper.OrderService.ACTION_DATA_AVAILABLE".equals(action)) {
                String data = intent.getStringExtra("com.ralbero.xyshipper.OrderService.EXTRA_DATA");
                showDialog(data);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(mBroadcastReceiver, makeBroadcastIntentFilter());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two calls must stay matched.
        unregisterReceiver(mBroadcastReceiver);
    }

    protected void showDialog(final String data) {
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的订单有司机报价了！")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("查看详情", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("_id", data);
                        intent.setClass(ReceiverBaseActivity.this, PersonalOrderDetailsActivity.class);
                        startActivity(intent);
                    }
                })
                .create();
        // The back key and outside taps cannot close the dialog; the user must pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static IntentFilter makeBroadcastIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralbero.xyshipper.OrderService.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }
}
