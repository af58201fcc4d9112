/*
 * Polls a statistics endpoint every ten seconds on a background thread and broadcasts the waiting
 * and in-service order counts only when they change. onCreate starts the thread and registers a
 * receiver whose filtered action triggers an extra fetch; onDestroy clears the flag and
 * unregisters the receiver. Each response is parsed in the request callback, compared with the
 * last broadcast counts, and sent to receivers through ACTION_DATA_AVAILABLE with the counts under
 * EXTRA_DATA_WAIT and EXTRA_DATA_SERVICE.
 */
package com.ralbero.xyshipper.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StatisticsService extends Service {
    public final static String ACTION_DATA_AVAILABLE =
            "com.ralbero.xyshipper.StatisticsService.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA_WAIT =
            "com.ralbero.xyshipper.StatisticsService.EXTRA_DATA_WAIT";
    public final static String EXTRA_DATA_SERVICE =
            "com.ralbero.xyshipper.StatisticsService.EXTRA_DATA_SERVICE";

    private OrderThread orderThread;
    /**
     * Loop condition for OrderThread; cleared only in onDestroy.
     */
    private volatile boolean flag = true;
    /**
     * Last broadcast counts; starting at -1 means the first successful response with real counts
     * differs and gets broadcast.
     */
    private int orderWait = -1;
    private int orderService = -1;

    @Override
    public void onCreate() {
        // Polling begins as soon as the service is created, since onBind returns null and there is
        // no binding path.
        orderThread = new OrderThread();
        orderThread.start();
        registerReceiver(mBroadcastReceiver, makeBroadcastIntentFilter());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The thread leaves its loop only after the current sleep ends, so up to ten seconds can
        // pass before polling stops.
        flag = false;
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //定义新线程
    private class OrderThread extends Thread {
        @Override
        public void run() {
            // The flag is read by this thread and written on the main thread; it is volatile, so
            // the stop is seen at the next check.
            while (flag) {
                System.out.println("发送请求");
                getData();
                try {
                    // 10 * 1000 ms is ten seconds between requests; an interrupt only cuts this
                    // sleep short and the loop goes on while flag is true.
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getData() {
        // The result arrives through the callback below, so each fetch is handled there rather
        // than in the loop.
        MyOkHttpUtils.get("http://server.example/shipper/order-shipper/statistics", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String code = jsonObject.getString("code");
                    // Only code "0" is treated as success; a missing code throws in equals and is
                    // absorbed by the catch below.
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int wait = data.getIntValue("wait");
                        int service = data.getIntValue("service");
                        // For example, previous 3 waiting and 1 in service, new 3 and 2: a
                        // broadcast is sent; a second 3 and 2 sends nothing.
                        if (wait != orderWait || service != orderService) {
                            broadcastUpdate(ACTION_DATA_AVAILABLE, wait, service);
                            // Stored after sending so the next comparison is against the values
                            // just broadcast.
                            orderWait = wait;
                            orderService = service;
                        }
                    }
                    if (response != null) {
                        int lengeh = response.length();
                    }
                } catch (Throwable throwable) {
                    // Any parse or cast failure is only printed; the stored counts stay as they
                    // were until the next poll.
                    throwable.printStackTrace();
                }

            }
        });
    }

    private void broadcastUpdate(final String action,
                                 final int wait, final int service) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA_WAIT, wait);
        intent.putExtra(EXTRA_DATA_SERVICE, service);
        sendBroadcast(intent);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // An outside request for fresh data fetches at once instead of waiting for the next
            // poll.
            if ("com.ralbero.xydriver.MainActivity.ACTION_DATA_AVAILABLE".equals(action)) {
                getData();
            }
        }
    };

    /**
     * 生成广播过滤器
     */
    public static IntentFilter makeBroadcastIntentFilter() {
        // Used by onCreate to register mBroadcastReceiver for this single action.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralbero.xydriver.MainActivity.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }
}
