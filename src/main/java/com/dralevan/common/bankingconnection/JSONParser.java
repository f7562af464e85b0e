package com.dralevan.common.bankingconnection;

import android.util.Log;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Makes the HTTP calls of the older service layer and reads each reply as a
 * NullCheckingJSONObject. POST sends the body as a form; GET appends it to the URL as the query;
 * PUREGET calls the URL exactly as given. The reply carries the HTTP status under
 * "httpStatusCode" unless the server put one there itself. Null is returned when the call fails.
 */
public class JSONParser {

    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUREGET = 2;

    private static final String TAG = "JSONParser";
    private static final int TIMEOUT_MS = 30000;

    public NullCheckingJSONObject makeHttpRequest(String url, int method, boolean generateGuid, String body) {
        HttpURLConnection connection = null;
        try {
            String target = url;
            if (method == GET && body != null && !body.isEmpty()) {
                target = url + (url.contains("?") ? "&" : "?") + body;
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (generateGuid) {
                connection.setRequestProperty("generateGUID", "true");
            }
            if (method == POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            } else {
                connection.setRequestMethod("GET");
            }

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            NullCheckingJSONObject json = text.trim().isEmpty()
                    ? new NullCheckingJSONObject()
                    : new NullCheckingJSONObject(text);
            if (!json.has("httpStatusCode")) {
                json.put("httpStatusCode", status);
            }
            return json;
        } catch (Exception e) {
            Log.e(TAG, "Request to " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }

    /** One call prepared for later: callWebService() runs it. */
    public class WebService {
        private final String url;
        private final int method;
        private final String body;

        public WebService(String url, int method, String body) {
            this.url = url;
            this.method = method;
            this.body = body;
        }

        public NullCheckingJSONObject callWebService() {
            return makeHttpRequest(url, method, false, body);
        }
    }
}
