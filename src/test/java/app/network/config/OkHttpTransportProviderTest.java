/*
 * Passes two built 200 responses to toTransportResponse and reads the NetworkConfig singleton
 * after each. The first request's did and sid query values become its auth token and base url. The
 * second request carries neither, and both values stay as they were. Because the singleton
 * outlives the test, finally resets both values to null.
 */
package app.network.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import kotlin.Pair;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared token and base url are taken from a request that names them and kept through the ones that don't. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpTransportProviderTest {

    /**
     * Only the request url matters to these checks; protocol, code and message are set because
     * Response.Builder will not build without them.
     */
    private static Response response(String url) {
        return new Response.Builder()
                .request(new Request.Builder().url(url).build())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .build();
    }

    @Test
    public void aRequestWithoutTheParametersKeepsTheSharedTokenAndBaseUrl() {
        OkHttpTransportProvider provider =
                new OkHttpTransportProvider(new OkHttpClient(), "sensor", "role", new Pair<>("Referer", ""));

        try {
            provider.toTransportResponse(response("https://auth.example.test/api/v2/auth/bind?did=token1&sid=session1"));
            assertEquals("token1", NetworkConfig.INSTANCE.getAuthToken());
            assertEquals("session1", NetworkConfig.INSTANCE.getBaseUrl());

            // This url has no query parameters, so neither shared value is overwritten or cleared.
            provider.toTransportResponse(response("https://auth.example.test/api/v2/auth/assert"));
            assertEquals("token1", NetworkConfig.INSTANCE.getAuthToken());
            assertEquals("session1", NetworkConfig.INSTANCE.getBaseUrl());
        } finally {
            NetworkConfig.INSTANCE.setAuthToken(null);
            NetworkConfig.INSTANCE.setBaseUrl(null);
        }
    }
}
