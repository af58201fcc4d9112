/* Part of the API stand-in: the paths of the order screens (orders tab, order details, payment). */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

/**
 * Orders live under "orders": status 100 待接单, 200 待确认 (drivers' "bids"), 300 待派车, 400 提货中, 500 在途中,
 * 600 已送达, 700 已完成, 800 已拒绝, 900 异常, 1000 已失败, 1100 已取消; "former" ones are the 往日运单.
 * Region fields are kept as codes (names for orders made by /order-shipper/create); lists answer names,
 * details answer codes, both worked out from the app's region file.
 */
public class OrderRoutes implements ApiServer.Routes {

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.route("/order-shipper/list", req -> {
            String status = req.param("status");
            return page(server, req, false, s -> status.isEmpty() || String.valueOf(s).equals(status));
        });
        server.route("/order-shipper/wait-list", req -> page(server, req, false, s -> s == 100 || s == 200));
        server.route("/order-shipper/in-service-list", req -> page(server, req, false, s -> s >= 300 && s <= 600));
        server.route("/order-shipper/former-order-list", req -> page(server, req, true, s -> true));

        server.route("/order-shipper/statistics", req -> {
            int fresh = 0, wait = 0, service = 0;
            for (JSONObject order : own(server, req, false)) {
                int s = order.getIntValue("status");
                fresh += s == 200 ? 1 : 0;
                wait += s == 100 || s == 200 ? 1 : 0;
                service += s >= 300 && s <= 600 ? 1 : 0;
            }
            JSONObject data = new JSONObject(true);
            data.put("new", fresh);
            data.put("wait", wait);
            data.put("service", service);
            return ApiServer.ok(data);
        });

        server.route("/order-shipper/detail", req -> detail(ownOrder(server, req, "_id", req.param("id"), false)));
        server.route("/order-shipper/former-order-detail", req -> detail(ownOrder(server, req, "_id", req.param("id"), true)));

        server.route("/order-shipper/cancel", req -> {
            JSONObject order = ownOrder(server, req, "_id", req.param("orderId"), false);
            if (order == null || order.getIntValue("status") > 300) {
                return ApiServer.fail("该订单不能取消");
            }
            order.put("reason", req.param("centent"));
            setStatus(order, 1100);
            return ApiServer.ok(null);
        });
        server.route("/order-shipper/delete", req -> {
            JSONObject order = ownOrder(server, req, "orderNo", req.param("orderNo"), false);
            if (order == null || order.getIntValue("status") != 1100) {
                return ApiServer.fail("只能删除已取消的订单");
            }
            server.list("orders").remove(order);
            return ApiServer.ok(null);
        });

        // confirm=1 takes the lowest bid (the contract must be agreed first); confirm=0 refuses the bids
        server.route("/order-shipper/confirm", req -> {
            JSONObject order = ownOrder(server, req, "_id", req.param("id"), false);
            if (order == null || order.getIntValue("status") != 200) {
                return ApiServer.fail("该订单不在待确认状态");
            }
            if ("1".equals(req.param("confirm"))) {
                if (order.getLongValue("isContract") <= 0) {
                    return ApiServer.fail("请先同意运输合同");
                }
                JSONObject bid = lowestBid(order);
                order.put("realTotalMoney", bid.getDoubleValue("price"));
                order.put("driver", bid);
                setStatus(order, 300);
            } else {
                if (req.param("refusal").isEmpty()) {
                    return ApiServer.fail("请填写拒绝原因");
                }
                order.put("reason", req.param("refusal"));
                setStatus(order, 800);
            }
            return ApiServer.ok(null);
        });
        server.route("/order-shipper/agree-contract", req -> {
            JSONObject order = ownOrder(server, req, "_id", req.param("id"), false);
            if (order == null || order.getIntValue("status") != 200) {
                return ApiServer.fail("该订单不能签合同");
            }
            order.put("isContract", System.currentTimeMillis());
            return ApiServer.ok(null);
        });
        server.route("/order-shipper/confirm-delivered", req -> {
            JSONObject order = ownOrder(server, req, "_id", req.param("orderId"), false);
            if (order == null || order.getIntValue("status") != 600) {
                return ApiServer.fail("货物尚未送达");
            }
            order.put("finishTime", System.currentTimeMillis() / 1000);
            setStatus(order, 700);
            return ApiServer.ok(null);
        });

