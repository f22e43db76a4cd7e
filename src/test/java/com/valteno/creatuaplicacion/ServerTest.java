/*
 * Base for Robolectric tests whose app code goes out over HTTPS. Before each test it starts a
 * MockWebServer in tunnel mode and points the JVM's https proxy properties at it, so each request
 * arrives first as a CONNECT and then, inside TLS, as the real request. Tests fill responses
 * before starting the code that asks, and after each test the properties are cleared and the
 * server shut down. serve, clickAndGetStartedIntent and await are the helpers tests use to answer,
 * tap and wait.
 */
package com.valteno.creatuaplicacion;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves the app's requests from MockWebServer as its https proxy, with the stand-in's certificate, by
 * the last segment of the requested path ("empresa.php"); anything else is a 404.
 */
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the last path segment without its query, such as "notificaciones.php"; dispatch
     * reads it on each request, so later changes still take effect.
     */
    protected final Map<String, MockResponse> responses = new HashMap<>();

    @Before public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            // In tunnel mode MockWebServer asks peek for the policy; UPGRADE_TO_SSL_AT_END makes
            // it answer the CONNECT and then start TLS on the same socket.
            @Override public MockResponse peek() { return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END); }

            @Override public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) return peek();
                // For "GET /peticiones/notificaciones.php?idapp=84 HTTP/1.1", splitting on a space
                // or '?' leaves the path alone as element 1, here
                // "/peticiones/notificaciones.php".
                String path = request.getRequestLine().split("[ ?]")[1];
                MockResponse response = responses.get(path.substring(path.lastIndexOf('/') + 1));
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        // true selects tunnel-proxy mode: a plain CONNECT first, then TLS using the default
        // SSLContext's socket factory.
        server.useHttps(SSLContext.getDefault().getSocketFactory(), true);
        server.start();
        // Set only after start, because the port is known only then; the platform's default proxy
        // selector reads these properties.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @After public void stopServer() throws Exception {
        // Cleared before shutdown so later code does not keep going to a closed port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.shutdown();
    }

    /** Answers the endpoint with success and that data. */
    protected void serve(String endpoint, String data) {
        // serve("empresa.php", "{...}") gives {"exito":true,"datos":{...}}; data is pasted raw, so
        // it may add top-level members after a comma, as the notifications test does.
        responses.put(endpoint, new MockResponse().setBody("{\"exito\":true,\"datos\":" + data + "}"));
    }

    protected static Intent clickAndGetStartedIntent(View view) {
        view.performClick();
        // Idling runs the work the click posted, so a start it triggers is recorded; the result is
        // null if nothing was started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Each step runs main-looper work due within 100 ms, then sleeps 100 ms of real time so
        // the network thread can progress; after 100 steps it returns without failing, leaving the
        // asserts to report.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
