/*
 * Stand-in for the school backend (ConstantUrl.BASE_URL), which cannot be had here: the JDK's
 * HTTP server, state in memory, seeded from stubs/server/seed.json. Replies are
 * {code, msg, data}; code 8 means the token is unknown. The SMS codes it "sends" are printed.
 */
package com.dorlatec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class SchoolServer {
    /** A reply other than code 0. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A refusal at the HTTP level, such as 415 for a file of the wrong kind. */
    static class HttpStatus extends RuntimeException {
        final int status;

        HttpStatus(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its parameters, uploaded files and the teacher behind its token. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        JsonObject teacher;

        String p(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        String need(String key, String msg) {
            if (p(key).trim().isEmpty() || "null".equals(p(key))) {
                throw new Fail(1, msg);
            }
            return p(key);
        }
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }

    interface Endpoint {
        Object handle(Req r);
    }

    private static SchoolServer instance;

    final JsonObject db;
    final String base;
    private final HttpServer http;
    private final Api api;
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> secured = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    /** Starts one server for this JVM on a free port of 127.0.0.1 and points the app at it. */
    public static synchronized SchoolServer ensureStarted() {
        if (instance == null) {
            try {
                instance = new SchoolServer(0, seedPath());
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the school server", e);
            }
            System.setProperty("api.base.url", instance.base);
        }
        return instance;
    }

    public static SchoolServer get() {
        return instance;
    }

    private static String seedPath() {
        return System.getProperty("stub.seed", "stubs/server/seed.json");
    }

    /** Runs the server alone: port from the first argument, 8080 by default. */
    public static void main(String[] args) throws IOException, InterruptedException {
        instance = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, seedPath());
        System.out.println("school server at " + instance.base);
        Thread.currentThread().join();
    }

    SchoolServer(int port, String seed) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        resolveTimes(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "school-server");
            thread.setDaemon(true);
            return thread;
        }));
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = Api.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    void open(String path, Endpoint endpoint) {
        open.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    void secured(String path, Endpoint endpoint) {
        secured.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    // ---------------------------------------------------------------- state helpers

    /** The SMS code last sent to a phone, as printed on the console. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** All stored data. */
    public JsonObject db() {
        return db;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long todayAt(String clock) {
        return LocalDate.now().atTime(LocalTime.parse(clock)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** "@-2d" in the seed is now minus two days, in seconds. */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsString().matches("@-?\\d+d")) {
                    String days = v.getAsString().substring(1, v.getAsString().length() - 1);
                    entry.setValue(new com.google.gson.JsonPrimitive(String.valueOf(now() + Long.parseLong(days) * 86400)));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                resolveTimes(item);
            }
        }
    }

    /** Absolute address of a stored path such as /files/x.png. */
    String url(String path) {
        return path.startsWith("/") ? base + path.substring(1) : path;
    }

    /** Keeps an uploaded file and returns its path under /files/. */
    String store(Upload upload) {
        String name = newId() + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload.bytes);
        return "/files/" + name;
    }

    JsonObject teacherOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("teachers", "id", id);
    }

    /** A session for the teacher, as a successful login gives. */
    public String loginToken(JsonObject teacher) {
        return login(teacher);
    }

    /** What getUserInfo answers for the teacher. */
    public String userInfoJson(JsonObject teacher) {
        return api.userInfo(teacher).toString();
    }

    String login(JsonObject teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(teacher, "id"));
        return token;
    }

    void revokeTokens(String teacherId) {
        tokens.values().removeIf(teacherId::equals);
    }

    String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[school server] SMS code for " + phone + ": " + code);
        return code;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String key = path.substring(1).toLowerCase(Locale.ROOT);
            Endpoint endpoint = open.get(key);
            Req req = parse(ex);
            req.teacher = teacherOf(ex.getRequestHeaders().getFirst("token"));
            if (endpoint == null && secured.containsKey(key)) {
                endpoint = secured.get(key);
                if (req.teacher == null) {
                    reply(ex, 200, "application/json", envelope(8, "登录已失效,请重新登录", null));
                    return;
                }
            }
            if (endpoint == null) {
                reply(ex, 404, "text/plain", "no such endpoint: " + path);
                return;
            }
            Object data;
            try {
                synchronized (this) {
                    data = endpoint.handle(req);
                }
            } catch (Fail fail) {
                reply(ex, 200, "application/json", envelope(fail.code, fail.getMessage(), null));
                return;
            } catch (HttpStatus refused) {
                reply(ex, refused.status, "text/plain", refused.getMessage());
                return;
            }
            if (data instanceof Html) {
                reply(ex, 200, "text/html; charset=utf-8", ((Html) data).text);
            } else {
                reply(ex, 200, "application/json", envelope(0, "成功", data));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Raw HTML instead of the envelope. */
    static class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    private String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data instanceof Number) {
            o.addProperty("data", (Number) data);
        } else if (data != null) {
            o.addProperty("data", data.toString());
        } else {
            o.addProperty("data", "");
        }
        return o.toString();
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = files.get(name);
        if (bytes == null && name.startsWith("seed/")) {
            bytes = PNG;
        }
        if (bytes == null) {
            reply(ex, 404, "text/plain", "no such file");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A 1x1 grey picture for the seed's images. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOo33wVAAO8AgibqeL8AAAAAElFTkSuQmCC");

    private void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.contains("charset") || !type.startsWith("application/json") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return req;
        }
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                req.params.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return req;
    }
}
