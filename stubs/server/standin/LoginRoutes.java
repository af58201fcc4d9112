/* Part of the API stand-in: log-in with phone and password, and third-party log-in. */
package standin;

import com.alibaba.fastjson.JSONObject;

public class LoginRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
        server.page("/user-agreement", "用户协议");
        server.page("/privacy-policy", "隐私政策");
        server.route("/login-app", req -> {
            JSONObject account = server.find("accounts", "phone", req.param("phone"));
            if (account == null) {
                return ApiServer.fail("该手机号未注册");
            }
            if (!account.getString("password").equals(req.param("password"))) {
                return ApiServer.fail("密码错误");
            }
            req.logIn(account);
            return ApiServer.ok(profile(account));
        });
        server.route("/third-login", req -> {
            String key = req.param("channel") + ":" + req.param("uid");
            JSONObject account = server.find("accounts", "thirdParty", key);
            if (account == null) {
                account = new JSONObject();
                account.put("_id", "u" + (server.list("accounts").size() + 1));
                account.put("phone", "");
                account.put("thirdParty", key);
                account.put("nickname", req.param("nickname"));
                account.put("avatar", req.param("avatar"));
                account.put("authStatus", 0);
                server.list("accounts").add(account);
            }
            req.logIn(account);
            return ApiServer.ok(profile(account));
        });
    }

    /** The account as the log-in answers it: everything but the password. */
    static JSONObject profile(JSONObject account) {
        JSONObject data = (JSONObject) account.clone();
        data.remove("password");
        data.put("accessToken", account.getString("_id") + "-token");
        return data;
    }
}
