// Stand-in for the app's HTTP server, used by the tests and the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** A route handler; it returns an envelope made with {@link #ok} or {@link #fail}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An uploaded file part of a multipart request. */
    public static class UploadedFile {
        public final String name, filename;
        public final byte[] bytes;
        UploadedFile(String name, String filename, byte[] bytes) {
            this.name = name; this.filename = filename; this.bytes = bytes;
        }
    }

    /** One request to an ajax route. */
    public static class Request {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, UploadedFile> files = new LinkedHashMap<>();
        /** Username of the session for token(), or null. */
        public String user;
        Request(String method, String path) { this.method = method; this.path = path; }
        public String token() { return params.get("token"); }
        public String param(String name) { return params.get(name); }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> protectedRoutes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();   // token -> username
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("/stubserver/seed.json not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        route("user/login", r -> {
            JsonObject u = findUser(r.param("username"), r.param("password"));
            if (u == null) return fail(400, "wrong username or password");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", newSession(u.get("username").getAsString()));
            data.put("ln", r.param("ln") != null && !r.param("ln").isEmpty() ? r.param("ln") : "en");
            data.put("fn", u.get("displayName").getAsString());
            return ok(data);
        });

        // The other routes, area by area.
        new SystemRoutes().register(this);
        new BankRoutes().register(this);
        new IdentityRoutes().register(this);
        new ProductRoutes().register(this);
        new RecordRoutes().register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8818);
        System.out.println(s.baseUrl());
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    public JsonObject seed() { return seed; }

    /** Registers an open route, e.g. "system/domains". */
    public void route(String path, Handler h) { routes.put(path, h); protectedRoutes.remove(path); }

    /** Registers a route that needs a valid token. */
    public void protectedRoute(String path, Handler h) { routes.put(path, h); protectedRoutes.put(path, true); }

    public static Map<String, Object> ok(Object data) { return envelope(200, data, "success"); }

    public static Map<String, Object> fail(int code, String message) { return envelope(code, null, message); }

    private static Map<String, Object> envelope(int code, Object data, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("data", data);
        m.put("message", message);
        return m;
    }

    /** Same check as ajax/user/login; returns a fresh token or null. */
    public String login(String username, String password) {
        JsonObject u = findUser(username, password);
        return u == null ? null : newSession(username);
    }

    /** Username for a token, or null. */
    public String userOf(String token) { return token == null ? null : sessions.get(token); }

    /** The seed user with this username, or null. */
    public JsonObject seedUser(String username) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(username)) return u;
        }
        return null;
    }

    /** Stores bytes served at GET /files/&lt;name&gt; and returns their URL. */
    public String storeFile(String name, byte[] bytes) {
        files.put(name, bytes);
        try {
            return baseUrl() + "files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) { throw new RuntimeException(e); }
    }

    private JsonObject findUser(String username, String password) {
        JsonObject u = username == null ? null : seedUser(username);
        return u != null && u.get("password").getAsString().equals(password) ? u : null;
    }

    private String newSession(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, username);
        return token;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            if (p.startsWith("/ajax/")) {
                Object reply;
                try {
                    reply = dispatch(ex, p.substring("/ajax/".length()));
                } catch (Exception e) {
                    reply = fail(500, String.valueOf(e.getMessage()));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("/files/") && files.containsKey(p.substring(7))) {
                String name = p.substring(7);
                String type = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, type != null ? type : "application/octet-stream", files.get(name));
            } else if (p.equals("/") || p.equals("/index.html")) {
                send(ex, 200, "text/html; charset=utf-8", SITE_PAGE.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex, String path) throws Exception {
        Handler h = routes.get(path);
        if (h == null) return fail(404, "no such path: " + path);
        Request r = new Request(ex.getRequestMethod(), path);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        }
        r.user = userOf(r.token());
        if (protectedRoutes.containsKey(path) && r.user == null) return fail(401, "login required");
        return h.handle(r);
    }

    private static void parseUrlEncoded(String s, Map<String, String> out) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            out.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;   // the app sends some GET values unencoded
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Request r) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        // ISO-8859-1 maps bytes 1:1 to chars, so file bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerAttr(headers, "name"), filename = headerAttr(headers, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) r.files.put(name, new UploadedFile(name, filename, bytes));
            else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String headerAttr(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** Shell of the single-page site the app's WebViews load with hash routes (#/home, #/login, ...). */
    private static final String SITE_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
        + "<meta name=\"viewport\" content=\"width=device-width\"><title>site</title></head>\n<body>\n"
        + "<h1 id=\"route\"></h1>\n"
        + "<form id=\"login\" style=\"display:none\">"
        + "<input name=\"username\" placeholder=\"username\"> <input name=\"password\" type=\"password\" placeholder=\"password\">"
        + " <button type=\"submit\">Login</button> <span id=\"msg\"></span></form>\n"
        + "<script>\n"
        + "var bridge = {\n"
        + "  _callbacks: {}, _next: 0,\n"
        + "  callHandler: function (handlerName, data, callback) {\n"
        + "    var callbackId = null;\n"
        + "    if (callback) { callbackId = 'cb_' + (++this._next); this._callbacks[callbackId] = callback; }\n"
        + "    var json = JSON.stringify({handlerName: handlerName, data: data, callbackId: callbackId});\n"
        + "    if (window.NativeBridge) window.NativeBridge.postMessage(json);\n"
        + "  },\n"
        + "  _handleMessageFromNative: function (json) {\n"
        + "    var m = typeof json === 'string' ? JSON.parse(json) : json;\n"
        + "    var cb = this._callbacks[m.responseId];\n"
        + "    if (cb) { delete this._callbacks[m.responseId]; cb(m.responseData); }\n"
        + "  }\n"
        + "};\n"
        + "function show() {\n"
        + "  var name = location.hash.replace(/^#\\/?/, '').split(/[?\\/]/)[0] || 'home';\n"
        + "  document.getElementById('route').textContent = name;\n"
        + "  document.getElementById('login').style.display = name === 'login' ? '' : 'none';\n"
        + "}\n"
        + "document.getElementById('login').onsubmit = function (e) {\n"
        + "  e.preventDefault();\n"
        + "  var f = e.target, x = new XMLHttpRequest();\n"
        + "  x.open('POST', 'ajax/user/login');\n"
        + "  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
        + "  x.onload = function () {\n"
        + "    var r = JSON.parse(x.responseText);\n"
        + "    document.getElementById('msg').textContent = r.message;\n"
        + "    if (r.code === 200) bridge.callHandler('login', {data: JSON.stringify({ln: r.data.ln, token: r.data.token, fn: r.data.fn})});\n"
        + "  };\n"
        + "  x.send('username=' + encodeURIComponent(f.username.value) + '&password=' + encodeURIComponent(f.password.value));\n"
        + "};\n"
        + "window.onhashchange = show; show();\n"
        + "</script>\n</body></html>\n";
}
