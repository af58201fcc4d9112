/*
 * Receives payment results from the WeChat SDK. initViews creates an IWXAPI and hands it the
 * launching intent, onNewIntent does the same for later intents, and the SDK then calls onResp. A
 * result with errCode 0 posts a NotificationWXPayBean on the default EventBus. Every result,
 * success or not, is logged and closes the activity.
 */
package com.ralbero.xyshipper.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.entity.event.NotificationWXPayBean;
import com.ralbero.xyshipper.utils.LogManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends AppBaseActivity implements IWXAPIEventHandler {

    /**
     * Set in initViews; onNewIntent relies on it already being created.
     */
    private IWXAPI api;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        LogManager.getLogger().e("支付结果：%s, %s, %s",
                resp.errCode, resp.errStr, resp.toString());
        // Only errCode 0 posts an event; -1, -2 and any other code are just logged before
        // finishing.
        switch (resp.errCode) {
            case 0://支付成功
                NotificationWXPayBean notificationWXPayBean = new NotificationWXPayBean();
                EventBus.getDefault().post(notificationWXPayBean);
                break;
            case -1://错误
                break;
            case -2://用户取消
                break;
        }
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return this one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
