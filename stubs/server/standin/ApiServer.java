/*
 * Stand-in for the app's API server (NetworkConfig.SERVER and its web pages): a small working replacement
 * on 127.0.0.1 that keeps an in-memory store loaded from seed.json. The app reaches it through the JVM's
 * http.proxyHost/http.proxyPort settings. Each area's paths live in a Routes class registered below.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    public interface Handler {
        /** Answers a request: a JSONObject is sent as JSON, a String as an HTML page, a byte[] as a file. */
        Object handle(Request request) throws Exception;
    }

    public interface Routes {
        void register(ApiServer server);
    }

    /** Thrown by Request.account() when the request carries no valid session: answered with code 403. */
    public static class SessionExpired extends RuntimeException {
    }

    private static final int PAGE_SIZE = 10;
    private static final String[] REGION_KEYS = {"provinceFrom", "cityFrom", "districtFrom", "provinceTo", "cityTo", "districtTo"};

    public final JSONObject store;
    /** Region codes and their names, from the app's region file (empty without it: regions are answered as stored). */
    public final Map<String, String> regionNames = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    public ApiServer(JSONObject seed) throws IOException {
        store = seed;
        try {
            for (String row : Files.readAllLines(Paths.get("src/main/assets/city.bin"), StandardCharsets.UTF_8)) {
                String[] cells = row.split(",");
                if (cells.length > 1) {
                    regionNames.put(cells[0], cells[1]);
                }
            }
        } catch (IOException e) {
            // without the region file, regions are answered as stored
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        route("/uploads", req -> uploads.get(req.path.substring(req.path.lastIndexOf('/') + 1)));
        new LoginRoutes().register(this);
        new RegisterRoutes().register(this);
        new HomeRoutes().register(this);
        new InquiryRoutes().register(this);
        new CreateOrderRoutes().register(this);
        new OrderRoutes().register(this);
        new BillRoutes().register(this);
        new BillListRoutes().register(this);
        new PersonalRoutes().register(this);
    }

    /** Reads a seed file, such as stubs/server/seed.json (paths are taken from the project's root). */
    public static JSONObject loadSeed(String file) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Starts a server on a free port with the given store and points the JVM's HTTP proxy at it. */
    public static ApiServer start(JSONObject seed) throws IOException {
        ApiServer api = new ApiServer(seed);
        api.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.server.getAddress().getPort()));
        return api;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Registers a handler for a path under NetworkConfig.SERVER, e.g. "/login-app". */
    public void route(String path, Handler handler) {
        handlers.put("/shipper" + path, handler);
    }

    /** The handler registered for a path under NetworkConfig.SERVER, or null. */
    public Handler handler(String path) {
        return handlers.get("/shipper" + path);
    }

    /** Registers a handler for a whole path, such as a web page of another host. */
    public void routePath(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers a web page (NetworkConfig.WEB_SERVER or SERVER): plain HTML naming the page. */
    public void page(String path, String title) {
        routePath(path, req -> "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    public JSONArray list(String name) {
        JSONArray list = store.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            store.put(name, list);
        }
        return list;
    }

    public JSONObject find(String name, String key, Object value) {
        for (Object item : list(name)) {
            JSONObject object = (JSONObject) item;
            if (value != null && String.valueOf(value).equals(object.getString(key))) {
                return object;
            }
        }
        return null;
    }

    /** A region's name for a stored code (or the stored value when it is a name already). */
    public String regionName(String value) {
        return value != null && regionNames.containsKey(value) ? regionNames.get(value) : value;
    }

    /** A copy of a stored record whose region fields hold names, as the lists show them. */
    public JSONObject withRegionNames(JSONObject record) {
        JSONObject copy = (JSONObject) record.clone();
        for (String key : REGION_KEYS) {
            if (copy.containsKey(key)) {
                copy.put(key, regionName(copy.getString(key)));
            }
        }
        return copy;
    }

    /** One page (numbered from 1, the first when empty) of ten items. */
    public static <T> List<T> pageOf(List<T> items, String page) {
        int from = (page.isEmpty() ? 0 : Math.max(0, Integer.parseInt(page) - 1)) * PAGE_SIZE;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size())));
    }

    /** Keeps an uploaded file and answers the URL it is served under. */
    public String keepUpload(Request.Part part) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + part.fileName;
        uploads.put(name, part.data);
        return "http://server.example/shipper/uploads/" + name;
    }

    public static JSONObject ok(Object data) {
        JSONObject answer = envelope("0", "");
        answer.put("data", data);
        return answer;
    }

    public static JSONObject fail(String msg) {
        return envelope("1", msg);
    }

    private static JSONObject envelope(String code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("statusCode", "403".equals(code) ? "403" : "200");
        answer.put("msg", msg);
        answer.put("message", msg);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = handlers.get(path);
        if (handler == null && path.startsWith("/shipper/uploads/")) {
            handler = handlers.get("/shipper/uploads");
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Request request = new Request(this, exchange, readAll(exchange.getRequestBody()));
            Object answer = handler == null ? null : handler.handle(request);
            if (request.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + request.newSession + "; Path=/");
            }
            if (answer == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                type = "application/octet-stream";
                body = (byte[]) answer;
            } else if (answer instanceof String) {
                type = "text/html; charset=utf-8";
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (SessionExpired e) {
            body = JSON.toJSONString(envelope("403", "登录过期")).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Starts the stand-in on its own, for trying the API by hand: prints its port and runs until stopped. */
    public static void main(String[] args) throws Exception {
        ApiServer api = start(loadSeed("stubs/server/seed.json"));
        System.out.println("stand-in API server on 127.0.0.1:" + System.getProperty("http.proxyPort"));
        Thread.currentThread().join();
    }
}
