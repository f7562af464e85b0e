/*
 * Starts a local JDK HttpServer that answers /config with a fixed status and body, then calls
 * HttpSessionClient.get against it. A 200 must return the body. A 404 or a 500 must throw an
 * IOException whose message is the error body. Each server is stopped in finally, so a failed
 * assertion does not leave its port bound.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The config request: a 200 gives the body, any other status an IOException carrying the error body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpSessionClientTest {

    private static HttpServer serve(final int status, final String body) throws IOException {
        // Port 0 lets the system pick a free port on loopback, which url reads back; a backlog of
        // 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The UTF-8 byte length, not the character count, is the Content-Length; every body
            // here is non-empty, so the 0 that would mean chunked never arises.
            exchange.sendResponseHeaders(status, bytes.length);
            // Closing the body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
    }

    @Test
    public void okGivesTheBodyAndAnErrorStatusGivesTheErrorBody() throws IOException {
        HttpServer ok = serve(200, "<config>1;</config>");
        try {
            assertEquals("<config>1;</config>", new HttpSessionClient().get(url(ok)));
        } finally {
            ok.stop(0);
        }
        for (int status : new int[] {404, 500}) {
            HttpServer failing = serve(status, "no config " + status);
            try {
                new HttpSessionClient().get(url(failing));
                // Reached only if get returned normally for an error status; fail throws an
                // AssertionError, not an IOException, so the catch below lets it through.
                fail("status " + status + " gave no IOException");
            } catch (IOException e) {
                // The message must be exactly the error body, with no status text added.
                assertEquals("no config " + status, e.getMessage());
            } finally {
                failing.stop(0);
            }
        }
    }
}
