// Local stand-in for the bank's servers: answers on 127.0.0.1 over HTTPS (the app builds every
// host as "https://" + domain) each call that the app's Retrofit interfaces and network tasks
// make, from in-memory state seeded from bank-data.json. Not part of the app; for local runs only.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankServer {

    /** A route handler; returns a JsonElement, a Res (of JSON or bytes) or null (204). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers to answer with an error status and the app's error body. */
    public static final class Fail extends RuntimeException {
        final int status;
        final String code;

        public Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A response with an explicit status and content type. */
    public record Res(int status, Object body, String type) {}

    /** A route; an open one answers without a session. */
    private record Route(String method, Pattern path, Handler handler, boolean open) {}

    /**
     * The routes (method and path as registered) that answer without a session: the test hooks, sign-in, log-out
     * (of a session that may have ended already), and what the app reads before sign-in (content and config files,
     * the device's enrolment, ATM locations, products, call wait times, the help and FAQ content). Every other
     * route is signed-in.
     */
    private static final java.util.Set<String> OPEN = java.util.Set.of("GET _admin/state", "POST _admin/reset",
            "PUT _admin/files/(.+)", "POST (?:acs/)?customers/authenticate", "POST customer/authentication",
            "GET profile/checkstatus/device", "POST|DELETE|GET (?<!invest/|adc/)logout", "DELETE customers/session",
            "GET files/landing/.*", "GET .+", "GET locations", "GET products", "GET v1/ewt", "GET v1/times/wait",
            "GET sfsvcs/callWaitTime/US", "POST bank/[^/]+/MWServlet");

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String PASS = "changeit";
    private static BankServer running;

    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(900000);
    private final HttpsServer http;
    private final ExecutorService pool;
    /** The whole state, as loaded from bank-data.json and changed by calls. */
    JsonObject data;
    /** Session: set by a good log-in, cleared by log-out; lastSeen drives the time-out. */
    String sessionToken;
    long lastSeen;

    private BankServer(int port) throws Exception {
        data = load();
        // Test hooks: the whole state, a reset to the seed, and a content file replaced (e.g. appVersions.json).
        on("GET", "_admin/state", r -> data);
        on("POST", "_admin/reset", r -> {
            data = load();
            sessionToken = null;
            return ok();
        });
        on("PUT", "_admin/files/(.+)", r -> {
            files().add(r.g(1), r.json);
            return ok();
        });
        // First match wins: the specific areas before the generic account paths and content files.
        Auth.register(this);
        Invest.register(this);
        Savings.register(this);
        Cards.register(this);
        Payments.register(this);
        Transfers.register(this);
        Accounts.register(this);
        Content.register(this);
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "localserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 picks a free one). */
    public static synchronized BankServer start(int port) {
        if (running != null) return running;
        try {
            running = new BankServer(port);
            return running;
        } catch (Exception e) {
            throw new IllegalStateException("local server did not start: " + e, e);
        }
    }

    /** Starts it at the port of -Dlocalserver.port, default 8089. */
    public static BankServer start() {
        return start(Integer.getInteger("localserver.port", 8089));
    }

    public static synchronized BankServer get() {
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (running == this) running = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        BankServer s = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("local bank server on https://127.0.0.1:" + s.port()
                + " (trust store " + System.getProperty("javax.net.ssl.trustStore") + ")");
    }

    // ---------------------------------------------------------------- routing

    /** Adds a route; path is a regex matched against the end of the request path. */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile("(?:^|.*/)(?:" + path + ")/?"), h, OPEN.contains(method + " " + path)));
    }

    private void serve(HttpExchange ex) {
        inFlight.incrementAndGet();
        Object out;
        try {
            out = dispatch(new Req(ex));
        } catch (Fail f) {
            out = new Res(f.status, error(f.code, f.getMessage()), null);
        } catch (Exception e) {
            out = new Res(500, error("500", String.valueOf(e)), null);
        }
        Res res = out instanceof Res x ? x : new Res(200, out, null);
        try {
            reply(ex, res.status(), res.body(), res.type());
        } catch (Exception ignored) {
            ex.close();
        } finally {
            lastServed = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** Requests being answered now, and when the last one was answered: a driver waits until the app's calls are done. */
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastServed;

    public boolean idleSince(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastServed >= millis;
    }

    /** Runs the first route whose method and path match; the lock keeps the state consistent. */
    private synchronized Object dispatch(Req r) throws Exception {
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (r.method.matches(route.method) && m.matches()) {
                r.m = m;
                if (!route.open) signedIn(r);
                return route.handler.handle(r);
            }
        }
        throw new Fail(404, "404", "No stand-in for " + r.method + " " + r.path);
    }

    /** The session's time-out: the customer's sessionTimeoutSeconds, else ten minutes. */
    long sessionTimeoutSeconds() {
        JsonObject c = o("customer");
        return c.has("sessionTimeoutSeconds") ? c.get("sessionTimeoutSeconds").getAsLong() : 600;
    }

    /** A signed-in call: 401 once the session has ended (log-out, time-out); else it counts as activity. */
    void signedIn(Req r) {
        if (sessionToken == null || System.currentTimeMillis() - lastSeen > sessionTimeoutSeconds() * 1000) {
            System.out.println("localserver: 401 for " + r.method + " " + r.path + ", the session has ended");
            sessionToken = null;
            throw new Fail(401, "SESSION_EXPIRED", "Your session has timed out");
        }
        lastSeen = System.currentTimeMillis();
    }

    private void reply(HttpExchange ex, int status, Object body, String type) throws Exception {
        Headers h = ex.getResponseHeaders();
        if (sessionToken != null) {
            h.set("CSRFChallengeToken", "csrf-" + sessionToken);
            h.set("Aws-Access-Token", "aws-" + sessionToken);
            h.set("SESSION-STATE", "ACTIVE");
        }
        byte[] bytes;
        if (body == null) {
            ex.sendResponseHeaders(status == 200 ? 204 : status, -1);
            ex.close();
            return;
        } else if (body instanceof byte[] b) {
            bytes = b;
            h.set("Content-Type", type != null ? type : "application/octet-stream");
        } else {
            bytes = GSON.toJson((JsonElement) body).getBytes(StandardCharsets.UTF_8);
            h.set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** A request: path groups, query, form and JSON body. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final JsonElement json;
        public final Headers headers;
        /** The body as sent (a file upload's bytes), and the answer's headers (a cookie it sets). */
        public final byte[] body;
        public final Headers replyHeaders;
        Matcher m;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod().toUpperCase();
            headers = ex.getRequestHeaders();
            replyHeaders = ex.getResponseHeaders();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String t = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement parsed = JsonNull.INSTANCE;
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(t);
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (t.contains("=") && !String.valueOf(headers.getFirst("Content-Type")).startsWith("multipart/")) {
                parseForm(t);
            }
            json = parsed;
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                params.put(k, v);
                if (v.startsWith("{") && v.endsWith("}")) {
                    try {
                        // A JSON object sent as one form field: its fields count as parameters too.
                        JsonParser.parseString(v).getAsJsonObject().entrySet().forEach(en -> params.putIfAbsent(en.getKey(),
                                en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
                    } catch (RuntimeException ignored) {
                        // not JSON after all
                    }
                }
            }
        }

        /** A path group of the matched route. */
        public String g(int i) {
            return m.group(i);
        }

        /** The JSON body as an object, or an empty one. */
        public JsonObject jo() {
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the query or form, else a top-level field of the JSON body. */
        public String p(String name) {
            return params.containsKey(name) ? params.get(name) : s(jo(), name);
        }

        /** The first parameter present among the names. */
        public String p(String... names) {
            for (String n : names) {
                String v = p(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- state

    private static JsonObject load() throws Exception {
        String file = System.getProperty("localserver.data");
        InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                : BankServer.class.getResourceAsStream("/localserver/bank-data.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/localserver/bank-data.json"));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return (JsonObject) resolveDates(JsonParser.parseReader(reader));
        }
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("@today([+-]\\d+)?(T.*)?");

    /** "@today", "@today-3", "@today+30T10:00:00" in the data file become dates around today. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveDates(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_TOKEN.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")));
                return new JsonPrimitive(d + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return e;
    }

    private SSLContext tls() throws Exception {
        Path dir = Paths.get(System.getProperty("localserver.dir", "target/localserver"));
        Path store = dir.resolve("localserver.p12");
        if (!Files.exists(store)) {
            Files.createDirectories(dir);
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            keytool(keytool, "-genkeypair", "-alias", "localserver", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost",
                    "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", PASS, "-keypass", PASS);
            keytool(keytool, "-exportcert", "-rfc", "-alias", "localserver", "-keystore", store.toString(),
                    "-storepass", PASS, "-file", dir.resolve("localserver.pem").toString());
        }
        // The app's clients trust the JVM's default trust store: point it at this certificate before
        // any TLS context (this server's included) creates and caches its default trust manager.
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", store.toAbsolutePath().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + String.join(" ", cmd));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds an object from key, value pairs; values become JSON through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement e) {
            return e;
        } else if (v instanceof BigDecimal b) {
            return new JsonPrimitive(money(b));
        } else if (v instanceof List<?> list) {
            JsonArray a = new JsonArray();
            list.forEach(x -> a.add(json(x)));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject ok() {
        return obj("statusCode", "0", "statusDescription", "Success", "status", "SUCCESS");
    }

    static JsonObject error(String code, String message) {
        JsonObject e = obj("errorCode", code, "errorDescription", message, "message", message, "code", code);
        return obj("errors", List.of(e), "statusCode", code, "statusDescription", message);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal num(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isBlank() ? BigDecimal.ZERO : new BigDecimal(v.replace("$", "").replace(",", ""));
    }

    static BigDecimal amount(String v) {
        if (v == null || v.isBlank()) throw new Fail(400, "INVALID_AMOUNT", "An amount is required");
        BigDecimal b = new BigDecimal(v.replace("$", "").replace(",", "").trim());
        if (b.signum() <= 0) throw new Fail(400, "INVALID_AMOUNT", "The amount must be more than zero");
        return b;
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The element of the array whose key equals the value, or null. */
    static JsonObject find(JsonArray a, String key, String value) {
        if (a != null && value != null) {
            for (JsonElement e : a) {
                if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject need(JsonObject o, String what) {
        if (o == null) throw new Fail(404, "NOT_FOUND", what + " not found");
        return o;
    }

    static boolean remove(JsonArray a, JsonObject o) {
        return o != null && a.remove(o);
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) c.add(k, o.get(k).deepCopy());
        }
        return c;
    }

    /** Copies each top-level field of from into to. */
    static JsonObject merge(JsonObject to, JsonObject from) {
        from.entrySet().forEach(en -> to.add(en.getKey(), en.getValue().deepCopy()));
        return to;
    }

    static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** A new six-digit one-time code. */
    static String oneTimeCode() {
        return String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1_000_000));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** This moment to the second, always with its seconds (LocalDateTime.toString drops them at a whole minute). */
    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    JsonObject o(String key) {
        return data.getAsJsonObject(key);
    }

    JsonArray a(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    JsonObject files() {
        return o("files");
    }
}
