/*
 * Drives the shipper app's order screens under Robolectric against an in-test API server whose
 * stored records the tests read and change directly through api.find and api.route. Each test logs
 * in or opens a screen with an intent, acts through its views, then waits on the UI or checks the
 * stored order. The private helpers reach into view hierarchies by position: the menu bar, child 2
 * of a title bar, and list rows offset by header views. They also feed synthetic touch streams and
 * hand-built intents, so they depend on those layouts and on the SDK's intent format. payCalls and
 * payEvents are per-instance state, filled by a route wrapper and by an EventBus subscriber.
 */
package com.ralbero.xyshipper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.billing_record.CancelReasonActivity;
import com.ralbero.xyshipper.act_fra.delivery.Delivery2Activity;
import com.ralbero.xyshipper.act_fra.order.DriverLocationMoveActivity;
import com.ralbero.xyshipper.act_fra.order.OldOrderDetailsActivity;
import com.ralbero.xyshipper.act_fra.order.OldOrderListAcitivity;
import com.ralbero.xyshipper.act_fra.order.OrderFragment;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.act_fra.order.ReceiptInfoActivity;
import com.ralbero.xyshipper.act_fra.order.RefusalActivity;
import com.ralbero.xyshipper.engine.NetworkConfig;
import com.ralbero.xyshipper.entity.DeliveryEntity;
import com.ralbero.xyshipper.entity.event.NotificationWXPayBean;
import com.ralbero.xyshipper.utils.UITools;
import com.ralbero.xyshipper.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;
import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders tab, order details and payment. */
public class OrdersTest extends AppTest {

    /**
     * Each entry is "path orderNo type", built in logPayCalls. A missing type still leaves the
     * trailing space, which the pay test matches literally.
     */
    private final List<String> payCalls = new ArrayList<>();
    /**
     * Counts NotificationWXPayBean events delivered to onPaid, but only while this instance is
     * registered on the default EventBus.
     */
    private int payEvents;

    @Test
    public void ordersTabShowsCountsStateMenusAndPages() {
        // The first page shows ten rows. Menu entries 1 and 2 each carry the badge "3" and filter
        // the list to three rows. Entry 3 lists six rows with a payment-status label.
        View tab = ordersTab(logIn());
        waitUntil(() -> rows(tab) == 10);
        assertEquals("DD20260001", rowText(tab, 0, R.id.list_order_id));
        assertEquals("待接单", rowText(tab, 0, R.id.list_tag));
        assertEquals("上海市", rowText(tab, 0, R.id.list_from_city));
        // The badge counts come from a separate load, so the test waits on them rather than
        // reading them straight after the rows arrive.
        waitUntil(() -> "3".equals(menu(tab, 1).getBadgeViewHelper().getBadgeText()));
        assertEquals("3", menu(tab, 2).getBadgeViewHelper().getBadgeText());

        pullUp(tab);
        // The second page adds four rows, so the list reaches 14 and index 13 is the last data
        // row.
        waitUntil(() -> rows(tab) == 14);
        assertEquals("DD20260011", rowText(tab, 13, R.id.list_order_id));

        menu(tab, 1).performClick();
        waitUntil(() -> rows(tab) == 3);
        assertEquals("待确认", rowText(tab, 2, R.id.list_tag));
        menu(tab, 2).performClick();
        waitUntil(() -> rows(tab) == 3 && "在途中".equals(rowText(tab, 0, R.id.list_tag)));
        menu(tab, 3).performClick();
        waitUntil(() -> rows(tab) == 6);
        assertEquals("DD20260010", rowText(tab, 0, R.id.list_order_id));
        assertEquals("付款中", rowText(tab, 0, R.id.receiptAndPaymentStatus));
        assertEquals("已付款", rowText(tab, 1, R.id.receiptAndPaymentStatus));
        assertEquals("未付款", rowText(tab, 2, R.id.receiptAndPaymentStatus));
    }

