/*
 * Robolectric tests of the bill screens. Each test logs in, opens a screen with the intent it
 * expects, and compares what the screen shows with the values served from the seeded api. Data
 * arrives after asynchronous requests, so each check first polls a view or adapter condition. Rows
 * are compared as one string of texts joined with "|", built by rows for RecyclerViews and by
 * texts for pull-to-refresh ListViews. The 1500 dp screen height keeps every row laid out at once,
 * which both helpers rely on.
 */
package com.ralbero.xyshipper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.act_fra.billing_record.AccumulatedUnpaidActivity;
import com.ralbero.xyshipper.act_fra.billing_record.BillingRecordDetailActivity;
import com.ralbero.xyshipper.act_fra.billing_record.BillingRecordFragment;
import com.ralbero.xyshipper.act_fra.billing_record.new_.BilUnpaidActivity;
import com.ralbero.xyshipper.act_fra.billing_record.new_.BillPaidActivity;
import com.ralbero.xyshipper.act_fra.billing_record.new_.OrderFinishedActivity;
import com.ralbero.xyshipper.act_fra.billing_record.newbill.OrderListActivity;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.act_fra.personal.WalletActivity;
import com.ralbero.xyshipper.utils.TimeTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Unpaid, paid and finished lists, billing records and wallet. */
@Config(qualifiers = "h1500dp")
public class BillListsTest extends AppTest {

