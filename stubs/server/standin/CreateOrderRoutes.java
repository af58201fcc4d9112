/* Part of the API stand-in: the paths of the order creation screens (create an order, common addresses). */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class CreateOrderRoutes implements ApiServer.Routes {

    private static final String[] ADDRESS_FIELDS = {"startContactName", "startContactPhone", "endContactName",
            "endContactPhone", "startPoint", "endPoint", "startAddress", "endAddress", "startPointProvince",
            "startPointCity", "startPointDistrict", "endPointProvince", "endPointCity", "endPointDistrict",
            "startPointLocation", "endPointLocation"};

    @Override
    public void register(ApiServer server) {
        // entrustOrder: the DeliveryEntity as JSON (handling legs, other, transportAsk, feeInfo).
        // The order is kept under "orders" with its list fields worked out from the legs.
        server.route("/order-shipper/create", req -> {
            JSONObject account = req.account();
            JSONObject entrust = JSON.parseObject(req.param("entrustOrder"));
            JSONArray legs = entrust == null ? null : entrust.getJSONArray("handling");
            if (legs == null || legs.isEmpty()) {
                return ApiServer.fail("订单没有交接单");
            }
            JSONArray goodsNames = new JSONArray();
            Set<String> loads = new HashSet<>();
            Set<String> unloads = new HashSet<>();
            float weight = 0;
            int count = 0;
            for (int i = 0; i < legs.size(); i++) {
                JSONObject leg = legs.getJSONObject(i);
                JSONArray goods = leg.getJSONArray("goods");
                if (isEmpty(leg.getString("startPoint")) || isEmpty(leg.getString("endPoint"))
                        || isEmpty(leg.getString("expectDeliveryTime")) || goods == null || goods.isEmpty()) {
                    return ApiServer.fail("第" + (i + 1) + "个交接单信息不完整");
                }
                loads.add(leg.getString("startPoint"));
                unloads.add(leg.getString("endPoint"));
                for (int j = 0; j < goods.size(); j++) {
                    JSONObject item = goods.getJSONObject(j);
                    if (isEmpty(item.getString("goodsName")) || isEmpty(item.getString("goodsWeight"))) {
                        return ApiServer.fail("货物信息不完整");
                    }
                    goodsNames.add(item.getString("goodsName"));
                    weight += Float.parseFloat(item.getString("goodsWeight"));
                    if (!isEmpty(item.getString("goodsNumber"))) {
                        count += (int) Float.parseFloat(item.getString("goodsNumber"));
                    }
                }
            }
            JSONObject first = legs.getJSONObject(0);
            JSONObject last = legs.getJSONObject(legs.size() - 1);
            JSONArray orders = server.list("orders");
            long now = System.currentTimeMillis();
            JSONObject order = new JSONObject(true);
            order.put("_id", "o" + now + orders.size());
            order.put("orderNo", "XY" + now);
            order.put("shipperId", account.getString("_id"));
            order.put("status", 100);
            order.put("publishTime", now);
            order.put("deliverTime", first.getLongValue("expectDeliveryTime"));
            order.put("provinceFrom", first.getString("startPointProvince"));
            order.put("cityFrom", first.getString("startPointCity"));
            order.put("districtFrom", first.getString("startPointDistrict"));
            order.put("provinceTo", last.getString("endPointProvince"));
            order.put("cityTo", last.getString("endPointCity"));
            order.put("districtTo", last.getString("endPointDistrict"));
            order.put("goodsName", goodsNames);
            order.put("goodsCnt", count);
            order.put("totalWeight", weight);
            order.put("realTotalWeight", String.valueOf(weight));
            order.put("pickupDrop", loads.size() + "装" + unloads.size() + "卸");
            order.put("handling", legs);
            JSONObject other = entrust.getJSONObject("other");
            JSONObject ask = entrust.getJSONObject("transportAsk");
            JSONObject fee = entrust.getJSONObject("feeInfo");
            order.put("other", other);
            order.put("transportAsk", ask);
            order.put("feeInfo", fee);
            // the details screen reads these at the order's top level
            order.put("goodsLongest", ask == null ? null : ask.getString("goodsLongest"));
            order.put("goodsMaxWidth", ask == null ? null : ask.getString("goodsWidth"));
            order.put("note", other == null ? null : other.getString("notes"));
            order.put("billing", fee == null ? 0 : fee.getIntValue("isBilling"));
            orders.add(order);
            JSONObject data = new JSONObject(true);
            data.put("_id", order.getString("_id"));
            data.put("orderNo", order.getString("orderNo"));
            return ApiServer.ok(data);
        });

        // Common addresses: a route (both ends and contacts) kept per account under "addresses".
        server.route("/order-shipper/often-add", req -> {
            JSONObject account = req.account();
            if (isEmpty(req.param("startPoint")) || isEmpty(req.param("endPoint"))) {
                return ApiServer.fail("地址不完整");
            }
            JSONObject address = new JSONObject(true);
            address.put("_id", "a" + System.currentTimeMillis() + server.list("addresses").size());
            address.put("ownerId", account.getString("_id"));
            for (String field : ADDRESS_FIELDS) {
                if (!isEmpty(req.param(field))) {
                    address.put(field, req.param(field));
                }
            }
            server.list("addresses").add(address);
            return ApiServer.ok(address);
        });

        // searchData, when given, keeps the routes whose addresses or contacts hold it; newest first.
        server.route("/order-shipper/often-list", req -> {
            String owner = req.account().getString("_id");
            String search = req.param("searchData");
            JSONArray list = new JSONArray();
            JSONArray addresses = server.list("addresses");
            for (int i = addresses.size() - 1; i >= 0; i--) {
                JSONObject address = addresses.getJSONObject(i);
                if (owner.equals(address.getString("ownerId"))
                        && (search.isEmpty() || address.values().toString().contains(search))) {
                    list.add(address);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("totalCnt", list.size());
            return ApiServer.ok(data);
        });

        server.route("/order-shipper/often-del", req -> {
            String owner = req.account().getString("_id");
            JSONObject address = server.find("addresses", "_id", req.param("id"));
            if (address == null || !owner.equals(address.getString("ownerId"))) {
                return ApiServer.fail("地址不存在");
            }
            server.list("addresses").remove(address);
            return ApiServer.ok(null);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
