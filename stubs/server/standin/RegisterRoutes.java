/* Part of the API stand-in: the paths of the account screens (SMS code, register, reset, bind phone, qualification upload). */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

public class RegisterRoutes implements ApiServer.Routes {

    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        // The code "sent" to a phone is kept under verifyCodes; register, reset and binding must carry it.
        server.route("/site/send-verify-code", req -> {
            String phone = req.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return ApiServer.fail("手机号码不正确");
            }
            codes(server).put(phone, String.format("%06d", random.nextInt(1000000)));
            return ApiServer.ok(new JSONObject());
        });
        server.route("/register", req -> {
            String phone = req.param("phone");
            if (server.find("accounts", "phone", phone) != null) {
                return ApiServer.fail("该手机号已注册");
            }
            if (!checkCode(server, phone, req.param("verifyCode"))) {
                return ApiServer.fail("验证码错误");
            }
            String referee = req.param("myReferee");
            if (!referee.isEmpty() && server.find("accounts", "refCode", referee) == null) {
                return ApiServer.fail("推荐码不存在");
            }
            int number = server.list("accounts").size() + 1;
            JSONObject account = new JSONObject(true);
            account.put("_id", "u" + number);
            account.put("phone", phone);
            account.put("password", req.param("password"));
            account.put("role", req.param("role"));
            account.put("type", "shipper");
            account.put("nickname", req.param("nickname"));
            account.put("avatar", "");
            account.put("refCode", "XY" + (1000 + number));
            account.put("referee", referee);
            account.put("authStatus", 0);
            server.list("accounts").add(account);
            codes(server).remove(phone);
            req.logIn(account);
            JSONObject answer = ApiServer.ok(LoginRoutes.profile(account));
            answer.put("_id", account.getString("_id"));
            return answer;
        });
        server.route("/reset", req -> {
            String phone = req.param("phone");
            JSONObject account = server.find("accounts", "phone", phone);
            if (account == null) {
                return ApiServer.fail("该手机号未注册");
            }
            if (!checkCode(server, phone, req.param("verifyCode"))) {
                return ApiServer.fail("验证码错误");
            }
            account.put("password", req.param("password"));
            codes(server).remove(phone);
            return ApiServer.ok(new JSONObject());
        });
        server.route("/is-exist", req -> {
            // code "0" either way; a non-empty msg tells that the number is taken.
            String msg = server.find("accounts", "phone", req.param("phone")) != null ? "该手机号已被绑定" : "";
            JSONObject answer = ApiServer.ok(new JSONObject());
            answer.put("msg", msg);
            answer.put("message", msg);
            return answer;
        });
        server.route("/binding", req -> {
            JSONObject account = req.account();
            String phone = req.param("phone");
            JSONObject owner = server.find("accounts", "phone", phone);
            if (owner != null && owner != account) {
                return ApiServer.fail("该手机号已被绑定");
            }
            if (!checkCode(server, phone, req.param("verifyCode"))) {
                return ApiServer.fail("验证码错误");
            }
            String oldPhone = account.getString("phone");
            account.put("phone", phone);
            server.sessions.replaceAll((session, user) -> user.equals(oldPhone) ? phone : user);
            codes(server).remove(phone);
            return ApiServer.ok(new JSONObject());
        });
        server.route("/site/upload-images", req -> {
            req.account();
            if (req.files.isEmpty()) {
                return ApiServer.fail("没有上传文件");
            }
            JSONObject data = new JSONObject();
            data.put("url", server.keepUpload(req.files.values().iterator().next()));
            data.put("path_name", req.param("path_name"));
            return ApiServer.ok(data);
        });
        server.route("/account/auth-shipper", req -> {
            JSONObject account = req.account();
            JSONObject auth = new JSONObject(true);
            for (String key : new String[]{"legally_name", "legally_id", "company", "taxID", "registerCity", "idFront", "idBack", "lisence"}) {
                if (req.param(key).isEmpty()) {
                    return ApiServer.fail("缺少" + key);
                }
                auth.put(key, req.param(key));
            }
            for (String key : new String[]{"idFront", "idBack", "lisence"}) {
                String url = req.param(key);
                if (!server.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
                    return ApiServer.fail("图片不存在");
                }
            }
            account.put("auth", auth);
            account.put("authStatus", 1);
            return ApiServer.ok(new JSONObject());
        });
    }

    private static JSONObject codes(ApiServer server) {
        JSONObject codes = server.store.getJSONObject("verifyCodes");
        if (codes == null) {
            codes = new JSONObject();
            server.store.put("verifyCodes", codes);
        }
        return codes;
    }

    private static boolean checkCode(ApiServer server, String phone, String code) {
        return !code.isEmpty() && code.equals(codes(server).getString(phone));
    }
}