    @Test
    public void cancelWithAReasonThenDeleteTheOrder() {
        // In this test the cancel button first opens the reason screen, and for a cancelled row it
        // then becomes a delete that needs confirmation.
        MainActivity main = logIn();
        View tab = ordersTab(main);
        waitUntil(() -> rows(tab) == 10);
        assertEquals("取消订单", rowText(tab, 0, R.id.tv_cancel_order));
        // Row 4 offers no cancel button.
        assertEquals(View.GONE, row(tab, 4).findViewById(R.id.tv_cancel_order).getVisibility());

        row(tab, 0).findViewById(R.id.tv_cancel_order).performClick();
        Intent request = nextScreen();
        assertEquals(CancelReasonActivity.class.getName(), request.getComponent().getClassName());
        CancelReasonActivity reason = open(CancelReasonActivity.class, request);
        // a driver took the order meanwhile: the refused cancel leaves its row as it was
        order("o1").put("status", 400);
        click(reason, R.id.rb_reason1);
        titleRight(reason.findViewById(R.id.title_bar)).performClick();
        // Robolectric does not carry results between activities, so the reason screen's result
        // intent is handed to the main screen under the original request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        waitForToast("网络异常");
        assertEquals("待接单", rowText(tab, 0, R.id.list_tag));
        // Restoring status 100 makes the second cancel succeed. Reason 6 takes free text, and the
        // server keeps that text as the order's reason with status 1100.
        order("o1").put("status", 100);
        row(tab, 0).findViewById(R.id.tv_cancel_order).performClick();
        request = nextScreen();
        reason = open(CancelReasonActivity.class, request);
        click(reason, R.id.rb_reason6);
        type(reason, R.id.et_other_reason, "改用自己的车");
        titleRight(reason.findViewById(R.id.title_bar)).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        waitUntil(() -> "已取消".equals(rowText(tab, 0, R.id.list_tag)));
        assertEquals(1100, order("o1").getIntValue("status"));
        assertEquals("改用自己的车", order("o1").getString("reason"));

        // The same button on the now-cancelled row asks for confirmation. The positive button
        // deletes o1, so DD20260002 moves up to row 0.
        row(tab, 0).findViewById(R.id.tv_cancel_order).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "DD20260002".equals(rowText(tab, 0, R.id.list_order_id)));
        assertNull(order("o1"));
    }

    @Test
    public void sendAgainOpensTheCreateScreenWithTheOrder() {
        // Re-sending hands Delivery2Activity the whole order as a DeliveryEntity parcel under the
        // key "DeliveryEntity".
        View tab = ordersTab(logIn());
        waitUntil(() -> rows(tab) == 10);
        row(tab, 0).findViewById(R.id.tv_re_delivery).performClick();
        Intent intent = nextScreen();
        assertEquals(Delivery2Activity.class.getName(), intent.getComponent().getClassName());
        DeliveryEntity entity = intent.getParcelableExtra("DeliveryEntity");
        assertEquals("上海市徐汇区漕河泾开发区", entity.getHandling().get(0).getStartPoint());
        assertEquals("钢材", entity.getHandling().get(0).getGoods().get(0).getGoodsName());
        // its two legs stay two, each with its own goods
        assertEquals(2, entity.getHandling().size());
        assertEquals(1, entity.getHandling().get(0).getGoods().size());
        assertEquals("上海市浦东新区外高桥保税区", entity.getHandling().get(1).getStartPoint());
        assertEquals("建材", entity.getHandling().get(1).getGoods().get(0).getGoodsName());
    }

    @Test
    public void filtersAreCheckedThenApplied() {
        MainActivity main = logIn();
        View tab = ordersTab(main);
        waitUntil(() -> rows(tab) == 10);
        ((TextView) tab.findViewById(R.id.weight_min)).setText("900");
        ((TextView) tab.findViewById(R.id.weight_max)).setText("500");
        // A minimum of 900 above a maximum of 500 is refused locally with a toast, before any
        // request is made.
        tab.findViewById(R.id.btn_weight_confirm).performClick();
        assertEquals("最小金额不能比最大金额大。", toast());
        // No loading popup shows, so the list is still usable; a tap on the first data row must
        // still open its details.
        assertFalse(loadingShown());
        ListView list = list(tab);
        // The position is offset by the header count, so it names the first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(PersonalOrderDetailsActivity.class.getName(), nextScreen().getComponent().getClassName());

        ((TextView) tab.findViewById(R.id.weight_min)).setText("600");
        ((TextView) tab.findViewById(R.id.weight_max)).setText("900");
        // DatePickerDialog months are zero-based, so 11 is December. A From of 5 Dec after a To of
        // 1 Dec is refused.
        pickDate(tab, R.id.tvScreeningFrom, 2026, 11, 5);
        pickDate(tab, R.id.tvScreeningTo, 2026, 11, 1);
        tab.findViewById(R.id.btn_weight_confirm).performClick();
        assertEquals("开始时间不能比结束时间晚。", toast());

        pickDate(tab, R.id.tvScreeningFrom, 2026, 10, 1);
        pickDate(tab, R.id.tvScreeningTo, 2026, 11, 5);
        tab.findViewById(R.id.btn_weight_confirm).performClick();
        // An amount of 600 to 900 with a date range of 1 Nov to 5 Dec 2026 leaves three orders,
        // DD20260009 first and DD20260012 last.
        waitUntil(() -> rows(tab) == 3);
        assertEquals("DD20260009", rowText(tab, 0, R.id.list_order_id));
        assertEquals("DD20260012", rowText(tab, 2, R.id.list_order_id));

        // equal amounts and a one-day range are a valid filter
        ((TextView) tab.findViewById(R.id.weight_max)).setText("600");
        // Month 10 is November, so both ends are 18 Nov. With a minimum and maximum of 600 only
        // DD20260012 remains.
        pickDate(tab, R.id.tvScreeningFrom, 2026, 10, 18);
        pickDate(tab, R.id.tvScreeningTo, 2026, 10, 18);
        tab.findViewById(R.id.btn_weight_confirm).performClick();
        waitUntil(() -> rows(tab) == 1);
        assertEquals("DD20260012", rowText(tab, 0, R.id.list_order_id));

        // Reset reloads the unfiltered first page and empties the date field.
        tab.findViewById(R.id.btn_weight_reset).performClick();
        waitUntil(() -> rows(tab) == 10);
        assertEquals("", text(main, R.id.tvScreeningFrom));
    }

    @Test
    public void oldOrdersListAndDetails() {
        View tab = ordersTab(logIn());
        titleRight(tab.findViewById(R.id.title_bar)).performClick();
        OldOrderListAcitivity old = next(OldOrderListAcitivity.class);
        ListView list = ((PullToRefreshListView) old.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Counts data rows the same way rows() does, but on the old-order screen's own list.
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        OldOrderDetailsActivity details = next(OldOrderDetailsActivity.class);
        waitUntil(() -> "DD2025F001".equals(text(details, R.id.order_no)));
        assertEquals("订单已完成!", text(details, R.id.car_tag_text));
        assertEquals("900.00元", text(details, R.id.price));
        assertEquals("上海市浦东新区", text(details, R.id.city_from));
        // The plate text is expected to keep a trailing space.
        assertEquals("沪A20250 ", text(details, R.id.tvCarIds));
        click(details, R.id.tv_view_receipt);
        ReceiptInfoActivity receipt = next(ReceiptInfoActivity.class);
        assertTrue(((LinearLayout) receipt.findViewById(R.id.ll_receipt)).getChildAt(0) instanceof ImageView);
        assertEquals(View.GONE, receipt.findViewById(R.id.tv_empty).getVisibility());

        // a pull-down reload rebinds the rows on screen to the second order's new status: grey tag, then tip dot, go
        api.find("orders", "_id", "f2").put("status", 600);
        // A negative distance moves the finger downward (see drag), which is a pull-down refresh.
        drag(old.findViewById(R.id.pull_refresh_list), -400);
        waitUntil(() -> "已送达".equals(((TextView) list.getChildAt(2).findViewById(R.id.list_tag)).getText().toString()));
        // At status 600 the tag reads in main_color. At 700 the tip dot below is hidden.
        assertEquals(old.getResources().getColor(R.color.main_color),
                ((TextView) list.getChildAt(2).findViewById(R.id.list_tag)).getCurrentTextColor());
        api.find("orders", "_id", "f2").put("status", 700);
        drag(old.findViewById(R.id.pull_refresh_list), -400);
        waitUntil(() -> "已完成".equals(((TextView) list.getChildAt(2).findViewById(R.id.list_tag)).getText().toString()));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.ivTip).getVisibility());
    }

    @Test
    public void confirmADriversBidAfterAgreeingTheContract() {
        // Opens o2 through the second data row (header count + 1), then confirms the driver's bid.
        View tab = ordersTab(logIn());
        waitUntil(() -> rows(tab) == 10);
        ListView list = list(tab);
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        PersonalOrderDetailsActivity details = next(PersonalOrderDetailsActivity.class);
        waitUntil(() -> "DD20260002".equals(text(details, R.id.order_no)));
        assertEquals("请确认司机报价", text(details, R.id.car_tag_text));
        assertEquals("1350.00元", text(details, R.id.price));
        assertEquals("112.50元/吨", text(details, R.id.tvUnitPrice));
        assertEquals(View.VISIBLE, details.findViewById(R.id.linearLayout_status_200).getVisibility());

        click(details, R.id.button_confirm);
        // The contract popup is read from the static UITools.parentpopupWindow. Its WebView URL
        // carries orderNo and the logged-in shipperId u1.
        View contract = UITools.parentpopupWindow.getContentView();
        assertEquals(NetworkConfig.ORDER_SHIPPER_SHIPPER_CONTRACT + "?orderNo=DD20260002&shipperId=u1",
                shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl());
        // Agreeing submits the bid and closes the details screen. The server then shows status
        // 300, the chosen driver and a positive isContract value.
        contract.findViewById(R.id.textAgree).performClick();
        waitForToast("已提交!");
        assertTrue(details.isFinishing());
        JSONObject order = order("o2");
        assertEquals(300, order.getIntValue("status"));
        assertEquals("马师傅", order.getJSONObject("driver").getString("driverName"));
        assertTrue(order.getLongValue("isContract") > 0);
    }

    @Test
    public void refuseTheBidsWithAReason() {
        logIn();
        PersonalOrderDetailsActivity details = details("o3");
        // Refusing opens RefusalActivity. An empty reason is refused with a toast and the screen
        // stays open.
        click(details, R.id.button_refuse);
        Intent request = nextScreen();
        RefusalActivity refusal = open(RefusalActivity.class, request);
        titleRight(refusal.findViewById(R.id.title_bar)).performClick();
        assertEquals("请填写拒绝原因", toast());
        assertFalse(refusal.isFinishing());
        type(refusal, R.id.et_refusal, "报价太高");
        titleRight(refusal.findViewById(R.id.title_bar)).performClick();
        // The refusal result goes back to details under the original request. That sends the
        // refusal, which leaves o3 at status 800 with the typed reason.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(refusal).getResultIntent());
        waitForToast("已提交!");
        assertEquals(800, order("o3").getIntValue("status"));
        assertEquals("报价太高", order("o3").getString("reason"));
    }

    @Test
    public void confirmDeliveryThenViewTheReceipt() {
        logIn();
        PersonalOrderDetailsActivity details = details("o5");
        // o5 is at the delivered stage, so the complete-order button shows.
        assertEquals("货物已送达", text(details, R.id.car_tag_text));
        click(details, R.id.btnOrderComplete);
        // In this dialog the negative button is the one that submits completion. After it
        // succeeds, the status is 700 and the button is hidden.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("提交成功");
        waitUntil(() -> "订单已完成!".equals(text(details, R.id.car_tag_text)));
        assertEquals(700, order("o5").getIntValue("status"));
        assertEquals(View.GONE, details.findViewById(R.id.btnOrderComplete).getVisibility());

        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_view_receipt).getVisibility());
        click(details, R.id.tv_view_receipt);
        ReceiptInfoActivity receipt = next(ReceiptInfoActivity.class);
        LinearLayout photos = receipt.findViewById(R.id.ll_receipt);
        // The receipt screen fills in asynchronously: first a plate-number text view, then one
        // image per photo.
        waitUntil(() -> photos.getChildCount() == 2);
        assertEquals("车牌号：苏A54321", ((TextView) photos.getChildAt(0)).getText().toString());
        assertTrue(photos.getChildAt(1) instanceof ImageView);
        assertEquals(View.GONE, receipt.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void driverLocationOnlyWhileTheTruckIsOnTheWay() {
        logIn();
        // The map icon is hidden for o1, which is still awaiting a driver. For o4, which is on the
        // way, it opens the map screen directly without a loading popup.
        assertEquals(View.GONE, details("o1").findViewById(R.id.iv_open_map).getVisibility());
        PersonalOrderDetailsActivity details = details("o4");
        click(details, R.id.iv_open_map);
        assertFalse(loadingShown());
        DriverLocationMoveActivity map = next(DriverLocationMoveActivity.class);
        assertEquals(NetworkConfig.TRUCK_MAP + "?orderNo=DD20260004",
                shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void payWithWeChatOrAlipayEndsUnpaid() {
        // Both routes are wrapped before logging in, so every pay request from this test is
        // recorded.
        logPayCalls("/order-shipper/wx-pay");
        logPayCalls("/order-shipper/ali-pay");
        logIn();
        PersonalOrderDetailsActivity details = details("o13");
        click(details, R.id.tv_freight_pay);
        // WeChat pay is sent with no type value. The help-paid path through Alipay is sent with
        // type "daifu".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_wechat).performClick();
        waitUntil(() -> payCalls.contains("/order-shipper/wx-pay DD20260013 "));
        click(details, R.id.tv_help_paid);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_alipay).performClick();
        waitUntil(() -> payCalls.contains("/order-shipper/ali-pay DD20260013 daifu"));
        // Advances the main looper's clock by two seconds. By then the pay dialog must be closed,
        // and the order must still have no payer info and a payment status of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(order("o13").get("shipperPayInfo"));
        assertEquals(0, order("o13").getIntValue("receiptAndPaymentStatus"));
    }

    @Test
    public void weChatPayAnswerClosesItsScreenAndOnlyAPaymentIsAnnounced() {
        // Registration is undone in finally so that a failed assert does not leave this instance
        // on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // A user-cancel answer closes the pay screen without posting an event. ERR_OK closes
            // it and posts exactly one.
            WXPayEntryActivity cancelled = open(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
            assertTrue(cancelled.isFinishing());
            assertEquals(0, payEvents);
            WXPayEntryActivity paid = open(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK));
            assertTrue(paid.isFinishing());
            assertEquals(1, payEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onPaid(NotificationWXPayBean event) {
        // @Subscribe without a thread mode uses EventBus's default posting mode, so the count
        // rises on the posting thread before post returns.
        payEvents++;
    }

    /** The intent WeChat sends back to the app's pay screen, built with the WeChat SDK's own message channel. */
    private static Intent weChatAnswer(int errCode) {
        // errCode is the only field the two calls vary. The response is written into the bundle by
        // the SDK's own toBundle, so its keys match what the pay screen reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Target package and class make the SDK address its intent to WXPayEntryActivity in this
        // app.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts an activity, which Robolectric records instead of launching; nextIntent
        // returns that recorded intent.
        return nextIntent();
    }

    /** The next screen the app started (other intents, such as permission requests, are passed over). */
    private static Intent nextScreen() {
        // Intents with no component are skipped until one names a screen.
        Intent intent = nextIntent();
        while (intent.getComponent() == null) {
            intent = nextIntent();
        }
        return intent;
    }

    private void logPayCalls(String path) {
        // The current handler is captured before rerouting. The wrapper records the call and then
        // answers exactly as before. Wrapping a path twice would record each call twice.
        ApiServer.Handler handler = api.handler(path);
        api.route(path, req -> {
            payCalls.add(path + " " + req.param("orderNo") + " " + req.param("type"));
            return handler.handle(req);
        });
    }

    /** Whether the app's full-screen loading popup is up. */
    private static boolean loadingShown() {
        // Only the most recent popup is checked. False when no popup exists or it has been
        // dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    private JSONObject order(String id) {
        return api.find("orders", "_id", id);
    }

    private static PersonalOrderDetailsActivity details(String id) {
        // Opens the details screen with the order's "_id" extra. It waits until the order number
        // is non-empty, which means the order has loaded.
        PersonalOrderDetailsActivity details = open(PersonalOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalOrderDetailsActivity.class).putExtra("_id", id));
        waitUntil(() -> !text(details, R.id.order_no).isEmpty());
        return details;
    }

    private static View ordersTab(MainActivity main) {
        click(main, R.id.rdoBtnOrder);
        // A one-element array carries the found fragment out of the lambda, which can only capture
        // effectively final locals.
        Fragment[] tab = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The fragment is accepted only once its view exists, since callers look up views
                // in it right away.
                if (f instanceof OrderFragment && f.getView() != null) {
                    tab[0] = f;
                }
            }
            return tab[0] != null;
        });
        return tab[0].getView();
    }

    private static BGABadgeRadioButton menu(View tab, int index) {
        // The container's first child is the scroll content. Its first child holds the badge radio
        // buttons in menu order.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.hsm_container)).getChildAt(0);
        return (BGABadgeRadioButton) ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }

    private static View titleRight(View titleBar) {
        // The title bar's third child is its right-hand button.
        return ((ViewGroup) titleBar).getChildAt(2);
    }

    private static void pickDate(View tab, int field, int year, int month, int day) {
        tab.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based; for example, (2026, 10, 18) is 18 Nov 2026.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs the picker's callback, so the field shows the date before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the list up to its last row, then drags on past it, as a person loads the next page. */
    private static void pullUp(View tab) {
        PullToRefreshListView pull = tab.findViewById(R.id.pull_refresh_list);
        // A 5000-pixel upward drag scrolls to the last row. The 400-pixel drag then pulls past it
        // to trigger loading.
        drag(pull, 5000);
        drag(pull, 400);
        // the list scrolls its footer in (on the real clock) before it asks for the next page
        for (int i = 0; i < 50 && pull.isRefreshing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(20);
        }
    }

    private static void drag(View view, int distance) {
        // Both event times are based on the current uptime so the view sees a fresh gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts 5 px above the bottom edge, so a long upward drag stays inside the view at first.
        float y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 10 ms apart, each shift y by distance/20. For 400 that is 20 px a step,
        // ending 400 px higher at t+210.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * distance / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static int rows(View root) {
        ListView list = list(root);
        // The adapter count includes headers and footers, which are subtracted to leave data rows
        // only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row as the list shows it. */
    private static View row(View root, int row) {
        ListView list = list(root);
        // Builds a fresh view from the adapter with no convertView, so rows off screen can be read
        // too. Clicks go to this new view, not to one attached to the list.
        return list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
    }

    private static String rowText(View root, int row, int id) {
        return ((TextView) row(root, row).findViewById(id)).getText().toString();
    }
}
