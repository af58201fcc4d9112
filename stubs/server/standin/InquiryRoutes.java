/*
 * Part of the API stand-in: the paths of the inquiry screens. Store keys: "goodsCategories" (_id, name, unit,
 * label) and "inquiries" (the inquiries sent, online or voice, each with the sender's shipperId).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class InquiryRoutes implements ApiServer.Routes {

    private static final String[] REGIONS = {"provinceFrom", "cityFrom", "districtFrom", "provinceTo", "cityTo", "districtTo"};

    @Override
    public void register(ApiServer server) {
        // Goods categories, in the store's order, under data.list.
        server.route("/goods/category", req -> {
            req.account();
            JSONObject data = new JSONObject(true);
            data.put("list", new JSONArray(server.list("goodsCategories")));
            data.put("count", server.list("goodsCategories").size());
            return ApiServer.ok(data);
        });
        // Online inquiry: both ends down to the district, a goods name and a weight above 0.
        server.route("/order-inquiry/inquiry", req -> {
            JSONObject account = req.account();
            JSONObject inquiry = newInquiry(server, account, "online");
            for (String key : REGIONS) {
                if (req.param(key).isEmpty()) {
                    return ApiServer.fail("请选择起点和终点");
                }
                inquiry.put(key, req.param(key));
            }
            double count;
            try {
                count = Double.parseDouble(req.param("goodsCount"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (req.param("goodsName").isEmpty() || count <= 0) {
                return ApiServer.fail("请填写货物类型和重量");
            }
            inquiry.put("goodsName", req.param("goodsName"));
            inquiry.put("goodsCount", count);
            inquiry.put("unit", req.param("unit"));
            inquiry.put("sbustitude", "1".equals(req.param("sbustitude")) ? 1 : 0);
            inquiry.put("billing", "1".equals(req.param("billing")) ? 1 : 0);
            server.list("inquiries").add(inquiry);
            return ApiServer.ok(inquiry);
        });
        // Voice inquiry: a multipart upload of one sound file with its length in seconds (whenLong).
        server.route("/order-inquiry/inquiry-sound", req -> {
            JSONObject account = req.account();
            Request.Part sound = req.files.isEmpty() ? null : req.files.values().iterator().next();
            if (sound == null || sound.data.length == 0) {
                return ApiServer.fail("没有收到语音");
            }
            int seconds;
            try {
                seconds = Integer.parseInt(req.param("whenLong"));
            } catch (NumberFormatException e) {
                seconds = 0;
            }
            if (seconds < 1) {
                return ApiServer.fail("录音时间太短");
            }
            JSONObject inquiry = newInquiry(server, account, "sound");
            inquiry.put("whenLong", seconds);
            inquiry.put("soundUrl", server.keepUpload(sound));
            server.list("inquiries").add(inquiry);
            return ApiServer.ok(inquiry);
        });
    }

    private static JSONObject newInquiry(ApiServer server, JSONObject account, String type) {
        JSONObject inquiry = new JSONObject(true);
        inquiry.put("_id", "iq" + (server.list("inquiries").size() + 1));
        inquiry.put("shipperId", account.getString("_id"));
        inquiry.put("type", type);
        inquiry.put("createTime", System.currentTimeMillis() / 1000);
        return inquiry;
    }
}
