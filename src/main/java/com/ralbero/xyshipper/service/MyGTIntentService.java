/*
 * Handles callbacks from the push SDK, but only the client id and transparent message callbacks do
 * anything. A message payload is decoded as UTF-8 JSON and saved as an unread MessageBean for the
 * current user. The service then announces the message on the EventBus with a NotificationBean
 * and, if the JSON carries an "_id", hands that order id to OrderService. The remaining callbacks
 * are empty.
 */
package com.ralbero.xyshipper.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.entity.event.NotificationBean;
import com.ralbero.xyshipper.model.db.bean.MessageBean;
import com.ralbero.xyshipper.utils.LogManager;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * 个推透传消息：{"title":..,"content":..,"_id":订单id（司机报价时）}，
 * 存入消息中心（MessageBean，未读），通知首页显示未读标记；带订单id时交给OrderService提示。
 */
public class MyGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Logs the client id at error level; nothing here stores it.
        LogManager.getLogger().e("个推clientid:%s", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without a payload is dropped, and nothing is saved or posted.
        if (payload == null) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(new String(payload, StandardCharsets.UTF_8));
            // The id is null so the DAO insert lets SQLite assign the key, and read is false so
            // the message counts as unread.
            MessageBean bean = new MessageBean(null, HAccountManager.sharedInstance().getUserId(),
                    json.getString("title"), json.getString("content"), System.currentTimeMillis(), false);
            HuApplication.sharedInstance().getDaoSession().getMessageBeanDao().insert(bean);
            // Posted after the insert, so a subscriber that recounts unread messages already sees
            // the new row.
            EventBus.getDefault().post(new NotificationBean());
            String orderId = json.getString("_id");
            // A missing or empty "_id" means a plain notice. Only messages that carry an order id
            // start OrderService.
            if (!TextUtils.isEmpty(orderId)) {
                Intent intent = new Intent(context, OrderService.class);
                intent.putExtra(OrderService.EXTRA_DATA, orderId);
                context.startService(intent);
            }
        } catch (Exception e) {
            // Any exception during parsing, saving or starting the service is logged and not
            // rethrown. If it happens after the insert, the message stays saved.
            LogManager.getLogger().e("推送消息解析失败:%s", e);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
