/*
 * Turns one HttpRequest into an asynchronous OkHttp call. The request supplies every input, from
 * timeout to body, and receives the outcome through its own methods, so execute returns before any
 * answer arrives.
 */
package app.network;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.body.RequestBody2;
import http.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an HttpRequest on OkHttp's threads: its url, method, headers, body and timeout. The answer
 * goes to the request's handleResponse, a failure to its reportError. A disabled request is not
 * sent.
 */
public class RequestExecutor {

    /**
     * This is the shared base client. Each call derives its own client from it, so one request's
     * timeout does not reach other calls, while newBuilder keeps the shared connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void execute(final HttpRequest request) {
        if (!request.isEnabled()) {
            return;
        }
        // The timeout is in milliseconds and covers the whole call; OkHttp reads 0 as no timeout.
        OkHttpClient client = CLIENT.newBuilder()
                .callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Pair<String, String> header : request.getHeaders()) {
            builder.addHeader(header.first, header.second);
        }
        RequestBody body = null;
        RequestBody2 parser = request.getParser();
        Object content = parser != null ? parser.get() : null;
        if (content != null) {
            MediaType type = MediaType.parse(parser.getContentType());
            // A byte array is sent as is, and any other content as its String.valueOf text. A
            // content type that does not parse gives a null MediaType, and the body then carries
            // no type.
            body = content instanceof byte[] ? RequestBody.create((byte[]) content, type) : RequestBody.create(String.valueOf(content), type);
        }
        switch (request.getMethod()) {
            case HEAD:
                builder.head();
                break;
            case POST:
                // OkHttp rejects POST and PUT without a body, so an empty one is sent when the
                // parser gives none.
                builder.post(body != null ? body : RequestBody.create(new byte[0], null));
                break;
            case PUT:
                builder.put(body != null ? body : RequestBody.create(new byte[0], null));
                break;
            default:
                builder.get();
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                request.reportError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The response is handed over still open, and nothing here closes it.
                request.handleResponse(response);
            }
        });
    }
}