    @Test
    public void unpaidBillsAreGroupedByMonthAndOpenTheirOrders() {
        logIn();
        BilUnpaidActivity unpaid = open(BilUnpaidActivity.class, new Intent());
        // Waiting on the summary ensures the data has arrived; 2150.00 is the sum of the two
        // months, 1200.00 + 950.00.
        waitUntil(() -> text(unpaid, R.id.tv_info).equals("共2单，合计2150.00元"));
        RecyclerView list = unpaid.findViewById(R.id.recyclerview);
        // Month header rows contribute tv_month and tv_bill_info, and bill rows the other three
        // ids; rows skips any id a row lacks.
        assertEquals("2026年12月|共1单，合计1200.00元|ZD202612001|¥1200.00|运费|2026年11月|共1单，合计950.00元|ZD202611001|¥950.00|运费",
                rows(list, R.id.tv_month, R.id.tv_bill_info, R.id.tv_bill_number, R.id.tv_freight, R.id.tv_pay_type));

        // Adapter position 1 is the first bill row, under the month header at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_view_order).performClick();
        Intent intent = nextIntent();
        // The action names the kind of list, and the extras carry the bill id and the month as
        // yyyyMM.
        assertEquals("freight_unpaid|b1|202612", intent.getAction() + "|" + intent.getStringExtra("id") + "|" + intent.getStringExtra("month"));
        OrderListActivity orders = open(OrderListActivity.class, intent);
        ListView orderList = ((PullToRefreshListView) orders.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The wrapped adapter excludes the pull-to-refresh header and footer, so its count is the
        // number of orders alone.
        waitUntil(() -> ((HeaderViewListAdapter) orderList.getAdapter()).getWrappedAdapter().getCount() == 2);

        // the daifu bills: ZD202612003, whose freight is paid, still owes its daifu
        BilUnpaidActivity daifu = open(BilUnpaidActivity.class, new Intent().putExtra(BilUnpaidActivity.KEY_IS_FREIGHT, false));
        // The totals add up per month: 200.00 + 300.00 = 500.00, and adding 150.00 gives 650.00.
        waitUntil(() -> text(daifu, R.id.tv_info).equals("共3单，合计650.00元"));
        assertEquals("2026年12月|共2单，合计500.00元|ZD202612003|¥200.00|代付款|ZD202612001|¥300.00|代付款|2026年11月|共1单，合计150.00元|ZD202611001|¥150.00|代付款",
                rows(daifu.findViewById(R.id.recyclerview), R.id.tv_month, R.id.tv_bill_info, R.id.tv_bill_number, R.id.tv_freight, R.id.tv_pay_type));
    }

    @Test
    public void paidBillsOfTheMonthChosenInThePopup() {
        logIn();
        BillPaidActivity paid = open(BillPaidActivity.class, new Intent());
        chooseMonth(paid, "2026年12月");
        // 500.00 + 800.00 = 1300.00 for the chosen month's two paid bills.
        waitUntil(() -> text(paid, R.id.tv_info).equals("共2单，合计1300.00元"));
        assertEquals("2026年12月", text(paid, R.id.tv_month));
        RecyclerView list = paid.findViewById(R.id.recyclerview);
        assertEquals("ZD202612003|¥500.00|ZD202612002|¥800.00", rows(list, R.id.tv_bill_number, R.id.tv_freight));
        // The expected text is built with TimeTools from the seconds value rather than written
        // out, so it follows the zone TimeTools formats in.
        assertEquals(TimeTools.secondstampToDate(1797211200L, "yyyy-M-d HH:mm"),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_my_paid_time)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_view_detail).performClick();
        Intent intent = nextIntent();
        // Paid rows have no month headers, so position 1 is the second bill, b2.
        assertEquals("freight_paid|b2|202612", intent.getAction() + "|" + intent.getStringExtra("id") + "|" + intent.getStringExtra("month"));

        // Picking another month reloads the list on the same screen.
        chooseMonth(paid, "2026年11月");
        waitUntil(() -> text(paid, R.id.tv_info).equals("共1单，合计600.00元"));

        // no daifu of December is paid: the list gives way to its empty view
        BillPaidActivity daifu = open(BillPaidActivity.class, new Intent().putExtra(BillPaidActivity.KEY_IS_FREIGHT, false));
        chooseMonth(daifu, "2026年12月");
        waitUntil(() -> text(daifu, R.id.tv_info).equals("共0单，合计0.00元"));
        assertEquals(View.VISIBLE, daifu.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, daifu.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void finishedOrdersOfTheMonthByBillingTab() {
        logIn();
        OrderFinishedActivity finished = open(OrderFinishedActivity.class, new Intent());
        chooseMonth(finished, "2026年12月");
        RecyclerView list = finished.findViewById(R.id.recyclerview);
        // The default tab lists the four billed orders of the chosen month.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("DD20260010|上海市|家电|已出账|DD20260009|上海市|纸品|已出账|DD20260008|北京市|建材|已出账|DD20260007|上海市|钢材|已出账",
                rows(list, R.id.tv_order_number, R.id.tv_city_from, R.id.tv_goodes_name, R.id.tv_status));

        // The unbilled tab has none, so the empty view shows; switching back reloads all four.
        tab(finished, "未出账").performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.emptyView).getVisibility());
        tab(finished, "已出账").performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void accumulatedUnpaidOrdersOfFreightAndDaifu() {
        logIn();
        // Without isHelpPaid the screen lists freight orders; with isHelpPaid true it lists daifu
        // orders, three instead of four.
        AccumulatedUnpaidActivity freight = open(AccumulatedUnpaidActivity.class, new Intent().putExtra("month", "202612"));
        ListView freightList = ((PullToRefreshListView) freight.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> ((HeaderViewListAdapter) freightList.getAdapter()).getWrappedAdapter().getCount() == 4);
        // getView on the wrapped adapter builds a fresh row, so the first order's origin city is
        // read without depending on laid-out children.
        assertEquals("上海市", ((TextView) ((HeaderViewListAdapter) freightList.getAdapter()).getWrappedAdapter()
                .getView(0, null, freightList).findViewById(R.id.tv_city_from)).getText().toString());

        AccumulatedUnpaidActivity daifu = open(AccumulatedUnpaidActivity.class,
                new Intent().putExtra("month", "202612").putExtra("isHelpPaid", true));
        ListView daifuList = ((PullToRefreshListView) daifu.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> ((HeaderViewListAdapter) daifuList.getAdapter()).getWrappedAdapter().getCount() == 3);
    }

