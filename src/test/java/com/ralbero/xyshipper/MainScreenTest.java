/*
 * Tests the main screen after log-in: its four tabs, the order badge fed by the statistics
 * service, the home tab's carousel, the customer-service call and the certification gate for
 * delivery. It also tests the update dialog and its three-day limit, and push messages that are
 * stored, listed in the message centre and routed to the order service. Robolectric does not run
 * started services by itself, so startNextService finds the app's queued start and runs it with
 * the intent the app sent. Expected values come from api's stored orders, accounts and version
 * entry. Tests edit these between steps so that the app's next poll or check sees the change.
 */
package com.ralbero.xyshipper;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.igexin.sdk.PushManager;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.billing_record.BillingFragment;
import com.ralbero.xyshipper.act_fra.common.BindPhoneNumberActivity;
import com.ralbero.xyshipper.act_fra.common.WebActivity;
import com.ralbero.xyshipper.act_fra.delivery.FirstCreateHandlingActivity;
import com.ralbero.xyshipper.act_fra.delivery.InquiryActivity;
import com.ralbero.xyshipper.act_fra.delivery.InquiryDeliveryFragment;
import com.ralbero.xyshipper.act_fra.delivery.MessageCenterActivity;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.act_fra.order.OrderFragment;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.act_fra.personal.PersonalFragment;
import com.ralbero.xyshipper.act_fra.register.QualificationUploadPersonalActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.NetworkConfig;
import com.ralbero.xyshipper.entity.event.DeliverySuccess;
import com.ralbero.xyshipper.model.db.bean.MessageBean;
import com.ralbero.xyshipper.model.db.greendao.MessageBeanDao;
import com.ralbero.xyshipper.service.MyGTIntentService;
import com.ralbero.xyshipper.service.OrderService;
import com.ralbero.xyshipper.service.StatisticsService;
import com.ralbero.xyshipper.ui.MySweetAlertDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen, delivery home tab, push. */
public class MainScreenTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the next start of this service the app asked for, with the intent it sent, as Android would. */
    private static <T extends android.app.Service> ServiceController<T> startNextService(Class<T> service) {
        // Drains the app's queue of started services and throws away starts meant for other
        // services, so one call uses up every start up to and including the match. The test fails
        // if no match is queued.
        Intent intent = shadowOf(app()).getNextStartedService();
        while (intent != null && !service.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedService();
        }
        assertNotNull(service.getSimpleName() + " started", intent);
        return Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** Logs in with the permissions the log-in and main screens ask for already granted. */
    private static MainActivity logInGranted() {
        // With these granted beforehand, neither screen has to ask for them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);
        return logIn();
    }

    private static InquiryDeliveryFragment homeTab(MainActivity main) {
        // Looks the home tab up by type among the attached fragments rather than by pager
        // position, and fails the test if it is absent.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InquiryDeliveryFragment) {
                return (InquiryDeliveryFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void mainScreenTabsBadgeAndUpdateDialog() {
        MainActivity main = logInGranted();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Each tab's fragment is checked by type, so their order in the fragment list does not
        // matter.
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = {InquiryDeliveryFragment.class, OrderFragment.class, BillingFragment.class, PersonalFragment.class};
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Class<?> tab : tabs) {
            assertTrue(tab.getSimpleName(), fragments.stream().anyMatch(tab::isInstance));
        }
        // Tab and pager stay in step both ways: clicking the radio button moves the page, and
        // moving the page checks the radio button.
        click(main, R.id.rdoBtnBillingRecord);
        assertEquals(MainActivity.TAB_BILLING_RECORD, pager.getCurrentItem());
        pager.setCurrentItem(MainActivity.TAB_PERSONAL);
        assertTrue(((RadioButton) main.findViewById(R.id.rdoBtnPersonal)).isChecked());

        // the statistics service polls the order counts and the order tab shows their sum
        ServiceController<StatisticsService> statistics = startNextService(StatisticsService.class);
        BGABadgeRadioButton order = main.findViewById(R.id.rdoBtnOrder);
        // The badge shows the sum of u1's orders with status 100 to 200 and 300 to 600, both ends
        // included.
        int total = countOrders(100, 200) + countOrders(300, 600);
        waitUntil(order::isShowBadge);
        assertEquals(String.valueOf(total), order.getBadgeViewHelper().getBadgeText());
        // opening the order tab clears the badge and asks for fresh counts
        api.find("orders", "_id", "o1").put("status", 700);
        order.performClick();
        assertFalse(order.isShowBadge());
        waitUntil(() -> order.isShowBadge() && String.valueOf(total - 1).equals(order.getBadgeViewHelper().getBadgeText()));
        // Destroying the service stops its polling before the rest of the test runs.
        statistics.destroy();

        // the version check finds 41 > 40 and shows the update dialog; update opens the download page
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MySweetAlertDialog);
        MySweetAlertDialog dialog = (MySweetAlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the version name and notes from api's version entry; cancel is visible
        // because this update is not forced.
        assertEquals("发现新版本2.3.8：优化下单流程", ((TextView) dialog.findViewById(R.id.tv_sweet_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_sweet_cancel).getVisibility());
        dialog.findViewById(R.id.btn_sweet_confirm).performClick();
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://server.example/shipper/download/xyshipper-2.3.8.apk", download.getDataString());
    }

    private static int dotDrawable(LinearLayout dots, int index) {
        // Selected and normal dots are told apart by the resource each drawable was created from.
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private int countOrders(int from, int to) {
        // Counts u1's orders in api whose status lies in [from, to], inclusive. For example, a
        // status of 200 counts for (100, 200). fastjson's getIntValue gives 0 for a missing
        // status, so such an order never counts when from is at least 100.
        int count = 0;
        for (Object item : api.list("orders")) {
            com.alibaba.fastjson.JSONObject order = (com.alibaba.fastjson.JSONObject) item;
            int status = order.getIntValue("status");
            if ("u1".equals(order.getString("shipperId")) && status >= from && status <= to) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void deliveryHomeTab() {
        MainActivity main = logInGranted();
        // the version check's dialog comes first, so that the dialogs below are the latest
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MySweetAlertDialog);
        InquiryDeliveryFragment home = homeTab(main);
        ViewPager carousel = home.getView().findViewById(R.id.view_pager);
        LinearLayout dots = home.getView().findViewById(R.id.ll);
        // Waits for one dot per carousel page, then idles the looper so the first page's selection
        // is drawn.
        waitUntil(() -> carousel.getAdapter() != null && dots.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // the first activity shows first, its dot lit; a tap opens its page
        assertEquals(R.drawable.indicator_dot_selected, dotDrawable(dots, 0));
        // The ViewPager's children need not follow item order, so the page shown is the one whose
        // left edge equals the scroll offset.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View page = carousel.getChildAt(i);
            if (page.getLeft() == carousel.getScrollX()) {
                page.performClick();
            }
        }
        WebActivity web = next(WebActivity.class);
        assertEquals("活动", web.getIntent().getStringExtra("title"));
        assertEquals(NetworkConfig.WEB_SERVER + "/activity/first-order",
                shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadedUrl());
        // Moving one page ahead moves the lit dot from the first to the second.
        carousel.setCurrentItem(carousel.getCurrentItem() + 1);
        assertEquals(R.drawable.indicator_dot_normal, dotDrawable(dots, 0));
        assertEquals(R.drawable.indicator_dot_selected, dotDrawable(dots, 1));

        // customer service: its name from account/reference, the call goes to its phone
        click(main, R.id.ll_customer_service);
        // The dialog's title names the account's own customer service, and its positive button
        // dials with ACTION_CALL.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的专属客服：李经理", ((TextView) call.findViewById(R.id.alertTitle)).getText().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // auth status 1 is checked again with the server; once certified, delivery opens
        click(main, R.id.tv_delivery);
        waitForToast("认证中，请等待认证成功");
        // Only api's account changes, not the local one, so the second tap opening delivery shows
        // the status is fetched again on each tap.
        api.find("accounts", "_id", "u1").put("authStatus", 2);
        click(main, R.id.tv_delivery);
        next(FirstCreateHandlingActivity.class);

        // an order sent from the screens above (main screen stopped) brings the orders tab and the share dialog
        Instrumentation lifecycle = InstrumentationRegistry.getInstrumentation();
        // The event is posted while the main screen is stopped; the tab switch and the share
        // dialog are checked only after it resumes.
        lifecycle.callActivityOnPause(main);
        lifecycle.callActivityOnStop(main);
        EventBus.getDefault().post(new DeliverySuccess());
        lifecycle.callActivityOnRestart(main);
        lifecycle.callActivityOnStart(main);
        lifecycle.callActivityOnResume(main);
        assertEquals(MainActivity.TAB_ORDER, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        Dialog share = ShadowDialog.getLatestDialog();
        // WeChat is not installed in the test environment, so sharing falls back to a toast;
        // idling lets the posted work run before the checks.
        share.findViewById(R.id.iv_wechat_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您没有安装微信，请安装后分享", toast());
        share.findViewById(R.id.iv_cancel_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
    }

    @Test
    public void pushMessageIsKeptAndShownInTheMessageCentre() {
        MainActivity main = logInGranted();
        View unread = main.findViewById(R.id.iv_message_is_read);
        assertEquals(View.INVISIBLE, unread.getVisibility());

        String payload = "{\"title\":\"司机报价\",\"content\":\"您的订单有新的报价\",\"_id\":\"o1\"}";
        // The push carries the order id o1, and delivering it queues a start of the push service,
        // which is run next.
        assertTrue(PushManager.getInstance().deliverMessage(app(), payload.getBytes(StandardCharsets.UTF_8)));
        startNextService(MyGTIntentService.class);
        // The service stores the message for the logged-in user and lights the unread marker on
        // the main screen.
        assertEquals(View.VISIBLE, unread.getVisibility());
        List<MessageBean> kept = HuApplication.sharedInstance().getDaoSession().getMessageBeanDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("u1", kept.get(0).getUserId());

        // the bid reaches the order service, whose broadcast the main screen shows
        startNextService(OrderService.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last AlertDialog among all shown dialogs, since the update dialog may have
        // been shown as well.
        AlertDialog bid = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(AlertDialog.class::isInstance).reduce((a, b) -> b).get();
        bid.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent details = nextIntent();
        assertEquals(PersonalOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("o1", details.getStringExtra("_id"));

        click(main, R.id.fl_message);
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        ListView list = centre.findViewById(R.id.lv_message);
        assertEquals(1, list.getChildCount());
        assertEquals("司机报价", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        // Opening the message centre lists the message and marks it read in the database.
        assertTrue(HuApplication.sharedInstance().getDaoSession().getMessageBeanDao().loadAll().get(0).getRead());
    }

    @Test
    public void updateDialogOnceInThreeDaysUnlessForced() {
        MainActivity main = logInGranted();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MySweetAlertDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        // Cancelling closes the update dialog but leaves the main screen running.
        first.findViewById(R.id.btn_sweet_cancel).performClick();
        assertFalse(first.isShowing());
        assertFalse(main.isFinishing());

        // the next check within three days only marks "about" in the personal tab
        MainActivity again = open(MainActivity.class, null);
        TextView about = again.findViewById(R.id.my_about_us_txt);
        // A check within three days shows no dialog and only adds the right-hand drawable to the
        // "about" entry; the latest dialog is still the first one.
        waitUntil(() -> about.getCompoundDrawables()[2] != null);
        assertEquals(first, ShadowDialog.getLatestDialog());

        // a forced update (installed version below the minimum) shows anyway, with no cancel; closing it leaves
        api.store.getJSONObject("version").put("minVersionCode", 41);
        MainActivity forced = open(MainActivity.class, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != first);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_sweet_cancel).getVisibility());
        // With no cancel offered, dismissing the forced dialog ends the main screen.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isFinishing());
    }

    @Test
    public void deliveryAndInquiryNeedAPhoneAndCertification() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);
        // Logs in as a second account that is not yet certified.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone_num, "13800000002");
        type(login, R.id.login_password, "secret456");
        click(login, R.id.button_login);
        MainActivity main = next(MainActivity.class);

        // not certified: off to the qualification upload, as a later step (not registering)
        click(main, R.id.tv_delivery);
        assertEquals("未实名认证，前去认证", toast());
        Intent upload = nextIntent();
        assertEquals(QualificationUploadPersonalActivity.class.getName(), upload.getComponent().getClassName());
        // is_register defaults to true here, so the check fails unless the app puts false in the
        // intent.
        assertFalse(upload.getBooleanExtra("is_register", true));
        // Inquiry is not held back by certification.
        click(main, R.id.tv_inquiry);
        assertEquals(InquiryActivity.class.getName(), nextIntent().getComponent().getClassName());

        // an account with no phone (third-party log-in) must bind one first, whatever its status
        HAccountManager.sharedInstance().setUser("");
        // The status is set too, so the test shows the missing-phone check comes before the
        // certification check.
        HAccountManager.sharedInstance().setAuthStatus(3);
        click(main, R.id.tv_delivery);
        assertEquals("请先绑定手机号。", toast());
        assertEquals(BindPhoneNumberActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(main, R.id.tv_inquiry);
        assertEquals(BindPhoneNumberActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void pushKeepsTheUsersMessagesAndOnlyBidsReachTheOrderService() {
        MessageBeanDao dao = HuApplication.sharedInstance().getDaoSession().getMessageBeanDao();
        // A message for u2 is inserted first, so it gets the table's first id; it must not light
        // u1's unread marker.
        dao.insert(new MessageBean(null, "u2", "他人消息", "另一个账号的消息", 1L, false));
        MainActivity main = logInGranted();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_message_is_read).getVisibility());

        // A payload that is not JSON stores nothing. A notice without _id is stored but starts no
        // order service, so the table ends with two rows and the service queue is empty.
        PushManager.getInstance().deliverMessage(app(), "not json".getBytes(StandardCharsets.UTF_8));
        startNextService(MyGTIntentService.class);
        String notice = "{\"title\":\"系统通知\",\"content\":\"春节期间正常发货\"}";
        PushManager.getInstance().deliverMessage(app(), notice.getBytes(StandardCharsets.UTF_8));
        startNextService(MyGTIntentService.class);
        assertEquals(2, dao.loadAll().size());
        assertNull(shadowOf(app()).getNextStartedService());

        click(main, R.id.fl_message);
        ListView list = next(MessageCenterActivity.class).findViewById(R.id.lv_message);
        // The centre lists only u1's notice. The other account's message, loaded by its id 1,
        // stays unread because it was never shown.
        assertEquals(1, list.getChildCount());
        assertEquals("系统通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        assertFalse(dao.load(1L).getRead());
    }
}
