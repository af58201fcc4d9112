/*
 * Relays an order id from its start intent as a broadcast with action ACTION_DATA_AVAILABLE and
 * the id in EXTRA_DATA; starts without an id do nothing. The service does no other work and cannot
 * be bound.
 */
package com.ralbero.xyshipper.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * 订单报价提醒：MainActivity启动；收到带订单id的启动（司机报价的推送）时广播该订单id，
 * 由ReceiverBaseActivity弹窗提示、PersonalOrderDetailsActivity刷新。
 */
public class OrderService extends Service {
    public final static String ACTION_DATA_AVAILABLE =
            "com.ralbero.xyshipper.OrderService.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA =
            "com.ralbero.xyshipper.OrderService.EXTRA_DATA";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and that case is treated
        // the same as a start with no id.
        String orderId = intent == null ? null : intent.getStringExtra(EXTRA_DATA);
        if (!TextUtils.isEmpty(orderId)) {
            Intent broadcast = new Intent(ACTION_DATA_AVAILABLE);
            broadcast.putExtra(EXTRA_DATA, orderId);
            sendBroadcast(broadcast);
        }
        // START_NOT_STICKY means that if the process is killed, the service is not recreated just
        // to receive a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
