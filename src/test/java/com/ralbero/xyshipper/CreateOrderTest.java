/*
 * Robolectric tests for building a shipping order step by step, editing its legs and managing
 * common addresses against the fake server in `api`. Each sub-screen is opened by a click, fetched
 * with `next`, filled in, closed through its title-bar button, and its result is handed to the
 * caller with `back`. That explicit step is needed because Robolectric does not deliver activity
 * results by itself. The tests check both what the screens show and what the submitted order or
 * address looks like in the store.
 */
package com.ralbero.xyshipper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.common.SelectCityActivity;
import com.ralbero.xyshipper.act_fra.delivery.AddGoodsDetail2Activity;
import com.ralbero.xyshipper.act_fra.delivery.AskActivity;
import com.ralbero.xyshipper.act_fra.delivery.CreateHandlingActivity;
import com.ralbero.xyshipper.act_fra.delivery.Delivery2Activity;
import com.ralbero.xyshipper.act_fra.delivery.FeeInfoActivity;
import com.ralbero.xyshipper.act_fra.delivery.FirstCreateHandlingActivity;
import com.ralbero.xyshipper.act_fra.delivery.GetTimeActivity;
import com.ralbero.xyshipper.act_fra.delivery.InputBaiduAddressActivity;
import com.ralbero.xyshipper.act_fra.delivery.SelectCategory2Activity;
import com.ralbero.xyshipper.act_fra.delivery.SelectLablesActivity;
import com.ralbero.xyshipper.act_fra.delivery.StartContactNameActivity;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.act_fra.personal.AddressManagementActivity;
import com.ralbero.xyshipper.entity.CreateHandling;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.model.db.bean.HistoryAddressEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a shipping order, common addresses. */
public class CreateOrderTest extends AppTest {