        server.route("/order-shipper/resend-order-detail", req -> {
            JSONObject order = ownOrder(server, req, "_id", req.param("id"), false);
            if (order == null) {
                order = ownOrder(server, req, "_id", req.param("id"), true);
            }
            return order == null ? ApiServer.fail("订单不存在") : ApiServer.ok(deliveryEntity(order));
        });

        server.route("/order-shipper/look-receipt", req -> {
            JSONObject order = ownOrder(server, req, "orderNo", req.param("orderNo"), false);
            if (order == null) {
                return ApiServer.fail("订单不存在");
            }
            JSONArray list = new JSONArray();
            for (Object truck : array(order, "truck")) {
                JSONObject item = new JSONObject(true);
                item.put("plateNo", ((JSONObject) truck).getString("plateNo"));
                item.put("receiptPhoto", array((JSONObject) truck, "receiptPhoto"));
                list.add(item);
            }
            return ApiServer.ok(list);
        });

        server.route("/order-shipper/ali-pay", req -> {
            JSONObject payment = payment(server, req);
            if (payment.containsKey("msg")) {
                return ApiServer.fail(payment.getString("msg"));
            }
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", payment.getString("tradeNo"));
            biz.put("total_amount", String.format("%.2f", payment.getDoubleValue("amount")));
            biz.put("subject", payment.getString("subject"));
            // The app_id here is a fixed value, whereas a real Alipay order string carries the app
            // id that Alipay issued to the merchant.
            String content = "app_id=2016000000000000&biz_content=" + biz.toJSONString()
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
            // The sign is a plain SHA-256 hex digest of the content. Alipay's RSA2 sign is
            // different: it is an RSA signature with SHA-256 over the sorted parameters, encoded
            // in Base64.
            return ApiServer.ok(content + "&sign=" + sign(content));
        });
        server.route("/order-shipper/wx-pay", req -> {
            JSONObject payment = payment(server, req);
            if (payment.containsKey("msg")) {
                return ApiServer.fail(payment.getString("msg"));
            }
            JSONObject data = new JSONObject(true);
            // The appid and partnerid are fixed values, whereas WeChat Pay expects the ids that
            // WeChat issued to the app and the merchant.
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000000");
            // The prepayid is cut from a hash of the trade number and the amount. In WeChat Pay it
            // is issued by WeChat's unified-order call instead.
            data.put("prepayid", "wx" + sign(payment.getString("tradeNo") + payment.getDoubleValue("amount")).substring(0, 28));
            data.put("package", "Sign=WXPay");
            data.put("noncestr", sign(payment.getString("tradeNo")).substring(0, 16));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is an upper-case SHA-256 hex digest of the JSON text. WeChat Pay's app sign
            // is different: it is an MD5 or HMAC-SHA256 over the key=value pairs, sorted by name
            // and joined with the merchant key.
            data.put("sign", sign(data.toJSONString()).toUpperCase());
            return ApiServer.ok(data);
        });

