/*
 * Local replacement for the app's backend, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the app's BravoNixService calls (POST application/x-www-form-urlencoded)
 * in the envelope {"code", "msg", "error", "data", "st"} from real in-memory state (State). code 0 is
 * OK, 300 means the session is missing or invalid. Files it serves (splash image, campaign pages,
 * update package) are generated; a multipart POST stands in for the image upload host. Test-only
 * control calls (driverStep, markTradePaid, smsCodeFor, ...) exist as Java methods and under
 * /Control/...; the app never calls them.
 */
package localbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalBackend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed call: answered with this code and message and no data. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    /** One call: its form params and the session they name. */
    final class Req {
        final Map<String, String> params;

        Req(Map<String, String> params) {
            this.params = params;
        }

        /** The first non-empty value among the keys, matched ignoring case. */
        String str(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v == null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey().equalsIgnoreCase(k)) {
                            v = e.getValue();
                            break;
                        }
                    }
                }
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }

        int integer(int def, String... keys) {
            String v = str(keys);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long lng(long def, String... keys) {
            String v = str(keys);
            try {
                return v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(double def, String... keys) {
            String v = str(keys);
            try {
                return v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or null when the params name no live session. */
        State.User userOrNull() {
            String sid = str("session_id");
            String token = str("token");
            State.Session s = state.sessions.get(sid);
            if (s == null || !s.token.equals(token)) {
                return null;
            }
            return state.users.get(s.userId);
        }

        /** The logged-in user; code 300 when there is none. */
        State.User user() {
            State.User u = userOrNull();
            if (u == null) {
                throw new ApiError(300, "登录已失效，请重新登录");
            }
            return u;
        }

        /** The city the call is about: the first of the keys that names an open city, else cityCode. */
        State.City city(String... keys) {
            for (String k : keys) {
                State.City c = state.findCity(str(k));
                if (c != null) {
                    return c;
                }
            }
            State.City c = state.findCity(str("cityCode"));
            return c != null ? c : state.firstCity();
        }
    }

    final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Long> delays = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private LocalBackend() {
        StartApi.register(this);
        AuthApi.register(this);
        OrderApi.register(this);
        AfterOrderApi.register(this);
        PayApi.register(this);
        AccountApi.register(this);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts a backend on 127.0.0.1:port (0 picks a free port). */
    public static LocalBackend start(int port) {
        LocalBackend b = new LocalBackend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        b.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        b.state.baseUrl = b.url();
        return b;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the initial state. */
    public void reset() {
        delays.clear();
        synchronized (state) {
            state.reset();
        }
    }

    /** Answers the call only after the delay, as a slow network would: after the calls sent just after it. */
    public void delay(String route, long millis) {
        delays.put(route, millis);
    }

    // ----------------------------------------------------------------------- test control calls

    /** The SMS code last issued for the phone, or null. */
    public String smsCodeFor(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /**
     * Stand-in for the driver app: moves the order to the flag (1501, 3000, 3300, 4000, 4150, 4600,
     * 5000). A driver is assigned from 3000 on. tailFee (may be 0) is added when the flag is 5000.
     */
    public void driverStep(String orderNum, int flag, double tailFee) {
        synchronized (state) {
            AfterOrderApi.driverStep(state, orderNum, flag, tailFee);
        }
    }

    public void driverStep(String orderNum, int flag) {
        driverStep(orderNum, flag, 0);
    }

    /** Stand-in for the billing service: marks the trade paid and applies it to its order or balance. */
    public void markTradePaid(String tradeNum) {
        synchronized (state) {
            PayApi.markTradePaid(state, tradeNum);
        }
    }

    /**
     * The trade number of the newest unpaid trade of the user with the phone, or null: the one a billing
     * service would now be asked to collect. It marks nothing.
     */
    public String openTradeOf(String phone) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            String num = null;
            for (State.Trade t : state.trades.values()) {
                if (u != null && t.userId == u.id && !t.paid) {
                    num = t.num;
                }
            }
            return num;
        }
    }

    /**
     * A carrier one-key token for the phone, as the carrier stand-in would hand it out:
     * Auths/loginByToken takes the SIM's number from the token (any 11-digit mobile number in it).
     */
    public static String carrierTokenFor(String phone) {
        return "onekey-" + phone + "-" + State.hex(6);
    }

    /** Support answers a feedback ticket. */
    public void supportReply(int fbid, String message) {
        synchronized (state) {
            AccountApi.supportReply(state, fbid, message);
        }
    }

    /** Whether invoices are issued electronically (the initial state) or on paper, sent by post. */
    public void electronicInvoices(boolean electronic) {
        synchronized (state) {
            state.eInvoiceEnable = electronic ? 1 : 0;
        }
    }

    /** Books a slot up to its capacity, so the time pickers show it full and orders there are refused. */
    public void fillSlot(String city, long epochSeconds) {
        synchronized (state) {
            State.City c = state.findCity(city);
            if (c == null) {
                throw new IllegalArgumentException("no such city: " + city);
            }
            StartApi.Slots.book(state, c, epochSeconds, state.slotCapacity - StartApi.Slots.load(state, c, epochSeconds));
        }
    }

    /** The Tmp/deamon reports received so far (each with its params and time). */
    public java.util.List<Map<String, String>> daemonReports() {
        synchronized (state) {
            return new java.util.ArrayList<>(state.daemonReports);
        }
    }

    /** The newest version that the update check offers. */
    public void publishVersion(int versionCode, String versionName, boolean forced) {
        synchronized (state) {
            state.latestVersionCode = versionCode;
            state.latestVersionName = versionName;
            state.latestVersionForced = forced;
        }
    }

    // ----------------------------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] body = Files.get(this, path.substring("/files/".length()));
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendFile(ex, Files.contentType(path), body);
                }
                return;
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                // The image upload host's stand-in (see Files.upload).
                String answer = Files.upload(this, contentType, readBytes(ex.getRequestBody()));
                if (answer == null) {
                    send(ex, 400, "application/json", "{\"error\":\"bad upload\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readBytes(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String route = path.startsWith("/") ? path.substring(1) : path;
            Handler h = routes.get(route);
            if (h == null) {
                // A base URL with a path prefix: match the last two segments.
                String[] parts = route.split("/");
                if (parts.length >= 2) {
                    h = routes.get(parts[parts.length - 2] + "/" + parts[parts.length - 1]);
                }
            }
            Thread.sleep(delays.getOrDefault(route, 0L));
            Map<String, Object> env = new LinkedHashMap<>();
            if (h == null) {
                env.put("code", 404);
                env.put("msg", "unknown call " + route);
                env.put("error", "unknown call " + route);
            } else {
                try {
                    Object data;
                    synchronized (state) {
                        data = h.handle(new Req(params));
                    }
                    env.put("code", 0);
                    env.put("msg", "");
                    env.put("error", "");
                    env.put("data", data);
                } catch (ApiError e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                    env.put("error", e.getMessage());
                }
            }
            env.put("st", State.now());
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A file, with HEAD and single "Range: bytes=a-b" requests answered as downloaders expect. */
    private static void sendFile(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        int from = 0;
        int to = body.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ft = range.substring(6).trim().split("-", -1);
            try {
                if (ft[0].isEmpty()) {
                    from = Math.max(0, body.length - Integer.parseInt(ft[1]));
                } else {
                    from = Integer.parseInt(ft[0]);
                    if (!ft[1].isEmpty()) {
                        to = Math.min(to, Integer.parseInt(ft[1]));
                    }
                }
            } catch (NumberFormatException e) {
                from = 0;
                to = body.length - 1;
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        int len = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, len);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body, from, len);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Starts on the port of housemoving.api.url (default http://127.0.0.1:18091/) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        String url = System.getProperty("housemoving.api.url", "http://127.0.0.1:18091/");
        int port = URI.create(url).getPort();
        LocalBackend b = start(port < 0 ? 80 : port);
        System.out.println("local backend on " + b.url());
        Thread.currentThread().join();
    }
}
