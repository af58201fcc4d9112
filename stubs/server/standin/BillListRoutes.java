/* Part of the API stand-in: the paths of the bill list screens (unpaid, paid and finished lists, billing records, wallet). */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillListRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
        // 累计未支付账单，按月分组
        server.route("/order-shipper/accumulative-bill", req -> {
            boolean daifu = "daifu".equals(req.param("type"));
            List<JSONObject> bills = BillRoutes.newBills(server, req, b -> !BillRoutes.paid(b, daifu));
            JSONObject data = totals(bills);
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject bill : ApiServer.pageOf(bills, req.param("page"))) {
                String month = bill.getString("orderMonth");
                JSONObject group = groups.get(month);
                if (group == null) {
                    List<JSONObject> ofMonth = new ArrayList<>();
                    for (JSONObject b : bills) {
                        if (month.equals(b.getString("orderMonth"))) {
                            ofMonth.add(b);
                        }
                    }
                    group = new JSONObject(true);
                    group.put("month", month.substring(0, 4) + "年" + Integer.parseInt(month.substring(4)) + "月");
                    group.put("billCnt", ofMonth.size());
                    group.put("totalMoney", sum(ofMonth, daifu ? "daifu" : "totalMoney"));
                    group.put("list", new JSONArray());
                    groups.put(month, group);
                }
                group.getJSONArray("list").add(bill);
            }
            data.put("list", new ArrayList<>(groups.values()));
            return ApiServer.ok(data);
        });
        // 某月已支付账单
        server.route("/order-shipper/payed-bill", req -> {
            boolean daifu = "daifu".equals(req.param("type"));
            List<JSONObject> bills = BillRoutes.newBills(server, req, b -> BillRoutes.paid(b, daifu)
                    && (!daifu || b.getDoubleValue("daifu") > 0) && req.param("month").equals(b.getString("orderMonth")));
            JSONObject data = totals(bills);
            data.put("list", ApiServer.pageOf(bills, req.param("page")));
            return ApiServer.ok(data);
        });
        // 某月已完成订单：status -1 全部，1 已出账，0 未出账
        server.route("/order-shipper/complete-order", req -> {
            boolean daifu = "daifu".equals(req.param("type"));
            String status = req.param("status");
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject order : orders(server, req)) {
                boolean billed = !order.getString("billShipperNumber").isEmpty();
                if (order.getLongValue("finishTime") > 0
                        && req.param("month").equals(month(order.getLongValue("finishTime")))
                        && (!daifu || order.getDoubleValue("daifu") > 0)
                        && ("1".equals(status) ? billed : !"0".equals(status) || !billed)) {
                    // this list reads times as whole seconds and shows regions as they come: names
                    JSONObject row = server.withRegionNames(order);
                    for (String key : new String[]{"publishTime", "deliverTime"}) {
                        row.put(key, order.getLongValue(key) / 1000);
                    }
                    orders.add(row);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("totalCnt", orders.size());
            data.put("totalPayed", sum(orders, "realTotalMoney"));
            data.put("totalDaifu", sum(orders, "daifu"));
            data.put("list", ApiServer.pageOf(orders, req.param("page")));
            return ApiServer.ok(data);
        });
        // 确认账单
        server.route("/order-shipper/confirm-bill", req -> {
            JSONObject bill = bill(server, req, req.param("billId"));
            if (bill == null) {
                return ApiServer.fail("账单不存在");
            }
            if (bill.getIntValue("status") == 0) {
                bill.put("status", 1);
            }
            return ApiServer.ok(null);
        });
        // 账单记录：未支付
        server.route("/order-shipper/unpayed-bill-list", req -> {
            return ApiServer.ok(records(BillRoutes.newBills(server, req, b -> !settled(b)), req.param("page")));
        });
        // 钱包：未付运费与已付运费的订单
        server.route("/order-shipper/unpayed-list", req -> wallet(server, req, false));
        server.route("/order-shipper/payed-list", req -> wallet(server, req, true));
        // 代付费累计未付款订单
        server.route("/order-shipper/accumulative", req -> unpaidOrders(server, req, "daifu".equals(req.param("type"))));

        // Paths BillRoutes serves too: these answers are for the bill list screens, the rest go on to the BillRoutes handler.
        final ApiServer.Handler billDetail = server.handler("/order-shipper/bill-detail");
        server.route("/order-shipper/bill-detail", req -> req.param("billId").isEmpty() && billDetail != null
                ? billDetail.handle(req) : recordDetail(server, req));
        final ApiServer.Handler payedBillList = server.handler("/order-shipper/payed-bill-list");
        server.route("/order-shipper/payed-bill-list", req -> {
            if (!req.param("pageNum").isEmpty() && payedBillList != null) {
                return payedBillList.handle(req);
            }
            return ApiServer.ok(records(BillRoutes.newBills(server, req, BillListRoutes::settled), req.param("page")));
        });
        final ApiServer.Handler accumulativeNew = server.handler("/order-shipper/accumulative-new");
        server.route("/order-shipper/accumulative-new", req -> req.param("page").isEmpty() && accumulativeNew != null
                ? accumulativeNew.handle(req) : unpaidOrders(server, req, false));
    }

    static JSONObject bill(ApiServer server, Request req, String id) {
        List<JSONObject> found = BillRoutes.newBills(server, req, b -> b.getString("_id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The account's orders, last finished first. */
    static List<JSONObject> orders(ApiServer server, Request req) {
        String owner = req.account().getString("_id");
        List<JSONObject> orders = new ArrayList<>();
        for (Object item : server.list("orders")) {
            JSONObject order = (JSONObject) item;
            if (owner.equals(order.getString("shipperId"))) {
                JSONObject copy = (JSONObject) order.clone();
                if (copy.getString("billShipperNumber") == null) {
                    copy.put("billShipperNumber", "");
                }
                orders.add(copy);
            }
        }
        orders.sort((a, b) -> Long.compare(b.getLongValue("finishTime"), a.getLongValue("finishTime")));
        return orders;
    }

    /** Both the freight and the daifu of a bill are paid (a part of no amount counts as paid). */
    static boolean settled(JSONObject bill) {
        return (BillRoutes.paid(bill, false) || bill.getDoubleValue("totalMoney") <= 0) && BillRoutes.paid(bill, true);
    }

    /** Freight (or daifu) of an order is paid when its pay info has the end time. */
    static boolean orderPaid(JSONObject order, boolean daifu) {
        JSONObject payInfo = order.getJSONObject("shipperPayInfo");
        String end = payInfo == null ? null : payInfo.getString(daifu ? "dfTimeEnd" : "timeEnd");
        return order.getIntValue("receiveMoneyTime") == 2 || (end != null && !end.isEmpty());
    }

    static JSONObject totals(List<JSONObject> bills) {
        JSONObject data = new JSONObject(true);
        data.put("totalCnt", bills.size());
        data.put("totalPayed", sum(bills, "totalMoney"));
        data.put("totalDaifu", sum(bills, "daifu"));
        return data;
    }

    static double sum(List<JSONObject> items, String key) {
        double sum = 0;
        for (JSONObject item : items) {
            sum += item.getDoubleValue(key);
        }
        return Math.round(sum * 100) / 100.0;
    }

    static String month(long seconds) {
        return new SimpleDateFormat("yyyyMM").format(new Date(seconds * 1000));
    }

    /** A page of bills as the billing-record lists read them. */
    static JSONObject records(List<JSONObject> bills, String page) {
        JSONArray list = new JSONArray();
        for (JSONObject bill : ApiServer.pageOf(bills, page)) {
            JSONObject record = (JSONObject) bill.clone();
            record.put("billTime", bill.getLongValue("createTime") * 1000);
            record.put("realTotalMoney", bill.getDoubleValue("totalMoney") + bill.getDoubleValue("daifu"));
            list.add(record);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    /** One bill with its invoice header, mail details and orders (BillingRecordDetailActivity). */
    static JSONObject recordDetail(ApiServer server, Request req) {
        JSONObject bill = bill(server, req, req.param("billId"));
        if (bill == null) {
            return ApiServer.fail("账单不存在");
        }
        JSONObject data = (JSONObject) bill.clone();
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : orders(server, req)) {
            if (bill.getString("billNo").equals(order.getString("billShipperNumber"))) {
                orders.add(order);
            }
        }
        // the invoice header is the account's default invoice title
        String owner = req.account().getString("_id");
        for (Object item : server.list("invoiceTitles")) {
            JSONObject title = (JSONObject) item;
            if (owner.equals(title.getString("owner")) && title.getIntValue("isEmploy") == 1) {
                data.put("title", title.getString("invoice"));
                data.put("tfn", title.getString("taxID"));
                data.put("address", title.getString("receiptAddress"));
                data.put("tel", title.getString("workPhone"));
                data.put("bank", title.getString("bank"));
                data.put("bankId", title.getString("bankId"));
            }
        }
        data.put("billTime", bill.getLongValue("createTime") * 1000);
        data.put("realTotalMoney", String.valueOf(bill.getDoubleValue("totalMoney") + bill.getDoubleValue("daifu")));
        data.put("orderCnt", String.valueOf(orders.size()));
        data.put("orderList", orders);
        return ApiServer.ok(data);
    }

    /** Wallet: finished orders whose freight is paid (or not), with their sum. */
    static JSONObject wallet(ApiServer server, Request req, boolean paid) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : orders(server, req)) {
            if (order.getLongValue("finishTime") > 0 && orderPaid(order, false) == paid) {
                orders.add(order);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put(paid ? "totalPayed" : "totalUnpayed", sum(orders, "realTotalMoney"));
        data.put("list", orders);
        return ApiServer.ok(data);
    }

    /** Finished orders up to the month whose freight (or daifu) is still unpaid, a page of them. */
    static JSONObject unpaidOrders(ApiServer server, Request req, boolean daifu) {
        String month = req.param("month");
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : orders(server, req)) {
            long finished = order.getLongValue("finishTime");
            if (finished > 0 && (month.isEmpty() || month(finished).compareTo(month) <= 0)
                    && (!daifu || order.getDoubleValue("daifu") > 0) && !orderPaid(order, daifu)) {
                orders.add(server.withRegionNames(order));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", ApiServer.pageOf(orders, req.param("page")));
        return ApiServer.ok(data);
    }
}
