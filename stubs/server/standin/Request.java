/* Part of the API stand-in: one request's parameters (query, form or multipart), files and session. */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Request {

    public static class Part {
        public String fileName;
        public byte[] data;
    }

    public final String path;
    public final String query;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    private final ApiServer server;
    private final String session;
    String newSession;

    Request(ApiServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.path = exchange.getRequestURI().getPath();
        this.query = exchange.getRequestURI().getRawQuery();
        ApiServer.parseQuery(query, params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            ApiServer.parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        String found = null;
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";\\s*")) {
                    if (cookie.startsWith("PHPSESSID=")) {
                        found = cookie.substring(10);
                    }
                }
            }
        }
        session = found;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The logged-in account of this request's session; a request without one is answered with code 403. */
    public JSONObject account() {
        String phone = session == null ? null : server.sessions.get(session);
        JSONObject account = phone == null ? null : server.find("accounts", "phone", phone);
        if (account == null) {
            throw new ApiServer.SessionExpired();
        }
        return account;
    }

    /** Starts a session for the account: the answer sets its cookie. */
    public void logIn(JSONObject account) {
        newSession = UUID.randomUUID().toString();
        server.sessions.put(newSession, account.getString("phone"));
    }

    public void logOut() {
        if (session != null) {
            server.sessions.remove(session);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4, Math.max(split + 4, chunk.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.fileName = fileName;
                part.data = data;
                files.put(name, part);
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
