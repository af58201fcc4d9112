/*
 * Robolectric tests that walk the billing screens against the fake server in `api`. Before each
 * test, the seeded bill months are moved onto the current and previous month, so that screens
 * querying "this month" find data. The tests start on the main activity's billing tab and go on to
 * the bill lists, their order lists, bill and payment details, the pay dialog and the old-bill
 * list with its filter. Each screen's intent is captured and reopened, and the small static
 * helpers below read rows and titles from the lists and title bars.
 */
package com.ralbero.xyshipper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.billing_record.BillingDetailsActivity;
import com.ralbero.xyshipper.act_fra.billing_record.BillingRunningDetailsActivity;
import com.ralbero.xyshipper.act_fra.billing_record.OldBillingDetailsActivity;
import com.ralbero.xyshipper.act_fra.billing_record.new_.BillAllActivity;
import com.ralbero.xyshipper.act_fra.billing_record.new_.BillRunningActivity;
import com.ralbero.xyshipper.act_fra.billing_record.new_.OldBillListAcitivity;
import com.ralbero.xyshipper.act_fra.billing_record.newbill.BillListActivity;
import com.ralbero.xyshipper.act_fra.billing_record.newbill.OrderListActivity;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.entity.BillListEntity2;
import com.ralbero.xyshipper.utils.TimeTools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Billing tab, bill details. */
public class BillingTest extends AppTest {