        server.routePath("/shipper-contract", req -> {
            JSONObject order = ownOrder(server, req, "orderNo", req.param("orderNo"), false);
            if (order == null) {
                return "<html><body><h1>运输合同</h1><p>订单不存在</p></body></html>";
            }
            JSONObject bid = lowestBid(order);
            return "<html><head><title>运输合同</title></head><body><h1>运输合同</h1>"
                    + "<p>运单号：" + order.getString("orderNo") + "</p>"
                    + "<p>线路：" + server.regionName(order.getString("cityFrom")) + " → " + server.regionName(order.getString("cityTo")) + "</p>"
                    + "<p>货物：" + array(order, "goodsName").toString() + "，" + order.getString("realTotalWeight") + "吨</p>"
                    + "<p>承运司机：" + (bid == null ? "" : bid.getString("driverName") + " " + bid.getString("plateNo")) + "</p>"
                    + "<p>运费：" + (bid == null ? order.getDoubleValue("realTotalMoney") : bid.getDoubleValue("price")) + "元</p>"
                    + "</body></html>";
        });
        server.page("/truck-history-map", "货车历史轨迹");
    }

    /** The account's orders, current or former, newest first. */
    private List<JSONObject> own(ApiServer server, Request req, boolean former) {
        String owner = req.account().getString("_id");
        List<JSONObject> orders = new ArrayList<>();
        for (Object item : server.list("orders")) {
            JSONObject order = (JSONObject) item;
            if (owner.equals(order.getString("shipperId")) && former == order.getBooleanValue("former")) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> Long.compare(b.getLongValue("publishTime"), a.getLongValue("publishTime")));
        return orders;
    }

    private JSONObject ownOrder(ApiServer server, Request req, String key, String value, boolean former) {
        for (JSONObject order : own(server, req, former)) {
            if (value.equals(order.getString(key))) {
                return order;
            }
        }
        return null;
    }

    /** One page of the account's orders whose status passes, filtered by searchData (order number, freight range, publish dates). */
    private JSONObject page(ApiServer server, Request req, boolean former, IntPredicate status) {
        JSONObject search = req.param("searchData").isEmpty() ? new JSONObject() : JSON.parseObject(req.param("searchData"));
        JSONObject money = search.getJSONObject("realTotalMoney");
        JSONArray created = search.getJSONArray("createTime");
        String orderNo = search.getString("orderNo");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : own(server, req, former)) {
            double freight = order.getDoubleValue("realTotalMoney");
            long published = order.getLongValue("publishTime");
            if (status.test(order.getIntValue("status"))
                    && (orderNo == null || order.getString("orderNo").contains(orderNo))
                    && (money == null || freight >= money.getDoubleValue("start") && freight <= money.getDoubleValue("end"))
                    && (created == null || published >= created.getLongValue(0) && published < created.getLongValue(1) + 86400000L)) {
                found.add(order);
            }
        }
        int page = req.param("page").isEmpty() ? 1 : Integer.parseInt(req.param("page"));
        JSONArray list = new JSONArray();
        for (JSONObject order : ApiServer.pageOf(found, req.param("page"))) {
            JSONObject item = new JSONObject(true);
            JSONObject named = server.withRegionNames(order);
            for (String key : new String[]{"_id", "orderNo", "publishTime", "deliverTime", "status", "goodsName",
                    "goodsCnt", "realTotalWeight", "pickupDrop", "reason", "distance", "realTotalMoney", "receiptAndPaymentStatus",
                    "provinceFrom", "provinceTo", "cityFrom", "cityTo", "districtFrom", "districtTo"}) {
                item.put(key, named.get(key));
            }
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("total", found.size());
        data.put("page", page);
        return ApiServer.ok(data);
    }

    private JSONObject detail(JSONObject order) {
        if (order == null) {
            return ApiServer.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(order);
        data.remove("bids");
        data.remove("handling");
        data.put("cityFrom", code(order.getString("cityFrom"), false));
        data.put("cityTo", code(order.getString("cityTo"), false));
        data.put("districtFrom", code(order.getString("districtFrom"), true));
        data.put("districtTo", code(order.getString("districtTo"), true));
        JSONObject bid = lowestBid(order);
        if (order.getIntValue("status") == 200 && bid != null) {
            data.put("realTotalMoney", bid.getDoubleValue("price"));
        }
        data.put("bids", array(order, "bids"));
        if (!order.containsKey("goods")) {
            JSONArray goods = new JSONArray();
            for (Object leg : array(order, "handling")) {
                for (Object item : array((JSONObject) leg, "goods")) {
                    JSONObject category = new JSONObject(true);
                    category.put("name", ((JSONObject) item).getString("goodsName"));
                    category.put("unit", "吨");
                    JSONObject one = new JSONObject(true);
                    one.put("addressFrom", ((JSONObject) leg).getString("startPoint"));
                    one.put("addressTo", ((JSONObject) leg).getString("endPoint"));
                    one.put("count", ((JSONObject) item).getString("goodsWeight"));
                    one.put("category", category);
                    goods.add(one);
                }
            }
            data.put("goods", goods);
        }
        if (!order.containsKey("statusRecord")) {
            data.put("statusRecord", JSON.parseArray("[[" + order.getIntValue("status") + "," + order.getLongValue("publishTime") + "]]"));
        }
        JSONArray receipts = new JSONArray();
        for (Object truck : array(order, "truck")) {
            receipts.addAll(array((JSONObject) truck, "receiptPhoto"));
        }
        data.put("receiptPhoto", receipts);
        data.put("look_receipt", !receipts.isEmpty());
        return ApiServer.ok(data);
    }

    /** The order as the create screen fills it (DeliveryEntity): its own legs, or a leg for each route of its goods. */
    private JSONObject deliveryEntity(JSONObject order) {
        JSONObject entity = new JSONObject(true);
        if (order.containsKey("handling")) {
            for (String key : new String[]{"handling", "other", "transportAsk", "feeInfo"}) {
                entity.put(key, order.get(key));
            }
            return entity;
        }
        Map<String, JSONArray> legGoods = new HashMap<>();
        JSONArray legs = new JSONArray();
        for (Object item : array(order, "goods")) {
            JSONObject one = (JSONObject) item;
            JSONObject good = new JSONObject(true);
            good.put("goodsName", one.getJSONObject("category").getString("name"));
            good.put("unit", one.getJSONObject("category").getString("unit"));
            good.put("goodsWeight", one.getString("count"));
            good.put("otherGoodsType", one.getString("goodsType") == null ? "" : one.getString("goodsType"));
            String route = one.getString("addressFrom") + "\n" + one.getString("addressTo");
            JSONArray goods = legGoods.get(route);
            if (goods == null) {
                goods = new JSONArray();
                legGoods.put(route, goods);
                JSONObject leg = new JSONObject(true);
                leg.put("startPoint", one.getString("addressFrom"));
                leg.put("startAddress", one.getString("addressFrom"));
                leg.put("endPoint", one.getString("addressTo"));
                leg.put("endAddress", one.getString("addressTo"));
                leg.put("startPointProvince", server.regionName(order.getString("provinceFrom")));
                leg.put("startPointCity", server.regionName(order.getString("cityFrom")));
                leg.put("startPointDistrict", server.regionName(order.getString("districtFrom")));
                leg.put("endPointProvince", server.regionName(order.getString("provinceTo")));
                leg.put("endPointCity", server.regionName(order.getString("cityTo")));
                leg.put("endPointDistrict", server.regionName(order.getString("districtTo")));
                leg.put("goods", goods);
                legs.add(leg);
            }
            goods.add(good);
        }
        JSONObject other = new JSONObject(true);
        other.put("notes", order.getString("note"));
        JSONObject fee = new JSONObject(true);
        fee.put("isBilling", String.valueOf(order.getIntValue("billing")));
        entity.put("handling", legs);
        entity.put("other", other);
        entity.put("feeInfo", fee);
        return entity;
    }

    /** What is to be paid: an order's freight, or its help-pay with type=daifu (bills are paid through BillRoutes). */
    private JSONObject payment(ApiServer server, Request req) {
        boolean daifu = "daifu".equals(req.param("type"));
        JSONObject order = ownOrder(server, req, "orderNo", req.param("orderNo"), false);
        JSONObject payment = new JSONObject();
        if (order == null) {
            payment.put("msg", "未找到要支付的运单");
            return payment;
        }
        JSONObject payInfo = order.getJSONObject("shipperPayInfo");
        payment.put("tradeNo", order.getString("orderNo") + (daifu ? "-daifu" : ""));
        payment.put("subject", "运单" + order.getString("orderNo") + (daifu ? "代付费" : "运费"));
        payment.put("amount", order.getDoubleValue(daifu ? "daifu" : "realTotalMoney"));
        if (payInfo != null && payInfo.containsKey(daifu ? "dfTimeEnd" : "timeEnd")) {
            payment.put("msg", "该运单已支付");
        } else if (payment.getDoubleValue("amount") <= 0) {
            payment.put("msg", "没有需要支付的金额");
        }
        return payment;
    }

    private static JSONObject lowestBid(JSONObject order) {
        JSONObject lowest = null;
        for (Object item : array(order, "bids")) {
            JSONObject bid = (JSONObject) item;
            if (lowest == null || bid.getDoubleValue("price") < lowest.getDoubleValue("price")) {
                lowest = bid;
            }
        }
        return lowest;
    }

    private static void setStatus(JSONObject order, int status) {
        order.put("status", status);
        JSONArray record = order.getJSONArray("statusRecord");
        if (record == null) {
            record = new JSONArray();
            order.put("statusRecord", record);
        }
        record.add(JSON.parseArray("[" + status + "," + System.currentTimeMillis() + "]"));
    }

    private static JSONArray array(JSONObject object, String key) {
        JSONArray array = object.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /** A region's code for a stored name: a city-level or district-level code; a stored code is kept. */
    private String code(String value, boolean district) {
        for (Map.Entry<String, String> region : server.regionNames.entrySet()) {
            String key = region.getKey();
            boolean isDistrict = !key.endsWith("00");
            boolean isCity = key.endsWith("00") && !key.substring(2, 4).equals("00");
            if (region.getValue().equals(value) && (district ? isDistrict : isCity)) {
                return key;
            }
        }
        return value;
    }

    private static String sign(String content) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
