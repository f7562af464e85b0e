package app.util;

import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Applies the app's network settings to an OkHttp client built outside the app's network module
 * (written from its caller, WebSocketTransport): the connection timeout of the environment settings,
 * in milliseconds, as every client of the network module uses. Read and write timeouts are left to the
 * caller, since a socket keeps its connection alive with pings.
 */
public final class ClientConfigurer {

    private ClientConfigurer() {
    }

    public static void configure(OkHttpClient.Builder builder) {
        builder.connectTimeout(EnvironmentSettings.getConnectionTimeout(), TimeUnit.MILLISECONDS);
    }
}