    @Test
    public void walletShowsUnpaidAndPaidFreightAndOpensAnOrder() {
        logIn();
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) wallet.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // find matches by text prefix, so this waits until the unpaid total appears.
        waitUntil(() -> find(wallet.getWindow().getDecorView(), "未付运费￥2650.0") != null);
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 4);

        // Switching to the paid tab reloads both the total and the list.
        find(wallet.getWindow().getDecorView(), "已付运费").performClick();
        waitUntil(() -> find(wallet.getWindow().getDecorView(), "已付运费￥1400.0") != null);
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // The four children are the header, two rows and the footer, so getChildAt(1) is the first
        // row, whose order is o9.
        waitUntil(() -> list.getChildCount() == 4);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = nextIntent();
        assertEquals(PersonalOrderDetailsActivity.class.getName() + "|o9",
                intent.getComponent().getClassName() + "|" + intent.getStringExtra("_id"));
    }

    @Test
    public void billingRecordDetailShowsInvoiceMailAndOrders() {
        logIn();
        BillingRecordDetailActivity detail = open(BillingRecordDetailActivity.class, new Intent().putExtra("_id", "b1"));
        waitUntil(() -> text(detail, R.id.tvOrderCnt).equals("2"));
        // The amount, invoice title, tax number, mail address and phone are compared in one
        // string.
        assertEquals("1500.0|上海安达物流有限公司|91310000123456789X|上海市浦东新区张江路1号|13800000001",
                text(detail, R.id.tvMoney) + "|" + text(detail, R.id.tvTitle) + "|" + text(detail, R.id.tvTfn) + "|"
                        + text(detail, R.id.tvMailAddress) + "|" + text(detail, R.id.tvMailTel));
        ListView orders = detail.findViewById(R.id.listOrder);
        // This ListView has no header, so child 0 is the first order, o8.
        waitUntil(() -> orders.getChildCount() == 2);
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        assertEquals("o8", nextIntent().getStringExtra("_id"));
    }

    @Test
    public void billingRecordsListUnpaidBillsAndConfirmOne() {
        // no screen hosts BillingRecordFragment: a plain activity does, and shows it as a pager would
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingRecordFragment records = new BillingRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        records.setUserVisibleHint(true);
        ListView unpaid = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list_uncomplete)).getRefreshableView();
        // Five children: the header, three unpaid bills and the footer.
        waitUntil(() -> unpaid.getChildCount() == 5);
        assertEquals("ZD202612003|ZD202612001|ZD202611001", texts(unpaid, R.id.tvBillNo));
        // Child 2 is the second bill, b1, whose total is ￥1500.
        assertEquals("￥1500", ((TextView) unpaid.getChildAt(2).findViewById(R.id.tvTotalMoney)).getText().toString());

        // Confirming sends a request to the api; the seed record's status becomes 1, and the row
        // then hides its confirm button.
        unpaid.getChildAt(2).findViewById(R.id.btnConfirm).performClick();
        waitForToast("提交成功");
        assertEquals(1, api.find("bills", "_id", "b1").getIntValue("status"));
        waitUntil(() -> unpaid.getChildAt(2).findViewById(R.id.btnConfirm).getVisibility() == View.GONE);

        // Child 3 is the third bill, b4.
        unpaid.performItemClick(unpaid.getChildAt(3), 3, 3);
        assertEquals("b4", nextIntent().getStringExtra("_id"));
    }

    /** Opens the month popup of the screen and picks the month shown as the text. */
    private static void chooseMonth(Activity screen, String month) {
        // Waits for the month label to leave its placeholder before opening the popup.
        waitUntil(() -> !text(screen, R.id.tv_month).equals("选择月份"));
        click(screen, R.id.ll_time);
        // The latest popup is the one that the click on ll_time just showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The month entries may appear after the popup shows, so this waits until the wanted one
        // exists.
        waitUntil(() -> find(popup.getContentView(), month) != null);
        find(popup.getContentView(), month).performClick();
    }

    private static View tab(Activity screen, String title) {
        return find(screen.findViewById(R.id.magic_indicator), title);
    }

    /** The texts of the given views in each row of the list, in order, joined with "|". */
    private static String rows(RecyclerView list, int... ids) {
        // Only attached rows have view holders; waiting until every item is a child keeps
        // findViewHolderForAdapterPosition below from returning null.
        waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            for (int id : ids) {
                TextView view = row.findViewById(id);
                if (view != null) {
                    // The separator goes before every text except the first.
                    texts.append(texts.length() > 0 ? "|" : "").append(view.getText());
                }
            }
        }
        return texts.toString();
    }

    /** The texts of the view with this id in the rows of a pull-to-refresh list (between its header and footer), joined with "|". */
    private static String texts(ListView list, int id) {
        StringBuilder texts = new StringBuilder();
        // Starts at 1 and stops one child short to skip the pull-to-refresh header and footer.
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            texts.append(i > 1 ? "|" : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
        }
        return texts.toString();
    }
}
