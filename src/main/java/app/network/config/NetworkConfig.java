/*
 * Holds a process-wide auth token, OkHttpClient and base URL, reached through the INSTANCE
 * singleton. Setters overwrite these shared values and getters read them.
 */
package app.network.config;

import okhttp3.OkHttpClient;

public final class NetworkConfig {
    /**
     * These fields are static, so every reference to NetworkConfig sees one copy. Each field is
     * null until its setter runs.
     */
    private static String authToken;
    private static OkHttpClient httpClient;
    private static String baseUrl;

    private NetworkConfig() {
    }

    public final String getAuthToken(){
        return authToken;
    }

    public final OkHttpClient getHttpClient(){
        return httpClient;
    }

    public final String getBaseUrl(){
        return baseUrl;
    }

    public final void setAuthToken(String token){
        authToken = token;
    }

    public final void setHttpClient(OkHttpClient client){
        httpClient = client;
    }

    public final void setBaseUrl(String url){
        baseUrl = url;
    }

    public static final NetworkConfig INSTANCE = new NetworkConfig();

}
