/*
 * Both tests send requests through an OkHttp client whose only interceptor is CachingInterceptor
 * over a fresh disk cache. The first runs the application start so the network config is fetched
 * from the shared content server and stored, fetches /home/ from a second content server, closes
 * it, and expects the cached body for /home/ while the never-fetched /schedule/ gets the custom
 * error code with the host's title and message. The second skips the start by handing the parsed
 * config in through a lambda, and flips a JDK server to status 500 to show a server error also
 * yields the cached body with 200.
 */
package com.belravel.common.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.application.AppStart;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.ContentServer;

/**
 * The start downloads the network config; with its host rules the caching interceptor
 * keeps each answer in the offline cache and serves it when the server can't be reached, or else gives the host's
 * error text.
 */
@RunWith(RobolectricTestRunner.class)
public class CachingInterceptorTest extends ContentServerTest {

    /**
     * Runs once before the tests, so the config is already on the content server when
     * AppStart.start fetches it; hostRegex "localhost" matches the URLs built below.
     */
    @BeforeClass
    public static void serveContent() throws IOException {
        server.put("/Config/Network", "{\"hosts\": [{\"hostRegex\": \"localhost\", \"connectTimeout\": 2000,"
                + " \"errorTitle\": \"No connection\", \"errorMessage\": \"Try again later.\","
                + " \"cacheContent\": true, \"offlineTTL\": 60000, \"rules\": []}]}");
    }

    @Test
    public void offlineRequestsGetTheCachedAnswerOrTheHostsErrorText() throws Exception {
        // The start is what downloads and stores the network config; the assertion below confirms
        // the host rule came back from storage.
        AppStart.start(null);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceStorageHelper config = SharedPreferenceStorageHelper.getInstance(app);
        assertEquals("localhost", config.getNetworkConfig().getHosts().get(0).getHostRegex());

        // A directory of its own per test keeps entries of one test out of the other; both size
        // arguments are 1 << 20, that is 1,048,576.
        Cache offline = new Cache(new File(app.getCacheDir(), "offline-test"), 1 << 20, 1 << 20);
        offline.initialize();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CachingInterceptor(config, offline, false)).build();

        // Port 0 gives a free port, read back through port() when the base URL is built.
        ContentServer feed = new ContentServer(new File("stubs/content"), 0);
        String base = "http://localhost:" + feed.port();
        String online;
        try (Response response = client.newCall(new Request.Builder().url(base + "/home/").build()).execute()) {
            // The body is read in full and kept to compare with the answer given once the server
            // is gone.
            online = response.body().string();
        }
        // After closing, requests can no longer connect, so anything returned for this base must
        // come from the interceptor.
        feed.close();

        try (Response response = client.newCall(new Request.Builder().url(base + "/home/").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals(online, response.body().string());
        }
        // /schedule/ was never fetched while online, so there is no cached entry and the host's
        // error texts are returned instead.
        try (Response response = client.newCall(new Request.Builder().url(base + "/schedule/").build()).execute()) {
            assertFalse(response.isSuccessful());
            assertEquals(OkConnectionFactory.CUSTOM_ERROR_CODE, response.code());
            // The error texts are parsed back out of the body of the synthetic response.
            ErrorBody error = ErrorBody.getFromXMLResponse(response);
            assertEquals("No connection", error.getErrorTitle());
            assertEquals("Try again later.", error.getErrorMessage());
        }
    }

    @Test
    public void aServerErrorGetsTheCachedAnswer() throws Exception {
        // This config has no connectTimeout or error texts, only the caching fields the second
        // test needs.
        NetworkConfig rules = new Gson().fromJson("{\"hosts\": [{\"hostRegex\": \"localhost\", \"cacheContent\": true,"
                + " \"offlineTTL\": 60000, \"rules\": []}]}", NetworkConfig.class);
        Application app = RuntimeEnvironment.getApplication();
        Cache offline = new Cache(new File(app.getCacheDir(), "server-error-test"), 1 << 20, 1 << 20);
        offline.initialize();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CachingInterceptor(() -> rules, offline, false)).build();

        // Shared between the test thread and the server's handler thread, so the atomic keeps the
        // flip to 500 visible to the handler.
        AtomicInteger status = new AtomicInteger(200);
        HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        feed.createContext("/home/", exchange -> {
            byte[] body = (status.get() == 200 ? "headlines" : "down").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status.get(), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        feed.start();
        // Bound to the loopback address but requested as "localhost" so the host rule applies.
        Request home = new Request.Builder().url("http://localhost:" + feed.getAddress().getPort() + "/home/").build();
        try {
            try (Response response = client.newCall(home).execute()) {
                assertEquals("headlines", response.body().string());
            }
            // The first call has by now stored "headlines"; from here the server answers "down"
            // with 500.
            status.set(500);
            try (Response response = client.newCall(home).execute()) {
                // The 500 is replaced by a 200 carrying the cached body, not the server's "down".
                assertEquals(200, response.code());
                assertEquals("headlines", response.body().string());
            }
        } finally {
            // In finally so the server stops even when an assertion fails.
            feed.stop(0);
        }
    }
}
