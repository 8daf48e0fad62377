/*
 * Checks that the client from AppUtils.getApiClient sends its encrypt request to the base URL held
 * in AppUtils.secureBaseUrl, and that it is the same object getDefaultClient returns. A
 * short-lived HttpServer on a free loopback port records the method, path and body of each
 * /api/encrypt request and answers with a fixed JSON value. Setup and teardown both null
 * AppUtils.defaultClient, so a client cached by one test, which may hold another port, is never
 * reused by the next.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sabpaisa.gateway.android.sdk.models.EncryptModel;
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsClientTest {
    private HttpServer gateway;
    private final AtomicReference<String> received = new AtomicReference<>();

    @Before
    public void startGateway() throws Exception {
        // A local gateway that answers the encrypt call and keeps what it was sent.
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/api/encrypt", exchange -> {
            // Method, URI and body are joined into one "METHOD URI BODY" string, so a single
            // prefix check covers the method, the path and the start of the JSON body.
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"value\":\"sealed\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Giving the exact byte length makes the server send a fixed Content-Length instead of
            // a chunked body.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        // Port 0 given to create lets the system pick a free port, which the test reads back
        // through getAddress().getPort().
        gateway.start();
        AppUtils.defaultClient = null;
    }

    @After
    public void stopGateway() {
        gateway.stop(0);
        AppUtils.defaultClient = null;
    }

    @Test
    public void encryptCallGoesToTheGatewayTheSettingsName() throws Exception {
        // AppBroadcastReceiver sets secureBaseUrl from the gateway settings before it asks for the client.
        AppUtils.secureBaseUrl = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
        // The last argument is the value the gateway is expected to receive in the body's "data"
        // field.
        EncryptModel model = new EncryptModel(null, null, null, null, null, "k", "iv", "payerName A");

        EncryptModelResponse reply = AppUtils.getApiClient().q().encrypt(model).call.execute().body();

        assertEquals("sealed", reply.getValue());
        assertTrue(received.get(), received.get().startsWith("POST /api/encrypt {"));
        assertTrue(received.get(), received.get().contains("\"data\":\"payerName A\""));
        // The checkout screens get the same client.
        assertSame(AppUtils.getApiClient(), AppUtils.getDefaultClient());
    }
}
