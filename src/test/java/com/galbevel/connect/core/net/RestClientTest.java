package com.galbevel.connect.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.network.http.ResponseCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * REST calls sent through the SDK's client and answered by a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private volatile int status;
    private volatile String body;
    private volatile String method;
    private volatile String received;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            method = exchange.getRequestMethod();
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ConnectClient.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        ConnectClient.release();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static final class Outcome implements ResponseCallback<JSONObject> {
        volatile JSONObject response;
        volatile VolleyError error;

        @Override
        public void onResponse(JSONObject response) {
            this.response = response;
        }

        @Override
        public void onResponseError(VolleyError error) {
            this.error = error;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (response == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    @Test
    public void getIsAnsweredByTheLocalServer() throws Exception {
        status = 200;
        body = "{\"status\":0,\"interval\":45}";
        Outcome outcome = new Outcome();

        ConnectClient.getInstance().get(url("/policy"), outcome);
        outcome.await();

        assertNull(outcome.error);
        assertNotNull(outcome.response);
        assertEquals(45, outcome.response.getInt("interval"));
        assertEquals("GET", method);
    }

    @Test
    public void refusedAuthIsRetriedByTheClientsPolicyThenReported() throws Exception {
        status = 401;
        body = "{}";
        Outcome outcome = new Outcome();

        ConnectClient.getInstance().get(url("/profile"), outcome);
        outcome.await();

        assertNull(outcome.response);
        assertEquals(AuthFailureError.class, outcome.error.getClass());
        // the first try and the five retries that the client's retry policy allows
        assertEquals(6, hits.get());
    }

    @Test
    public void arrayPostIsSentAsAnArrayAndAnswered() throws Exception {
        status = 200;
        body = "{\"status\":0}";
        Outcome outcome = new Outcome();

        ConnectClient.getInstance().postArray(url("/events"), new JSONArray().put(new JSONObject().put("id", 7)), outcome);
        outcome.await();

        assertEquals("POST", method);
        assertEquals(7, new JSONArray(received).getJSONObject(0).getInt("id"));
        assertNull(outcome.error);
        assertEquals(0, outcome.response.getInt("status"));
    }
}
