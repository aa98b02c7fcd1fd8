/*
 * Drives the Perseus client through its public calls against a local MockWebServer under
 * Robolectric, checking both what each callback receives and what the server recorded. Each test
 * queues canned responses and fires a request with a Recorder. It then pumps the main looper until
 * a callback lands and asserts on the response, the recorded request or the cache table. Tests
 * share the Perseus singleton, so setUp re-runs init and configure before every test and replaces
 * the global headers with an empty set.
 */
package com.ralvador.library.perseus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.ralvador.library.perseus.cache.Cache;
import com.ralvador.library.perseus.callback.TypeCallback;
import com.ralvador.library.perseus.db.DatabaseHolder;
import com.ralvador.library.perseus.error.PerseusError;
import com.ralvador.library.perseus.model.HttpHeaders;
import com.ralvador.library.perseus.model.PerseusResponse;
import com.ralvador.library.perseus.request2.PostRequest;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Perseus through its own calls, as BaseApplication configures it, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PerseusTest {
    /**
     * Target for list parsing, with fields filled by JSON key name; a missing key such as score
     * leaves the int at 0.
     */
    public static class Team {
        public String name;
        public int score;
    }

    /** Records which callback got the response and on which thread. */
    static class Recorder<T> extends TypeCallback<T> {
        /**
         * Stays null until onSuccess runs; await stops polling as soon as either this or failure
         * is set.
         */
        PerseusResponse<T> success;
        PerseusResponse<T> failure;
        /**
         * Reflects only the most recent callback, so a test that gets both callbacks sees the
         * thread of the later one.
         */
        boolean onMainThread;
        /**
         * Fractions in the order they were reported; the sizes are dropped, and the last entry is
         * expected to be 1.
         */
        final List<Float> progress = new ArrayList<>();

        /**
         * The TypeReference carries the generic element type, such as List<Team>, which erasure
         * would otherwise hide from TypeCallback.
         */
        Recorder(TypeReference<T> type) {
            super(type);
        }

        @Override
        public void onSuccess(@NotNull PerseusResponse<T> response) {
            success = response;
            // Compares loopers instead of thread names; it is true only when the callback runs on
            // the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(@NotNull PerseusResponse<T> response) {
            failure = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onProgress(float fraction, long currentSize, long totalSize) {
            progress.add(fraction);
        }

        /**
         * Robolectric's main looper does not run posted work by itself, so each pass idles it to
         * run any delivered callback, then sleeps 10 ms to let the network thread progress. After
         * 10 s it returns with both fields still null, and the caller's assertions fail instead of
         * hanging.
         */
        Recorder<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (success == null && failure == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Runs work queued after the last check, whether the loop ended by a callback or by
            // the time limit.
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }
    }

    /**
     * A new server per test, so queued responses and the request count never carry over.
     */
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // the same steps as BaseApplication.initPerseus
        Perseus perseus = Perseus.Companion.getInstance();
        perseus.init(app);
        Perseus.Builder builder = new Perseus.Builder();
        // Each timeout is 1000 * 10 = 10,000 ms; configureInstallsTheBuildersOkHttpCache checks
        // the call timeout.
        builder.setReadTimeout(1000 * 10);
        builder.setConnectTimeout(1000 * 10);
        builder.setWriteTimeout(1000 * 10);
        builder.setCallTimeout(1000 * 10);
        // 20L * 1024 * 1024 = 20,971,520 bytes in a "volley" directory under the app cache dir;
        // the long literal keeps the product in long arithmetic.
        builder.setCache(new okhttp3.Cache(new File(app.getCacheDir(), "volley"), 20L * 1024 * 1024));
        perseus.configure(builder);
        perseus.setDebug(true);
        perseus.setHeaders(new HttpHeaders());
    }

    @After
    public void tearDown() throws IOException {
        // Frees the port; the next test's server binds a new one.
        server.shutdown();
    }

    /**
     * The absolute URL on the server's host and port, with path and query kept as given, so
     * request.getPath() returns the same string.
     */
    private String url(String path) {
        return server.url(path).toString();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * The empty braces make an anonymous subclass, which is what lets TypeReference keep
     * List<Team> at runtime.
     */
    private static Recorder<List<Team>> teams() {
        return new Recorder<>(new TypeReference<List<Team>>() {});
    }

    @Test
    public void getParsesTheBodyAndDeliversItOnTheMainThread() throws Exception {
        server.enqueue(json("[{\"name\":\"红队\",\"score\":2}]"));
        Recorder<List<Team>> callback = teams();

        Perseus.Companion.request(url("/v3/teams?page=1")).enqueue(callback);

        callback.await();
        assertNotNull(callback.success);
        assertTrue(callback.onMainThread);
        assertEquals("红队", callback.success.getBody().get(0).name);
        assertEquals(2, callback.success.getBody().get(0).score);
        assertEquals(200, callback.success.code());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/v3/teams?page=1", request.getPath());
    }

    @Test
    public void httpErrorsTransportFailuresAndBadJsonReachOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Recorder<List<Team>> notFound = teams();
        // Uses execute rather than enqueue, so both ways of dispatching reach onFailure with the
        // same shape of response.
        Perseus.Companion.request(url("/missing")).execute(notFound);
        notFound.await();
        assertNull(notFound.success);
        assertTrue(notFound.failure.getThrowable() instanceof PerseusError);
        // The failure response keeps the HTTP status even though no body was parsed.
        assertEquals(404, notFound.failure.code());

        server.enqueue(new MockResponse().setResponseCode(503).setBody("down"));
        Recorder<List<Team>> serverError = teams();
        Perseus.Companion.request(url("/busy")).enqueue(serverError);
        serverError.await();
        assertTrue(serverError.failure.getThrowable() instanceof PerseusError);
        // The raw error body survives on the failure as bytes, here the four bytes of "down".
        assertEquals("down", new String(serverError.failure.getBodyByte()));

        // other non-2xx codes are plain IO errors
        server.enqueue(new MockResponse().setResponseCode(401));
        Recorder<List<Team>> unauthorized = teams();
        Perseus.Companion.request(url("/secret")).enqueue(unauthorized);
        unauthorized.await();
        assertTrue(unauthorized.failure.getThrowable() instanceof IOException);
        assertFalse(unauthorized.failure.getThrowable() instanceof PerseusError);

        int closedPort;
        // Binding port 0 takes a free port; closing the socket at the end of the block leaves
        // nothing listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder<List<Team>> dropped = teams();
        Perseus.Companion.request("http://127.0.0.1:" + closedPort + "/refused").enqueue(dropped);
        dropped.await();
        assertTrue(dropped.failure.getThrowable() instanceof IOException);
        // With no HTTP response at all, code() is -1 instead of a status.
        assertEquals(-1, dropped.failure.code());

        // Status 200 with a body that is not JSON still reaches onFailure, and the 200 stays on
        // the response.
        server.enqueue(json("{not json"));
        Recorder<List<Team>> badJson = teams();
        Perseus.Companion.request(url("/bad")).enqueue(badJson);
        badJson.await();
        assertNull(badJson.success);
        assertNotNull(badJson.failure.getThrowable());
        assertEquals(200, badJson.failure.code());
    }

    @Test
    public void postSendsParamsAndFilesAsMultipartAndReportsProgress() throws Exception {
        // 64 * 1024 = 65,536 zero bytes, a body large enough for the upload to report progress.
        File pic = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[64 * 1024]);
        }
        server.enqueue(json("[]"));
        Recorder<List<Team>> callback = teams();

        PostRequest post = Perseus.Companion.post(url("/upload"));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("match_id", "7");
        post.addParams(params, true);
        // The filename is sent as given, braces included, as the body assertion below shows.
        post.addFile("p1", pic, "{{p1}}.png", MediaType.parse("image/png"));
        post.execute(callback);

        callback.await();
        assertNotNull(callback.success);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"match_id\""));
        assertTrue(body.contains("name=\"p1\"; filename=\"{{p1}}.png\""));
        assertTrue(body.contains("Content-Type: image/png"));
        assertFalse(callback.progress.isEmpty());
        // The final reported fraction must be 1 within 0.0001, meaning the whole file was written.
        assertEquals(1f, callback.progress.get(callback.progress.size() - 1), 0.0001f);
    }

    @Test
    public void postWithoutFilesSendsAForm() throws Exception {
        server.enqueue(json("[]"));
        Recorder<List<Team>> callback = teams();
        PostRequest post = Perseus.Companion.post(url("/form"));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A value with non-ASCII text, spaces and an ampersand, to test form encoding.
        params.put("name", "红队 & 蓝队");
        post.addParams(params, true);
        post.execute(callback);

        callback.await();
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // Percent-encoded as UTF-8: spaces become %20 rather than +, & becomes %26, and each
        // Chinese character takes three bytes, e.g. %E7%BA%A2.
        assertEquals("name=%E7%BA%A2%E9%98%9F%20%26%20%E8%93%9D%E9%98%9F", request.getBody().readUtf8());
    }

    @Test
    public void globalHeadersGoOnEveryRequest() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        // An empty value, which the first request must leave out entirely.
        headers.put("Authorization", "");
        headers.put("UUID", "@uuid-1");
        headers.put("User-Agent", "MatchLive");
        Perseus.Companion.getInstance().setHeaders(headers);
        server.enqueue(json("[]"));
        Recorder<List<Team>> first = teams();
        Perseus.Companion.request(url("/a")).enqueue(first);
        first.await();
        RecordedRequest before = server.takeRequest();
        assertEquals("@uuid-1", before.getHeader("UUID"));
        assertEquals("MatchLive", before.getHeader("User-Agent"));
        assertNull("an empty value is not sent", before.getHeader("Authorization"));

        // after login: the callers' config calls end in the same headers
        Perseus.Companion.getConfig().setUuid("@uuid-2");
        HttpHeaders oauth = new HttpHeaders();
        oauth.put("Authorization", "token-9");
        // Applied through the config object instead of setHeaders; the next request must carry the
        // new UUID and token while keeping the User-Agent set earlier.
        Perseus.Companion.getConfig().setOAuthMap(oauth);
        server.enqueue(json("[]"));
        Recorder<List<Team>> second = teams();
        Perseus.Companion.request(url("/b")).enqueue(second);
        second.await();
        RecordedRequest after = server.takeRequest();
        assertEquals("@uuid-2", after.getHeader("UUID"));
        assertEquals("token-9", after.getHeader("Authorization"));
        assertEquals("MatchLive", after.getHeader("User-Agent"));
    }

    @Test
    public void cacheableResponsesAreWrittenToThePerseusCacheTable() throws Exception {
        // The two responses are served in order: max-age=60 for /cached and no-store for /fresh.
        server.enqueue(json("[{\"name\":\"cached\"}]").setHeader("Cache-Control", "max-age=60"));
        server.enqueue(json("[{\"name\":\"fresh\"}]").setHeader("Cache-Control", "no-store"));
        String cachedUrl = url("/cached");
        String freshUrl = url("/fresh");

        Recorder<List<Team>> cached = teams();
        Perseus.Companion.request(cachedUrl).enqueue(cached);
        cached.await();
        Recorder<List<Team>> fresh = teams();
        Perseus.Companion.request(freshUrl).enqueue(fresh);
        fresh.await();

        try (Cursor cursor = DatabaseHolder.Companion.getInstance().getDatabase().query(
                "SELECT localExpire, dataByteArray FROM perseus_cache WHERE `key` = ?", new Object[]{Cache.Companion.keyOf(cachedUrl)})) {
            assertTrue(cursor.moveToFirst());
            long expire = cursor.getLong(0);
            // Expiry must be about now plus 60 s; the window (now+50 s, now+60 s] allows up to 10
            // s between writing the row and this check.
            assertTrue(expire > System.currentTimeMillis() + 50_000 && expire <= System.currentTimeMillis() + 60_000);
            assertEquals("[{\"name\":\"cached\"}]", new String(cursor.getBlob(1), "UTF-8"));
        }
        try (Cursor cursor = DatabaseHolder.Companion.getInstance().getDatabase().query(
                "SELECT 1 FROM perseus_cache WHERE `key` = ?", new Object[]{Cache.Companion.keyOf(freshUrl)})) {
            assertFalse("no-store is not cached", cursor.moveToFirst());
        }
    }

    @Test
    public void configureInstallsTheBuildersOkHttpCache() throws Exception {
        // Checks the client after configure: it must hold the builder's cache and the 10,000 ms
        // call timeout.
        okhttp3.Cache okCache = Perseus.Companion.getInstance().getClient().cache();
        assertNotNull(okCache);
        assertEquals(20L * 1024 * 1024, okCache.maxSize());
        assertEquals(10_000, Perseus.Companion.getInstance().getClient().callTimeoutMillis());

        // max-age=600 with a single queued response; if the second call reached the server, it
        // would find nothing queued.
        server.enqueue(json("[{\"name\":\"once\"}]").setHeader("Cache-Control", "max-age=600"));
        Recorder<List<Team>> first = teams();
        Perseus.Companion.request(url("/global")).enqueue(first);
        first.await();
        Recorder<List<Team>> second = teams();
        Perseus.Companion.request(url("/global")).enqueue(second);
        second.await();
        assertEquals("once", second.success.getBody().get(0).name);
        // getRequestCount counts only requests that reached the server, so 1 means the second
        // answer never left the client.
        assertEquals("the second answer comes from OkHttp's disk cache", 1, server.getRequestCount());
        // The same cache instance is still installed after both requests, rather than being
        // replaced.
        assertSame(okCache, Perseus.Companion.getInstance().getClient().cache());
    }
}