    @Test
    public void createAnOrderFromTheHomeTab() {
        // Sets the seeded account's `authStatus` before `logIn`, so the session starts with that
        // value.
        api.find("accounts", "_id", "u1").put("authStatus", 2);
        MainActivity main = logIn();
        click(main, R.id.tv_delivery);
        FirstCreateHandlingActivity first = next(FirstCreateHandlingActivity.class);
        // Submitting the empty form is refused, and the toast names the first missing field, the
        // start point.
        click(first, R.id.btn_create_handling);
        assertEquals("请补全发货信息，发货点没有填写", toast());

        click(first, R.id.tvFrom);
        pickPlace(first, next(InputBaiduAddressActivity.class), "虹桥");
        assertEquals("上海市闵行区上海虹桥站", text(first, R.id.tvFrom));

        click(first, R.id.tvTo);
        InputBaiduAddressActivity to = next(InputBaiduAddressActivity.class);
        ListView history = to.findViewById(R.id.listSearchResult);
        assertEquals(2, history.getCount()); // the start place and the clear-history footer
        assertEquals("上海虹桥站", ((HistoryAddressEntity) history.getItemAtPosition(0)).getAddress());
        click(to, R.id.location);
        SelectCityActivity city = next(SelectCityActivity.class);
        itemClick(city.findViewById(R.id.list_city), "北京市");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // later location fixes keep the chosen city
        assertEquals("北京市", text(to, R.id.location));
        pickPlace(first, to, "西站");
        assertEquals("北京市丰台区北京西站", text(first, R.id.tvTo));

        contact(first, R.id.tvFromPhone, "王五", "13900000011");
        contact(first, R.id.tvToPhone, "赵六", "13900000012");
        time(first, R.id.tvFromTime);
        time(first, R.id.tvToTime);

        click(first, R.id.tvGoods);
        AddGoodsDetail2Activity goods = next(AddGoodsDetail2Activity.class);
        // `getChildAt(0)` is the first goods row as laid out; later steps fetch rows again after
        // the list rebinds.
        View row = ((ListView) goods.findViewById(R.id.lv_goods_detail)).getChildAt(0);
        row.findViewById(R.id.llCategoryAndWeight).performClick();
        SelectCategory2Activity category = next(SelectCategory2Activity.class);
        waitUntil(() -> ((ListView) category.findViewById(R.id.goods)).getCount() > 0);
        itemClick(category.findViewById(R.id.goods), 0);
        // Hands the chosen category back so the goods row can show its name.
        back(goods, category);
        String goodsName = text(row, R.id.tvCategoryAndWeight);
        // The row text is passed as the assertion message, so a failure shows what was displayed.
        assertFalse(goodsName, goodsName.contains("null"));
        row.findViewById(R.id.llFrom).performClick();
        answerDialog("5");
        row.findViewById(R.id.llTo).performClick();
        answerDialog("10");
        click(goods, R.id.ll_container_add_goods_detail); // a second row collapses the first to its title
        View firstRow = ((ListView) goods.findViewById(R.id.lv_goods_detail)).getChildAt(0);
        // The collapsed title joins name, weight and count with spaces, e.g. name + " 5 10" for
        // weight 5 and count 10.
        assertEquals(goodsName + " 5 10", text(firstRow, R.id.tv_goods_info));
        assertEquals(goodsName + " 5", text(firstRow, R.id.tvCategoryAndWeight));
        firstRow.findViewById(R.id.ll_shrink_or_expand).performClick(); // opened again, it stays open when the list rebinds
        // Advances the main looper clock 400 ms so that delayed work posted by the expand click
        // runs before the second row is deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((ListView) goods.findViewById(R.id.lv_goods_detail)).getChildAt(1).findViewById(R.id.iv_delete_goods_info).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rebound = ((ListView) goods.findViewById(R.id.lv_goods_detail)).getChildAt(0);
        assertEquals(View.VISIBLE, rebound.findViewById(R.id.ll_goods_detail).getVisibility());
        click(goods, R.id.btnSave);
        back(first, goods);
        // The summary shows the weight typed as 5 as 5.0 and the count of 10.
        assertEquals("货物总计5.0吨,10件,1装1卸", text(first, R.id.tvGoods));

        // With `cb_save` checked, the route is also stored as a common address, which the end of
        // the test verifies.
        click(first, R.id.cb_save);
        click(first, R.id.btn_create_handling);
        Delivery2Activity delivery = next(Delivery2Activity.class);
        // The first form finishes once `Delivery2Activity` opens, so going back does not return to
        // it.
        assertTrue(first.isFinishing());

        click(delivery, R.id.tvTransportAsk);
        AskActivity ask = next(AskActivity.class);
        type(ask, R.id.expectTruckType, "高栏");
        type(ask, R.id.expectTruckLength, "9.6");
        type(ask, R.id.goodsLongest, "13");
        type(ask, R.id.goodsWidth, "2.4");
        type(ask, R.id.notes, "轻放");
        click(ask, R.id.defaultOtherLabels);
        SelectLablesActivity labels = next(SelectLablesActivity.class);
        itemClick(labels.findViewById(R.id.listLables), 0);
        // Label positions 0 and 5 produce "当日达 盖雨布 ", with each label followed by a space.
        itemClick(labels.findViewById(R.id.listLables), 5);
        clickRight(labels);
        back(ask, labels);
        assertEquals("当日达 盖雨布 ", text(ask, R.id.defaultOtherLabels));
        clickRight(ask);
        back(delivery, ask);
        assertEquals("当日达 盖雨布 ", text(delivery, R.id.tvTransportAsk));

        click(delivery, R.id.fee_layout);
        FeeInfoActivity fee = next(FeeInfoActivity.class);
        click(fee, R.id.rb_yes_to_pay);
        click(fee, R.id.rb_no_invoice);
        clickRight(fee);
        back(delivery, fee);
        assertEquals("不开发票", text(delivery, R.id.tvBilling));
        assertEquals("到付", text(delivery, R.id.tvPayment));

        // Records the order count before submitting, so the new order is the one at that index.
        int orders = api.list("orders").size();
        click(delivery, R.id.btn_deliver_goods);
        waitForToast("发货成功");
        JSONObject order = api.list("orders").getJSONObject(orders);
        assertEquals("u1", order.getString("shipperId"));
        JSONObject leg = order.getJSONArray("handling").getJSONObject(0);
        assertEquals("上海市闵行区上海虹桥站", leg.getString("startPoint"));
        assertEquals("北京市", leg.getString("endPointProvince"));
        assertEquals("赵六", leg.getString("endContactName"));
        JSONObject item = leg.getJSONArray("goods").getJSONObject(0);
        assertEquals(goodsName, item.getString("goodsName"));
        assertEquals(api.find("goodsCategories", "name", goodsName).getString("_id"), item.getString("goodsCategoryid"));
        assertEquals("5", item.getString("goodsWeight"));
        assertEquals("10", item.getString("goodsNumber"));
        assertEquals("高栏", order.getJSONObject("transportAsk").getString("expectTruckType"));
        // The labels are stored as a JSON array string, in the order they were picked.
        assertEquals("[\"当日达\",\"盖雨布\"]", order.getJSONObject("other").getString("defaultOtherLabels"));
        // The assertions tie 到付 to `paymentMethod` "1" and 不开发票 to `isBilling` "0".
        assertEquals("1", order.getJSONObject("feeInfo").getString("paymentMethod"));
        assertEquals("0", order.getJSONObject("feeInfo").getString("isBilling"));
        assertTrue(delivery.isFinishing());
        // After a successful submit, the main pager sits on page 1, whose pull list is read next.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // the orders tab lists it first; its details show the goods' size and the note asked for
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Reads position 1 of the header-wrapped adapter, i.e. the first data row, and waits until
        // it carries the new order's number.
        waitUntil(() -> list.getCount() > 2 && order.getString("orderNo").equals(
                ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.list_order_id)).getText().toString()));
        list.performItemClick(null, 1, 0);
        PersonalOrderDetailsActivity details = next(PersonalOrderDetailsActivity.class);
        waitUntil(() -> order.getString("orderNo").equals(text(details, R.id.order_no)));
        assertEquals("13|2.4|轻放", text(details, R.id.goods_max_len) + "|" + text(details, R.id.goods_max_width)
                + "|" + text(details, R.id.note));
        // the route was kept as a common address too
        JSONObject kept = api.list("addresses").getJSONObject(api.list("addresses").size() - 1);
        assertEquals("北京市丰台区北京西站", kept.getString("endAddress"));
        assertEquals("13900000011", kept.getString("startContactPhone"));
    }

    @Test
    public void addressPickerContactAndLegChecks() {
        logIn();
        // an address can only be submitted after a search found it
        InputBaiduAddressActivity address = open(InputBaiduAddressActivity.class, null);
        clickRight(address);
        assertEquals("请输入地址后提交!", toast());
        // a place found but not picked from the drop-down is refused too
        waitUntil(() -> text(address, R.id.location).length() > 0);
        AutoCompleteTextView search = address.findViewById(R.id.etSearch);
        search.setText("虹桥");
        waitUntil(() -> search.getAdapter() != null);
        // The search has an adapter, but no drop-down row was picked, so the submit is refused and
        // the screen stays open.
        clickRight(address);
        assertEquals("没有选中有效的地址", toast());
        assertFalse(address.isFinishing());

        StartContactNameActivity contact = open(StartContactNameActivity.class, null);
        clickRight(contact);
        assertEquals("联系人不能为空", toast());
        type(contact, R.id.start_contact_name, "王五");
        type(contact, R.id.start_contact_phone, "12345");
        clickRight(contact);
        assertEquals("手机号码不合法", toast());

        // the server refuses a leg without goods
        Delivery2Activity delivery = open(Delivery2Activity.class, new Intent().putExtra("handling", leg("1800000000000", "1800003600000")));
        click(delivery, R.id.btn_deliver_goods);
        waitForToast("第1个交接单信息不完整");

        // the leg edited in CreateHandlingActivity: arrival before pick-up is refused, then it replaces row 0
        CreateHandling edited = leg("1800003600000", "1800000000000");
        GoodsSubitemInfoEntity steel = new GoodsSubitemInfoEntity();
        steel.setGoodsName("钢材");
        steel.setGoodsWeight("2");
        edited.getGoods().add(steel);
        GoodsSubitemInfoEntity cement = new GoodsSubitemInfoEntity();
        cement.setGoodsName("水泥");
        cement.setGoodsWeight("1");
        edited.getGoods().add(cement);
        edited.setEndPoint("广州市天河区天河城广场");
        CreateHandlingActivity handling = open(CreateHandlingActivity.class,
                new Intent().putExtra("handling", edited).putExtra("position", 0));
        // Opened with a `position` extra, the button reads 更新 and the result replaces that row
        // instead of adding one.
        assertEquals("更新", text(handling, R.id.btn_create_handling));
        click(handling, R.id.btn_create_handling);
        assertEquals("提货时间不能早于发货时间", toast());
        // Picking both times again replaces the inverted pair, so the next submit passes the time
        // check.
        time(handling, R.id.tvFromTime);
        time(handling, R.id.tvToTime);
        click(handling, R.id.btn_create_handling);
        assertTrue(handling.isFinishing());
        ListView legs = delivery.findViewById(R.id.handling_listview);
        // Still one leg, because row 0 was replaced with the edited end point.
        assertEquals(1, legs.getCount());
        assertEquals("广州市天河区天河城广场", text(legs.getChildAt(0), R.id.tvTo));
        // reopened from its row, a goods row deleted before 更新 stays deleted
        legs.getChildAt(0).findViewById(R.id.layout).performClick();
        CreateHandlingActivity reopened = next(CreateHandlingActivity.class);
        ((ListView) reopened.findViewById(R.id.listGoodsInfo)).getChildAt(1).findViewById(R.id.ivDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(reopened, R.id.btn_create_handling);
        click(delivery, R.id.btn_deliver_goods);
        waitForToast("发货成功");
        // Only the steel entry reaches the stored order, so the deletion survived 更新 and the
        // resubmit.
        assertEquals("[\"钢材\"]", api.list("orders").getJSONObject(api.list("orders").size() - 1).getString("goodsName"));
    }

    @Test
    public void commonAddressesListPickAndDelete() {
        MainActivity main = logIn();
        click(main, R.id.rdoBtnPersonal);
        click(main, R.id.ll_address_management);
        AddressManagementActivity list = next(AddressManagementActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.prlv)).getRefreshableView();
        // The adapter count includes the list's header and footer views, so this waits for exactly
        // two data rows.
        waitUntil(() -> rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        // The first child after the headers is the first address row.
        View first = rows.getChildAt(rows.getHeaderViewsCount());
        assertEquals("上海市浦东新区外高桥保税区", text(first, R.id.tv_common_used_address1));
        assertEquals("孙七", text(first, R.id.tv_common_used_name2));

        // Calls the long-click listener directly with position 1; confirming the dialog deletes
        // address a2 from the store.
        rows.getOnItemLongClickListener().onItemLongClick(rows, first, 1, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 1 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        assertEquals(null, api.find("addresses", "_id", "a2"));

        FirstCreateHandlingActivity order = open(FirstCreateHandlingActivity.class, null);
        click(order, R.id.fl_common_used_address);
        AddressManagementActivity pick = next(AddressManagementActivity.class);
        ListView pickRows = ((PullToRefreshListView) pick.findViewById(R.id.prlv)).getRefreshableView();
        waitUntil(() -> pickRows.getAdapter().getCount() > pickRows.getHeaderViewsCount() + pickRows.getFooterViewsCount());
        // Child and position 1 are the first address after the header; picking it fills the order
        // form's route and end contact.
        pickRows.performItemClick(pickRows.getChildAt(1), 1, 0);
        back(order, pick);
        assertEquals("上海市闵行区上海虹桥站", text(order, R.id.tvFrom));
        assertEquals("赵六/13900000002", text(order, R.id.tvToPhone));

        // an expired session is reported
        api.sessions.clear();
        open(AddressManagementActivity.class, null);
        waitForToast("登录过期，请重新登录!");
    }

    /**
     * Builds a leg with both contacts and no goods; the times are millisecond stamps passed as
     * strings, pick-up first.
     */
    private static CreateHandling leg(String pickUp, String arrival) {
        CreateHandling leg = new CreateHandling();
        leg.setStartPoint("上海市闵行区上海虹桥站");
        leg.setEndPoint("北京市丰台区北京西站");
        leg.setStartContactName("王五");
        leg.setStartContactPhone("13900000011");
        leg.setEndContactName("赵六");
        leg.setEndContactPhone("13900000012");
        leg.setExpectDeliveryTime(pickUp);
        leg.setExpectArrivalTime(arrival);
        leg.setGoods(new ArrayList<GoodsSubitemInfoEntity>());
        return leg;
    }

    /** Types into the address screen's search, picks the first place found and submits it. */
    private static void pickPlace(Activity caller, InputBaiduAddressActivity screen, String keyword) {
        // The screen fills the location field on its own; typing before that is not relied on.
        waitUntil(() -> text(screen, R.id.location).length() > 0);
        AutoCompleteTextView search = screen.findViewById(R.id.etSearch);
        search.setText(keyword);
        // Waits until the search has at least one suggestion before opening the drop-down.
        waitUntil(() -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The drop-down appears as the latest popup window, whose content view is the suggestion
        // `ListView`.
        ListView dropDown = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dropDown.performItemClick(dropDown.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Submits through the title bar, then passes the result back to the caller.
        clickRight(screen);
        back(caller, screen);
    }

    /**
     * Fills a contact screen and asserts the caller shows it as "name/phone", e.g.
     * "王五/13900000011".
     */
    private static void contact(Activity caller, int field, String name, String phone) {
        click(caller, field);
        StartContactNameActivity screen = next(StartContactNameActivity.class);
        type(screen, R.id.start_contact_name, name);
        type(screen, R.id.start_contact_phone, phone);
        clickRight(screen);
        back(caller, screen);
        assertEquals(name + "/" + phone, text(caller, field));
    }

    /**
     * Confirms the time screen's default choice without changing it.
     */
    private static void time(Activity caller, int field) {
        click(caller, field);
        GetTimeActivity screen = next(GetTimeActivity.class);
        click(screen, R.id.btn_confirm_time);
        back(caller, screen);
    }

    /**
     * The latest dialog's custom view is its `EditText`; the main looper is idled so that the
     * value reaches the row.
     */
    private static void answerDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the title bar's right-hand word (its third child). */
    private static void clickRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result back to the screen that opened it, as Android does. */
    private static void back(Activity caller, Activity screen) {
        // Requires the screen to have finished first, then delivers its result code and intent,
        // with the screen's own intent given as the request.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void itemClick(ListView list, int position) {
        // Passes the position as the id too, with no row view.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches rows by `String.valueOf` of their item, clicks the first match and idles; with no
     * match it fails with the label.
     */
    private static void itemClick(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Reads text from any view, such as a list row, not only an activity.
     */
    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
