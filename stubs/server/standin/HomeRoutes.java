/* Part of the API stand-in: the paths of the main screens (main screen, delivery home tab). */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class HomeRoutes implements ApiServer.Routes {

    @Override
    public void register(ApiServer server) {
        // Version check: ver is the installed versionCode.
        server.route("/site/is-update", req -> {
            JSONObject version = server.store.getJSONObject("version");
            int installed = Integer.parseInt(req.param("ver").isEmpty() ? "0" : req.param("ver"));
            JSONObject data = new JSONObject(true);
            data.put("update", installed < version.getIntValue("versionCode"));
            data.put("isPop", version.getBooleanValue("isPop"));
            data.put("forceUpdates", installed < version.getIntValue("minVersionCode"));
            data.put("downloadUrl", version.getString("downloadUrl"));
            data.put("description", version.getString("description"));
            return ApiServer.ok(data);
        });
        // Carousel of the home tab: the activities of the asked user type, in the seed's order.
        server.route("/activity/carousel-figure-list", req -> {
            JSONArray list = new JSONArray();
            for (Object item : server.list("activities")) {
                JSONObject activity = (JSONObject) item;
                if (activity.getString("type").equals(req.param("type"))) {
                    list.add(activity);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return ApiServer.ok(data);
        });
        // Each activity's page (under WEB_SERVER) and its picture (a plain coloured figure).
        for (Object item : server.list("activities")) {
            JSONObject activity = (JSONObject) item;
            if (activity.getString("open_url").startsWith("/")) {
                server.page(activity.getString("open_url"), activity.getString("title"));
            }
            String image = activity.getString("images_url");
            int color = 0xFF000000 | activity.getString("title").hashCode();
            server.route(image.substring(image.indexOf("/shipper/") + 8), req -> figure(color));
        }
        server.route("/account/auth-status", req -> {
            JSONObject data = new JSONObject();
            data.put("authStatus", req.account().getIntValue("authStatus"));
            return ApiServer.ok(data);
        });
        // The account's customer-service manager.
        server.route("/account/reference", req -> {
            JSONObject account = req.account();
            JSONObject data = new JSONObject();
            data.put("accountManager", account.getString("accountManager"));
            data.put("managerPhone", account.getString("managerPhone"));
            return ApiServer.ok(data);
        });
    }

    private static byte[] figure(int color) throws IOException {
        BufferedImage image = new BufferedImage(360, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
