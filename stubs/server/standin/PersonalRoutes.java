/* Part of the API stand-in: the paths of the personal screens (profile, settings, invoice titles, feedback). */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PersonalRoutes implements ApiServer.Routes {

    private static final String[] TITLE_FIELDS = {"invoice", "taxID", "receiptAddress", "workPhone", "bank", "bankId"};

    @Override
    public void register(ApiServer server) {
        server.page("/shipper/help.html", "帮助");

        // invoice titles of the account (InvoiceTitleActivity); none answers code 1
        server.route("/order-shipper/invoice-info", req -> {
            JSONArray list = titlesOf(server, req.account());
            if (list.isEmpty()) {
                return ApiServer.fail("暂无发票抬头");
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return ApiServer.ok(data);
        });
        server.route("/order-shipper/invoice-new", req -> {
            JSONObject account = req.account();
            if (req.param("invoice").isEmpty()) {
                return ApiServer.fail("请填写发票抬头名称");
            }
            JSONObject title = new JSONObject(true);
            title.put("_id", "it" + System.nanoTime());
            title.put("owner", account.getString("_id"));
            return ApiServer.ok(save(server, account, title, req));
        });
        server.route("/order-shipper/del-invoice", req -> {
            JSONObject title = ownTitle(server, req.account(), req.param("id"));
            if (title == null) {
                return ApiServer.fail("发票抬头不存在");
            }
            server.list("invoiceTitles").remove(title);
            return ApiServer.ok(null);
        });

        // the invoice header of the personal tab is the account's default title
        server.route("/account/change-list-bank", req -> {
            JSONObject title = defaultTitle(server, req.account());
            return title == null ? ApiServer.fail("没有发票抬头") : ApiServer.ok(title);
        });
        server.route("/account/add-invoice", req -> {
            JSONObject account = req.account();
            if (req.param("invoice").isEmpty()) {
                return ApiServer.fail("发票抬头不能为空");
            }
            JSONObject title = new JSONObject(true);
            title.put("_id", "it" + System.nanoTime());
            title.put("owner", account.getString("_id"));
            req.params.put("isEmploy", "1");
            return ApiServer.ok(save(server, account, title, req));
        });
        // with an id: edits that title (ModifyInvoiceTitleActivity); without: renames the default title
        server.route("/account/change-invoice", req -> {
            JSONObject account = req.account();
            JSONObject title = req.param("id").isEmpty() ? defaultTitle(server, account)
                    : ownTitle(server, account, req.param("id"));
            if (title == null) {
                return ApiServer.fail("发票抬头不存在");
            }
            if (req.param("invoice").isEmpty()) {
                return ApiServer.fail("发票抬头不能为空");
            }
            return ApiServer.ok(save(server, account, title, req));
        });

        server.route("/account/address", req -> {
            JSONObject data = new JSONObject();
            data.put("mailingAddress", req.account().getString("mailingAddress"));
            return ApiServer.ok(data);
        });
        server.route("/account/mailing-address", req -> {
            JSONObject account = req.account();
            if (req.param("mailingAddress").isEmpty()) {
                return ApiServer.fail("联系地址不能为空");
            }
            account.put("mailingAddress", req.param("mailingAddress"));
            return ApiServer.ok(null);
        });
        server.route("/account/change-nickname", req -> {
            JSONObject account = req.account();
            if (req.param("nickname").isEmpty()) {
                return ApiServer.fail("昵称不能为空");
            }
            account.put("nickname", req.param("nickname"));
            return ApiServer.ok(null);
        });
        server.route("/account/change-password", req -> {
            JSONObject account = req.account();
            if (!account.getString("password").equals(req.param("current_password"))) {
                return ApiServer.fail("原密码错误");
            }
            if (req.param("password").isEmpty()) {
                return ApiServer.fail("新密码不能为空");
            }
            account.put("password", req.param("password"));
            return ApiServer.ok(null);
        });
        server.route("/account/change-avatar", req -> {
            JSONObject account = req.account();
            if (req.files.isEmpty()) {
                return ApiServer.fail("没有图片");
            }
            String url = server.keepUpload(req.files.values().iterator().next());
            account.put("avatar", url);
            return ApiServer.ok(url);
        });
        server.route("/feedback/commit", req -> {
            JSONObject account = req.account();
            if (req.param("content").trim().isEmpty()) {
                return ApiServer.fail("反馈内容不能为空");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("owner", account.getString("_id"));
            feedback.put("content", req.param("content"));
            feedback.put("time", System.currentTimeMillis());
            server.list("feedbacks").add(feedback);
            return ApiServer.ok(null);
        });
    }

    private static JSONArray titlesOf(ApiServer server, JSONObject account) {
        JSONArray own = new JSONArray();
        for (Object item : server.list("invoiceTitles")) {
            if (account.getString("_id").equals(((JSONObject) item).getString("owner"))) {
                own.add(item);
            }
        }
        return own;
    }

    private static JSONObject ownTitle(ApiServer server, JSONObject account, String id) {
        for (Object item : titlesOf(server, account)) {
            if (((JSONObject) item).getString("_id").equals(id)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONObject defaultTitle(ApiServer server, JSONObject account) {
        for (Object item : titlesOf(server, account)) {
            if (((JSONObject) item).getIntValue("isEmploy") == 1) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** Writes the request's title fields into the title (adding it when new); one default title per account. */
    private static JSONObject save(ApiServer server, JSONObject account, JSONObject title, Request req) {
        for (String field : TITLE_FIELDS) {
            if (req.params.containsKey(field)) {
                title.put(field, req.param(field));
            }
        }
        if (req.params.containsKey("isEmploy")) {
            int isEmploy = "1".equals(req.param("isEmploy")) ? 1 : 0;
            if (isEmploy == 1) {
                for (Object other : titlesOf(server, account)) {
                    ((JSONObject) other).put("isEmploy", 0);
                }
            }
            title.put("isEmploy", isEmploy);
        }
        if (!server.list("invoiceTitles").contains(title)) {
            server.list("invoiceTitles").add(title);
        }
        return title;
    }
}