    /**
     * Formats the year-month `back` months before now as yyyyMM, e.g. `month(0)` is the current
     * month and `month(1)` the one before. Because `minusMonths` crosses year boundaries, in
     * January `month(1)` yields December of the previous year.
     */
    private static String month(int back) {
        return YearMonth.now().minusMonths(back).format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    /** The seed's bills are of 202612 and 202611: move them to this month and the last one. */
    @Before
    public void billsOfThisMonth() {
        // Edits each listed bill object in place and leaves every other month alone, such as the
        // old bills used by `oldBillsListAndOpenTheirDetails`. The tests expect the screens to see
        // these edits when they query by month.
        for (Object item : api.list("bills")) {
            JSONObject bill = (JSONObject) item;
            if ("202612".equals(bill.getString("orderMonth"))) {
                bill.put("orderMonth", month(0));
            } else if ("202611".equals(bill.getString("orderMonth"))) {
                bill.put("orderMonth", month(1));
            }
        }
    }

    /**
     * A `ListView` with header or footer views wraps its adapter in `HeaderViewListAdapter`.
     * Unwrapping it makes position 0 the first data row rather than a header.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static ListView pullList(android.app.Activity activity) {
        // `PullToRefreshListView` is a wrapper; the rows live in the `ListView` that
        // `getRefreshableView` returns.
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view (convertView null) from the unwrapped adapter instead of reading
        // on-screen children, so it also works for rows that are not laid out yet.
        return ((TextView) rows(list).getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String title(android.app.Activity activity, int id) {
        // Takes the title bar's second child as its title text, which relies on that layout order.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /**
     * The entry ids name an inner view; the click is sent to its parent view.
     */
    private static void clickEntry(MainActivity main, int id) {
        ((View) main.findViewById(id).getParent()).performClick();
    }

    @Test
    public void billingTabShowsTheMonthAndItsSixEntriesOpenTheBillLists() {
        MainActivity main = logIn();
        click(main, R.id.rdoBtnBillingRecord);
        // Waits for both sums so that the data has loaded before the other totals are asserted
        // without waiting.
        waitUntil(() -> "1200.00".equals(text(main, R.id.tv_count_money_finish))
                && "650.00".equals(text(main, R.id.tv_count_money_unpaid_help_paid)));
        assertEquals("1", text(main, R.id.tv_count_bill_finish));
        assertEquals("1300.00", text(main, R.id.tv_count_money_received));
        assertEquals("2150.00", text(main, R.id.tv_count_money_unpaid));
        assertEquals("共：3单，合计：2500.00元", text(main, R.id.txtPayBillInfo));
        assertEquals("共：2单，合计：500.00元", text(main, R.id.txtUnPayBillInfo));

        // `entries` and `actions` are paired by index: each entry must open `BillListActivity`
        // with the matching action and the current month.
        int[] entries = {R.id.ll_view_details_finish, R.id.ll_view_details_received, R.id.ll_view_details_unpaid,
                R.id.ll_view_details_finish_help_paid, R.id.ll_view_details_received_help_paid,
                R.id.ll_view_details_unpaid_help_paid};
        String[] actions = {"freight_completed", "freight_paid", "freight_unpaid", "help_pay_completed",
                "help_pay_paid", "help_pay_unpaid"};
        Intent unpaid = null;
        Intent paid = null;
        for (int i = 0; i < entries.length; i++) {
            clickEntry(main, entries[i]);
            Intent intent = nextIntent();
            assertEquals(BillListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(actions[i], intent.getAction());
            assertEquals(month(0), intent.getStringExtra("month"));
            // Keeps the intents of index 2 (freight_unpaid) and index 1 (freight_paid) so those
            // lists can be opened below.
            unpaid = i == 2 ? intent : unpaid;
            paid = i == 1 ? intent : paid;
        }

        // 累计未付: this month's and last month's unpaid bills; a row opens the bill's orders
        BillListActivity bills = open(BillListActivity.class, unpaid);
        assertEquals("累计未付款列表", title(bills, R.id.title_bar));
        ListView list = bills.findViewById(R.id.lv_bill);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("ZD202612001", rowText(list, 0, R.id.tv_bill_no));
        assertEquals("2单", rowText(list, 0, R.id.tv_total_singular));
        assertEquals("￥1200.0", rowText(list, 0, R.id.tv_freight));
        // The view comes from the unwrapped adapter, while position and id are passed as 0 for the
        // first bill.
        list.performItemClick(rows(list).getView(0, null, list), 0, 0);
        OrderListActivity orders = next(OrderListActivity.class);
        assertEquals("b1", orders.getIntent().getStringExtra("id"));
        assertEquals("未付款订单列表", title(orders, R.id.title_bar));
        ListView orderList = pullList(orders);
        waitUntil(() -> rows(orderList).getCount() == 2);
        // Position 1 counts the list's header at position 0, so it is the first data row, the same
        // one that `rowText(orderList, 0, ...)` reads below.
        orderList.performItemClick(null, 1, 0);
        Intent detail = nextIntent();
        assertEquals(PersonalOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o7", detail.getStringExtra("_id"));
        assertEquals("上海市|未付款", rowText(orderList, 0, R.id.tv_city_from) + "|" + rowText(orderList, 0, R.id.tv_payed_tatus));

        // 已付款: a paid bill's orders are paid, at the bill's pay time
        BillListActivity paidBills = open(BillListActivity.class, paid);
        ListView paidList = paidBills.findViewById(R.id.lv_bill);
        waitUntil(() -> paidList.getAdapter().getCount() == 2);
        assertEquals("ZD202612002", rowText(paidList, 1, R.id.tv_bill_no));
        paidList.performItemClick(rows(paidList).getView(1, null, paidList), 1, 1);
        ListView paidOrders = pullList(next(OrderListActivity.class));
        waitUntil(() -> rows(paidOrders).getCount() == 1);
        // The expected pay time goes through the same `TimeTools.stampToDate` conversion as the
        // screen, so the check does not depend on the time zone.
        assertEquals("已付款|付款时间：" + TimeTools.stampToDate("1796950800000"),
                rowText(paidOrders, 0, R.id.tv_payed_tatus) + "|" + rowText(paidOrders, 0, R.id.tv_pickup_drop));

        // pay the bill: the pay dialog offers WeChat and Alipay; the payment services end unpaid
        rows(list).getView(0, null, list).findViewById(R.id.txt_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_pay_wechat).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, api.find("bills", "billNo", "ZD202612001").getIntValue("status"));

        // both bills paid meanwhile: back on the list, it reloads empty
        api.find("bills", "billNo", "ZD202612001").put("status", 2);
        api.find("bills", "billNo", "ZD202611001").put("status", 2);
        // Pause followed by resume makes the activity run its resume path, where the list reloads;
        // `settle` then lets that reload finish before the count is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(bills);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bills);
        settle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void billDetailsLeadToCostInfoAndTurnover() {
        logIn();
        // `canClick` true is passed along with the bill number, and the fee lines' links are
        // clicked below.
        BillingDetailsActivity details = open(BillingDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BillingDetailsActivity.class).putExtra("billNo", "ZD202612003").putExtra("canClick", true));
        waitUntil(() -> "安运快线".equals(text(details, R.id.carrier)));
        assertEquals("700.0", text(details, R.id.realTotalMoney));
        assertEquals("500.0", text(details, R.id.processedMoney));
        assertEquals("200.0", text(details, R.id.pendingMoney));
        assertEquals("待付金额", text(details, R.id.pendingMoney_name));
        assertEquals("付款中", text(details, R.id.receiptAndPaymentStatus));
        ListView fees = details.findViewById(R.id.lv_bill);
        // No wait is needed here because the carrier text above only appears once the details, fee
        // lines included, have been bound.
        assertEquals(2, fees.getAdapter().getCount());

        // a fee line's accrual basis opens the cost info of that line
        rows(fees).getView(1, null, fees).findViewById(R.id.accrualBasisNo).performClick();
        BillAllActivity cost = next(BillAllActivity.class);
        ListView costList = pullList(cost);
        waitUntil(() -> rows(costList).getCount() == 1);
        assertEquals("代付费", rowText(costList, 0, R.id.subject));
        assertEquals("200.0", rowText(costList, 0, R.id.totalMoney));
        assertEquals("DD20260010", rowText(costList, 0, R.id.orderNo));
        assertEquals("未付款", rowText(costList, 0, R.id.receiptAndPaymentStatus));
        assertEquals("上海市浦东新区", rowText(costList, 0, R.id.list_from_city) + rowText(costList, 0, R.id.list_from_district));

        // the turnover count opens the bill's payments
        click(details, R.id.runningAccountCnt);
        BillRunningActivity running = next(BillRunningActivity.class);
        ListView runningList = pullList(running);
        waitUntil(() -> rows(runningList).getCount() == 1);
        assertEquals("LS202612002", rowText(runningList, 0, R.id.running_no));
        assertEquals("微信", rowText(runningList, 0, R.id.bill_pay));

        // one payment's details, and from there its bill
        BillListEntity2 payment = new BillListEntity2();
        payment.setBillNo("ZD202612003");
        payment.setRunningNo("LS202612002");
        payment.setMethod(5);
        payment.setReceiptAndPaymentType("付");
        payment.setContactPhone("0571-66668888");
        BillingRunningDetailsActivity one = open(BillingRunningDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BillingRunningDetailsActivity.class).putExtra("BillListEntity2", payment));
        assertEquals("微信", text(one, R.id.method));
        assertEquals("付款方式", text(one, R.id.method_name));
        assertEquals("(0571-66668888)", text(one, R.id.contactPhone));
        click(one, R.id.billNo);
        assertEquals("ZD202612003", next(BillingDetailsActivity.class).getIntent().getStringExtra("billNo"));
    }

    @Test
    public void oldBillsListAndOpenTheirDetails() {
        logIn();
        OldBillListAcitivity old = open(OldBillListAcitivity.class, null);
        ListView list = pullList(old);
        waitUntil(() -> rows(list).getCount() == 2);
        assertEquals("ZD202506001", rowText(list, 0, R.id.bill_no));
        assertEquals("已付款", rowText(list, 0, R.id.bill_status));
        // Position 1 skips the pull list's header, so this opens the first old bill, ZD202506001.
        list.performItemClick(null, 1, 0);
        OldBillingDetailsActivity details = next(OldBillingDetailsActivity.class);
        waitUntil(() -> "ZD202506001".equals(text(details, R.id.billNo)));
        assertEquals("1500.0", text(details, R.id.processedMoney));
        // For this old bill the pending-amount block is hidden rather than showing zero.
        assertEquals(View.GONE, details.findViewById(R.id.pendingMoney_layout).getVisibility());
    }

    @Test
    public void monthChoiceListsAndFiltersFollowTheStoredBills() {
        MainActivity main = logIn();
        click(main, R.id.rdoBtnBillingRecord);
        GridView grid = main.findViewById(R.id.gv_tweleve_bill);
        // The grid offers 12 months; waiting for the current month's total as well ensures the
        // first load has finished before another month is picked.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12
                && "1200.00".equals(text(main, R.id.tv_count_money_finish)));
        settle();
        // last month: its own unpaid and paid bills, no accumulated entry
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        waitUntil(() -> "950.00".equals(text(main, R.id.tv_count_money_finish)));
        assertEquals("600.00", text(main, R.id.tv_count_money_received));
        assertEquals("150.00", text(main, R.id.tv_count_money_finish_help_paid));
        // For a month other than the current one, the accumulated-unpaid block is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_count_unpaid).getVisibility());
        clickEntry(main, R.id.ll_view_details_received_help_paid);
        Intent paid = nextIntent();
        assertEquals(month(1), paid.getStringExtra("month"));
        // back on the tab from another one: this month again, and its entries open this month
        click(main, R.id.rdoBtnOrder);
        click(main, R.id.rdoBtnBillingRecord);
        waitUntil(() -> "1200.00".equals(text(main, R.id.tv_count_money_finish)));
        clickEntry(main, R.id.ll_view_details_finish);
        assertEquals(month(0), nextIntent().getStringExtra("month"));
        // Opens last month's help-pay received list from the intent captured above; it holds one
        // bill marked as completed.
        BillListActivity bills = open(BillListActivity.class, paid);
        ListView list = bills.findViewById(R.id.lv_bill);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("￥100.0", rowText(list, 0, R.id.tv_daifu));
        assertEquals(View.VISIBLE, rows(list).getView(0, null, list).findViewById(R.id.txt_pay_complite).getVisibility());

        // the old bills' filter: an inverted amount range is refused, a bill number narrows the list
        OldBillListAcitivity old = open(OldBillListAcitivity.class, null);
        ListView oldList = pullList(old);
        waitUntil(() -> rows(oldList).getCount() == 2);
        // A minimum of 500 above a maximum of 100 is refused with a toast, and the list is not
        // reloaded.
        type(old, R.id.weight_min, "500");
        type(old, R.id.weight_max, "100");
        click(old, R.id.btn_weight_confirm);
        assertEquals("最小金额不能比最大金额大。", toast());
        // Clearing the minimum leaves no inverted range, so the bill-number prefix alone narrows
        // the two old bills to one.
        type(old, R.id.weight_min, "");
        type(old, R.id.bill_no, "ZD202505");
        click(old, R.id.btn_weight_confirm);
        waitUntil(() -> rows(oldList).getCount() == 1);
        assertEquals("未付款", rowText(oldList, 0, R.id.bill_status));
    }
}
