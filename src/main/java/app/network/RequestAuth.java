package app.network;

import okhttp3.Request;

/**
 * Headers that the messaging socket's opening request carries after the caller's own headers
 * (written from its caller, WebSocketTransport). The socket identifies itself the way every HTTP
 * request of the messaging SDK does (http.HttpRequest): with the "ANDROID" user agent; the session's
 * token travels in the socket URL and in the custom headers already added.
 */
public final class RequestAuth {

    private RequestAuth() {
    }

    public static void apply(Request.Builder builder) {
        builder.header("User-Agent", "ANDROID");
    }
}
