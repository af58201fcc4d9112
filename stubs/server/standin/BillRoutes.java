/* Part of the API stand-in: the paths of the billing screens (billing tab, bill lists, bill details, turnover). */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Store keys: "bills" (shipperId, orderMonth yyyyMM, createTime/prmTime in seconds, totalMoney = freight,
 * daifu = help-pay, status 0 unpaid / 1 paying / 2 paid, defrayType 0 none / 1 freight / 2 daifu / 3 both paid,
 * former = bill of the old system, fees = accrual bases) and "billTurnovers" (payments made on a bill).
 * A bill's orders are the "orders" whose billShipperNumber is its billNo.
 */
public class BillRoutes implements ApiServer.Routes {

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        // the twelve months up to the account's newest bill month (this month when it has no bill)
        server.route("/order-shipper/month-list", req -> {
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMM");
            YearMonth newest = null;
            for (JSONObject bill : bills(server, req, b -> true)) {
                YearMonth month = YearMonth.parse(bill.getString("orderMonth"), format);
                newest = newest == null || month.isAfter(newest) ? month : newest;
            }
            JSONArray months = new JSONArray();
            for (int i = 0; i < 12; i++) {
                months.add((newest == null ? YearMonth.now() : newest).minusMonths(i).format(format));
            }
            return ApiServer.ok(months);
        });
        server.route("/order-shipper/census-bill", req -> census(req, false));
        server.route("/order-shipper/census-daifu-new", req -> census(req, true));
        server.route("/order-shipper/finish-bill-list", req -> billRows(req, b -> month(b, req) && !paid(b, daifu(req))));
        server.route("/order-shipper/payed-bill-list",
                req -> billRows(req, b -> month(b, req) && paid(b, daifu(req)) && amount(b, daifu(req)) > 0));
        server.route("/order-shipper/accumulative-new",
                req -> billRows(req, b -> b.getString("orderMonth").compareTo(req.param("month")) <= 0 && !paid(b, daifu(req))));
        for (String path : new String[]{"finish-bill-details", "payed-bill-details", "unpayed-bill-details"}) {
            server.route("/order-shipper/" + path, this::billOrders);
        }
        server.route("/order-shipper/former-bill-list", this::formerBills);
        server.route("/order-shipper/bill-detail", req -> billDetail(req, false));
        server.route("/order-shipper/former-bill-detail", req -> billDetail(req, true));
        server.route("/order-shipper/cost-info", this::costInfo);
        server.route("/order-shipper/bill-turnover-list", this::turnovers);
        ApiServer.Handler orderAliPay = server.handler("/order-shipper/ali-pay");
        ApiServer.Handler orderWxPay = server.handler("/order-shipper/wx-pay");
        server.route("/order-shipper/ali-pay", req -> req.param("billNo").isEmpty() && orderAliPay != null
                ? orderAliPay.handle(req) : pay(req, false));
        server.route("/order-shipper/wx-pay", req -> req.param("billNo").isEmpty() && orderWxPay != null
                ? orderWxPay.handle(req) : pay(req, true));
    }

    /** The shipper's bills that pass the filter, newest month first (the last made first within a month). */
    static List<JSONObject> bills(ApiServer server, Request req, Predicate<JSONObject> filter) {
        String shipperId = req.account().getString("_id");
        List<JSONObject> found = new ArrayList<>();
        for (Object item : server.list("bills")) {
            JSONObject bill = (JSONObject) item;
            if (shipperId.equals(bill.getString("shipperId")) && filter.test(bill)) {
                found.add(bill);
            }
        }
        found.sort((a, b) -> b.getString("orderMonth").compareTo(a.getString("orderMonth")) != 0
                ? b.getString("orderMonth").compareTo(a.getString("orderMonth"))
                : Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return found;
    }

    /** The shipper's bills of the present system (not former ones). */
    static List<JSONObject> newBills(ApiServer server, Request req, Predicate<JSONObject> filter) {
        return bills(server, req, b -> !b.getBooleanValue("former") && filter.test(b));
    }

    private static boolean daifu(Request req) {
        return "daifu".equals(req.param("type"));
    }

    private static boolean month(JSONObject bill, Request req) {
        return req.param("month").equals(bill.getString("orderMonth"));
    }

    /** Whether the bill's freight (or, for daifu, its help-pay) is paid; a bill without help-pay counts as paid for it. */
    static boolean paid(JSONObject bill, boolean daifu) {
        int defray = bill.getIntValue("defrayType");
        if (bill.getIntValue("status") == 2) {
            return true;
        }
        return daifu ? bill.getDoubleValue("daifu") <= 0 || defray == 2 || defray == 3 : defray == 1 || defray == 3;
    }

    private static double amount(JSONObject bill, boolean daifu) {
        return bill.getDoubleValue(daifu ? "daifu" : "totalMoney");
    }

    /** The month's figures: unpaid (finish) and paid (receipt) bills of the month, and all unpaid bills up to it. */
    private Object census(Request req, boolean daifu) {
        String month = req.param("month");
        JSONObject data = new JSONObject();
        sum(data, "finish", newBills(server, req, b -> month.equals(b.getString("orderMonth")) && !paid(b, daifu)), daifu);
        sum(data, "receipt", newBills(server, req, b -> month.equals(b.getString("orderMonth")) && paid(b, daifu)
                && amount(b, daifu) > 0), daifu);
        sum(data, "notPayment", newBills(server, req, b -> b.getString("orderMonth").compareTo(month) <= 0 && !paid(b, daifu)), daifu);
        return ApiServer.ok(data);
    }

    private static void sum(JSONObject data, String key, List<JSONObject> bills, boolean daifu) {
        double total = 0;
        for (JSONObject bill : bills) {
            total += amount(bill, daifu);
        }
        data.put(key + "Cnt", bills.size());
        data.put(key, total);
    }

    private Object billRows(Request req, Predicate<JSONObject> filter) {
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(new ArrayList<>(newBills(server, req, filter))));
        return ApiServer.ok(data);
    }

    /** The orders of one bill (for help-pay, those with a help-pay amount), paid with the bill's part and at its time. */
    private Object billOrders(Request req) {
        List<JSONObject> found = bills(server, req, b -> b.getString("_id").equals(req.param("billId")));
        if (found.isEmpty()) {
            return ApiServer.fail("账单不存在");
        }
        boolean paid = paid(found.get(0), daifu(req));
        JSONArray list = new JSONArray();
        for (Object item : server.list("orders")) {
            JSONObject order = (JSONObject) item;
            if (found.get(0).getString("billNo").equals(order.getString("billShipperNumber"))
                    && (!daifu(req) || order.getDoubleValue("daifu") > 0)) {
                JSONObject row = server.withRegionNames(order);
                row.put("receiveMoneyTime", paid ? 2 : 0);
                row.put("prmTime", paid ? found.get(0).getLongValue("prmTime") : 0);
                list.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return ApiServer.ok(data);
    }

    private static JSONObject search(Request req) {
        JSONObject search = JSON.parseObject(req.param("searchData"));
        return search == null ? new JSONObject() : search;
    }

    /** Whether a record passes the search's bill number, money range (under moneyKey) and creation-time range, whose end day counts whole as in OrderRoutes. */
    private static boolean matches(JSONObject search, String billNo, double money, String moneyKey, long createTime) {
        String wanted = search.getString("billNo");
        if (wanted != null && !wanted.isEmpty() && !billNo.contains(wanted)) {
            return false;
        }
        JSONObject range = search.getJSONObject(moneyKey);
        if (range != null && (money < range.getDoubleValue("start") || money > range.getDoubleValue("end"))) {
            return false;
        }
        JSONArray times = search.getJSONArray("createTime");
        return times == null || times.size() < 2
                || createTime * 1000 >= times.getLongValue(0) && createTime * 1000 < times.getLongValue(1) + 86400000L;
    }

    private static JSONObject page(Request req, List<JSONObject> rows) {
        int page = Math.max(1, req.param("page").isEmpty() ? 1 : Integer.parseInt(req.param("page")));
        JSONObject data = new JSONObject();
        List<JSONObject> part = ApiServer.pageOf(rows, req.param("page"));
        data.put("page", page);
        data.put("count", part.size());
        data.put("total", rows.size());
        data.put("list", new JSONArray(new ArrayList<>(part)));
        return data;
    }

    private static double processed(JSONObject bill) {
        return (paid(bill, false) ? amount(bill, false) : 0) + (paid(bill, true) ? amount(bill, true) : 0);
    }

    private static String statusText(JSONObject bill) {
        return new String[]{"未付款", "付款中", "已付款"}[bill.getIntValue("status")];
    }

    private int turnoverCount(JSONObject bill) {
        int count = 0;
        for (Object item : server.list("billTurnovers")) {
            count += bill.getString("billNo").equals(((JSONObject) item).getString("billNo")) ? 1 : 0;
        }
        return count;
    }

    /** A bill as the bill lists (BillListEntity) read it. */
    private JSONObject entity(JSONObject bill) {
        double real = amount(bill, false) + amount(bill, true);
        JSONObject row = new JSONObject();
        for (String key : new String[]{"_id", "billNo", "carrier", "contactPhone", "status"}) {
            row.put(key, bill.get(key));
        }
        row.put("realTotalMoney", real);
        row.put("totalMoney", real);
        row.put("processedMoney", processed(bill));
        row.put("pendingMoney", real - processed(bill));
        row.put("receiptAndPaymentType", "付");
        row.put("receiptAndPaymentStatus", statusText(bill));
        row.put("createTime", bill.getLongValue("createTime") * 1000);
        row.put("accrualBasisCnt", bill.getJSONArray("fees").size());
        row.put("runningAccountCnt", turnoverCount(bill));
        return row;
    }

    private Object formerBills(Request req) {
        JSONObject search = search(req);
        int status = search.containsKey("receiptAndPaymentStatus") ? search.getIntValue("receiptAndPaymentStatus") : -1;
        String billNo = req.param("billNo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bill : bills(server, req, b -> b.getBooleanValue("former"))) {
            JSONObject row = entity(bill);
            if ((status == -1 || status == bill.getIntValue("status")) && (billNo.isEmpty() || billNo.equals(bill.getString("billNo")))
                    && matches(search, bill.getString("billNo"), row.getDoubleValue("realTotalMoney"), "realTotalMoney",
                    bill.getLongValue("createTime"))) {
                rows.add(row);
            }
        }
        return ApiServer.ok(page(req, rows));
    }

    private Object billDetail(Request req, boolean former) {
        List<JSONObject> found = bills(server, req, b -> b.getString("billNo").equals(req.param("billNo")) && b.getBooleanValue("former") == former);
        if (found.isEmpty()) {
            return ApiServer.fail("账单不存在");
        }
        JSONObject bill = found.get(0);
        JSONObject row = entity(bill);
        JSONObject general = new JSONObject();
        for (String key : new String[]{"billNo", "carrier", "createTime", "realTotalMoney", "processedMoney", "pendingMoney",
                "receiptAndPaymentType", "receiptAndPaymentStatus", "accrualBasisCnt", "status"}) {
            general.put(key, row.get(key));
        }
        general.put("orderNoCnt", bill.getIntValue("orderCnt"));
        general.put("runningAccountCnt", String.valueOf(row.getIntValue("runningAccountCnt")));
        general.put("newReceiptAndPaymentStatus", bill.getIntValue("status"));
        JSONObject data = new JSONObject();
        data.put("_id", bill.getString("_id"));
        data.put("carrier", bill.getString("carrier"));
        data.put("general", general);
        data.put("detailed", bill.getJSONArray("fees"));
        return ApiServer.ok(data);
    }

    /** The accrual bases (fee lines) of the shipper's bills, with their order's route and goods. */
    private Object costInfo(Request req) {
        JSONObject search = search(req);
        int statusType = req.param("statusType").isEmpty() ? -1 : Integer.parseInt(req.param("statusType"));
        int costType = req.param("costType").isEmpty() ? -1 : Integer.parseInt(req.param("costType"));
        String basis = search.getString("accrualBasisNo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bill : bills(server, req, b -> true)) {
            for (Object item : bill.getJSONArray("fees")) {
                JSONObject fee = (JSONObject) item;
                boolean daifu = "代付费".equals(fee.getString("name"));
                boolean feePaid = paid(bill, daifu);
                if ((costType == 1 && daifu) || (costType == 2 && !daifu) || (statusType == 1 && feePaid)
                        || (statusType == 3 && bill.getIntValue("status") != 1) || (statusType == 4 && !feePaid)
                        || (basis != null && !basis.equals(fee.getString("accrualBasisNo")))
                        || !matches(search, bill.getString("billNo"), fee.getDoubleValue("totalMoney"), "totalMoney",
                        bill.getLongValue("createTime"))) {
                    continue;
                }
                rows.add(feeRow(bill, fee, feePaid));
            }
        }
        return ApiServer.ok(page(req, rows));
    }

    private JSONObject feeRow(JSONObject bill, JSONObject fee, boolean feePaid) {
        JSONObject row = new JSONObject();
        row.put("_id", fee.getString("accrualBasisNo"));
        row.put("accrualBasisNo", fee.getString("accrualBasisNo"));
        row.put("subject", fee.getString("name"));
        row.put("totalMoney", fee.getDoubleValue("totalMoney"));
        row.put("orderNo", fee.getString("orderNo"));
        row.put("billNo", bill.getString("billNo"));
        row.put("carrier", bill.getString("carrier"));
        row.put("createTime", bill.getLongValue("createTime") * 1000);
        row.put("receiptAndPaymentType", "付");
        row.put("receiptAndPaymentStatus", feePaid ? "已付款" : "未付款");
        JSONObject order = server.find("orders", "orderNo", fee.getString("orderNo"));
        JSONArray goods = new JSONArray();
        if (order != null) {
            JSONObject named = server.withRegionNames(order);
            for (String key : new String[]{"cityFrom", "cityTo", "districtFrom", "districtTo", "pickupDrop"}) {
                row.put(key, named.get(key));
            }
            JSONArray types = order.getJSONArray("goodsType");
            for (int i = 0; types != null && i < types.size(); i++) {
                JSONObject one = new JSONObject();
                one.put("goodsName", types.getString(i));
                one.put("info", order.getString("realTotalWeight") + "吨");
                goods.add(one);
            }
        }
        row.put("goods", goods);
        return row;
    }

    /** Payments made on the shipper's bills (all, or one bill's), newest first. */
    private Object turnovers(Request req) {
        JSONObject search = search(req);
        String billNo = req.param("billNo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bill : bills(server, req, b -> billNo.isEmpty() || billNo.equals(b.getString("billNo")))) {
            for (Object item : server.list("billTurnovers")) {
                JSONObject turnover = (JSONObject) item;
                if (bill.getString("billNo").equals(turnover.getString("billNo")) && matches(search, bill.getString("billNo"),
                        turnover.getDoubleValue("totalMoney"), "totalMoney", turnover.getLongValue("createTime"))) {
                    JSONObject row = (JSONObject) turnover.clone();
                    row.put("createTime", turnover.getLongValue("createTime") * 1000);
                    row.put("carrier", bill.getString("carrier"));
                    row.put("contactPhone", bill.getString("contactPhone"));
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return ApiServer.ok(page(req, rows));
    }

    /** The payment request for a bill's unpaid freight or help-pay: an Alipay order string or WeChat prepay fields. */
    private Object pay(Request req, boolean wechat) {
        List<JSONObject> found = bills(server, req, b -> b.getString("billNo").equals(req.param("billNo")));
        if (found.isEmpty()) {
            return ApiServer.fail("账单不存在");
        }
        JSONObject bill = found.get(0);
        boolean daifu = daifu(req);
        if (paid(bill, daifu)) {
            return ApiServer.fail("该账单已付款");
        }
        String tradeNo = bill.getString("billNo") + (daifu ? "DF" : "YF");
        String money = String.format("%.2f", amount(bill, daifu));
        if (!wechat) {
            // The order string has a fixed app_id and the word standin as its sign. A real Alipay
            // app payment string carries the merchant's app id and an RSA2 signature over its
            // parameters, so this string cannot start a real payment.
            return ApiServer.ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money + "\",\"subject\":\"账单"
                    + bill.getString("billNo") + (daifu ? "代付费" : "运费") + "\"}&sign_type=RSA2&sign=standin");
        }
        JSONObject data = new JSONObject();
        // appid, partnerid and prepayid are made up here instead of coming from WeChat Pay's
        // unified order call. sign is only the hex hash code of the trade number plus the amount,
        // not the signature WeChat Pay expects, which is computed with the merchant key over these
        // fields.
        data.put("appid", "wx0000000000000000");
        data.put("partnerid", "1900000000");
        data.put("prepayid", "wx" + tradeNo);
        data.put("package", "Sign=WXPay");
        data.put("noncestr", Long.toHexString(System.nanoTime()));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", Integer.toHexString((tradeNo + money).hashCode()).toUpperCase());
        data.put("totalMoney", money);
        return ApiServer.ok(data);
    }
}
