/*
 * Runs the library's request builders against an in-process JDK HttpServer on a loopback port
 * chosen by the system. setUp registers three routes and resets OkHttpUtils to a plain client.
 * Each test sends one request and then polls with await until a callback fills its Result. The
 * /echo route stores chosen request headers in the shared seen map and answers with the raw
 * request body, so a test can check both what was sent and what came back.
 */
package com.zj.public_lib.lib.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.cookie.CookieJarImpl;
import com.zj.public_lib.lib.okhttp.cookie.store.PersistentCookieStore;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** The library's requests against a local HTTP server; callbacks arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String base;
    /**
     * Filled on the server's handler thread and read by the test after await. A header missing
     * from the request is stored as null, because Headers.getFirst gives null for an absent key.
     */
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base below; backlog 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            seen.put("token", ex.getRequestHeaders().getFirst("token"));
            seen.put("kid", ex.getRequestHeaders().getFirst("kid"));
            seen.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
            seen.put("cookie", ex.getRequestHeaders().getFirst("Cookie"));
            // Echoes the whole request body, so the caller sees exactly the bytes the library
            // sent, including a multipart body.
            reply(ex, 200, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        });
        server.createContext("/login", ex -> {
            // Max-Age of one hour makes this a persistent cookie rather than a session cookie.
            ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Max-Age=3600; Path=/");
            reply(ex, 200, "{}");
        });
        server.createContext("/missing", ex -> reply(ex, 404, "no"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Called before every test, so each test starts with a plain client unless it installs its
        // own, as cookieSurvivesNewClient does.
        OkHttpUtils.initClient(new OkHttpClient(), RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length argument gives a fixed Content-Length. For an empty echo, such as the GET in
        // cookieSurvivesNewClient, the length is 0, and the JDK server then uses chunked encoding,
        // which still delivers an empty body.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Result of one request, filled on the main thread. */
    static class Result extends StringCallback {
        String body;
        ApiException error;
        /**
         * Every progress value reported while the request body is written; the multipart test
         * checks that the last one is 1.
         */
        final List<Float> progress = new ArrayList<>();

        @Override
        public void onError(Call call, ApiException e, int id) {
            error = e;
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
        }

        @Override
        public void inProgress(float p, long total, int id) {
            progress.add(p);
        }

        /**
         * A request counts as finished once either callback has run; an empty response string
         * still counts because it is non-null.
         */
        boolean done() {
            return body != null || error != null;
        }
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, about five seconds in all. After each sleep it
     * idles the main looper so that posted callbacks run. The final assertion fails the test if no
     * callback arrived.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    @Test
    public void jsonPostCarriesHeadersAndBody() throws Exception {
        Result r = new Result();
        OkHttpUtils.postString().url(base + "/echo").addHeader("token", "t1").addHeader("kid", "7")
                .content("{\"phone\":\"138\"}").mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(r);
        await(r::done);
        assertEquals("{\"phone\":\"138\"}", r.body);
        assertEquals("t1", seen.get("token"));
        assertEquals("7", seen.get("kid"));
        // Checked by prefix because a charset parameter follows the media type.
        assertTrue(seen.get("type").startsWith("application/json"));
    }

    @Test
    public void formPostSendsFileAndReportsProgress() throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("picture-bytes".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> params = new HashMap<>();
        // A non-ASCII value; the echo is decoded as UTF-8, so finding it in the body needs the
        // form text encoded as UTF-8.
        params.put("title", "作业");
        Result r = new Result();
        OkHttpUtils.post().addFile("pic[]", file.getName(), file).url(base + "/echo").params(params).build().execute(r);
        await(r::done);
        assertTrue(seen.get("type").startsWith("multipart/form-data"));
        assertTrue(r.body.contains("name=\"pic[]\"; filename=\"" + file.getName() + "\""));
        assertTrue(r.body.contains("picture-bytes"));
        assertTrue(r.body.contains("作业"));
        // The final progress report must be 1 within a float tolerance of 0.001.
        assertEquals(1f, r.progress.get(r.progress.size() - 1), 0.001f);
    }

    @Test
    public void failuresArriveAsApiException() throws Exception {
        Result status = new Result();
        // A 404 reply must reach onError rather than onResponse, with the status code in the
        // display message.
        OkHttpUtils.get().url(base + "/missing").build().execute(status);
        await(status::done);
        assertTrue(status.error.getDisplayMessage().contains("404"));

        int freePort;
        // Binding port 0 and closing the socket at once gives a port that most likely has no
        // listener, so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        Result refused = new Result();
        OkHttpUtils.get().url("http://127.0.0.1:" + freePort + "/").build().execute(refused);
        await(refused::done);
        assertEquals("网络连接失败,请检查网络", refused.error.getDisplayMessage());
    }

    @Test
    public void cookieSurvivesNewClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The two clients get separate PersistentCookieStore instances on the same application, so
        // the cookie can reach the second request only through what the first store saved.
        OkHttpUtils.initClient(new OkHttpClient.Builder().cookieJar(new CookieJarImpl(new PersistentCookieStore(app))).build(), app);
        Result login = new Result();
        OkHttpUtils.get().url(base + "/login").build().execute(login);
        await(login::done);

        OkHttpUtils.initClient(new OkHttpClient.Builder().cookieJar(new CookieJarImpl(new PersistentCookieStore(app))).build(), app);
        Result next = new Result();
        OkHttpUtils.get().url(base + "/echo").build().execute(next);
        await(next::done);
        // Only name=value is sent back; the Max-Age and Path attributes stay out of the Cookie
        // header.
        assertEquals("sid=abc", seen.get("cookie"));
    }
}
