/*
 * Base for the app's HTTP requests. It holds the URL, method, header list, timeout and an optional
 * callback, and turns an OkHttp Response into a callback result. Subclasses fix the method and
 * supply a body parser through getParser. Callers then set a callback and pass the response to
 * handleResponse. handleResponse logs the outcome, then either calls deliverResponse on a 2xx
 * reply or builds an error for reportError. By default deliverResponse reads the body as a string,
 * and subclasses may override it to pass the Response itself.
 */
package http;

import android.util.Pair;

import app.body.RequestBody2;
import app.logging.Logger;

import com.evdedex.infra.ICallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public abstract class HttpRequest {
    private static final String TAG = "e";

    public enum Method2 {
        GET, HEAD, POST, PUT;
    }

    private String url;
    private Method2 method;

    /**
     * Ordered key/value pairs where index 0 is always the User-Agent pair added by the
     * constructor; other keys may repeat.
     */
    private List<Pair<String, String>> headers;
    /**
     * Kept apart from headers and null until setHeaderNames is called.
     */
    private List<String> headerNames;

    private boolean enabled = true;

    private int timeout = 30000;

    protected ICallback callback;


    protected RequestBody2 parser;

    public HttpRequest(String url, Method2 method) {
        this.url = url;
        this.method = method;
        this.headers = new ArrayList<>();
        // Seeds slot 0 with a default User-Agent so addHeader can overwrite it in place.
        this.headers.add(Pair.create("User-Agent", "ANDROID"));
    }

    public void addHeader(String key, String value) {
        // The User-Agent header always occupies the first slot
        if (key.equals("User-Agent")) {
            // Replacing keeps exactly one User-Agent pair, so addHeader("User-Agent", "x") leaves
            // the list size unchanged while any other key grows it by one.
            this.headers.set(0, Pair.create("User-Agent", value));
        } else {
            this.headers.add(Pair.create(key, value));
        }
    }


    public List<String> getHeaderNames() {
        return this.headerNames;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    public Method2 getMethod() {
        return method;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getUrl() {
        return url;
    }

    protected boolean isResponseSuccessful(Response response) {
        // A null response counts as failure; otherwise OkHttp's isSuccessful is used, which is
        // true for codes 200 to 299.
        return response != null && response.isSuccessful();
    }

    public void reportError(Exception ex) {
        if (ex != null) {
            Logger.warnWithThrowable(TAG, " Error while sending http request : Error msg: " + ex.getMessage(), ex);
        } else {
            Logger.warn(TAG, " Error while sending http request; no exception given");
        }


        // The error is logged even when no callback is set, and the callback receives the same
        // exception, which may be null.
        if (callback != null) {
            callback.onError(ex);
        }
    }

    public void handleResponse(Response response) {
        try {
            if (isResponseSuccessful(response)) {
                Logger.info(TAG, "onSuccess! " + response.code());
                if (callback != null) {
                    // Only reached when a callback exists, so deliverResponse implementations can
                    // call it directly.
                    deliverResponse(response);
                }
            } else {
                // A null response lands here and is logged as "null" with "no Response" in the
                // error. Reading the body of a failed reply can throw IOException, which the catch
                // below reports instead.
                Logger.info(TAG, "onResponseFailure " + response);
                if (callback != null) {
                    reportError(new Exception("On Response Error : " + (response == null ? "no Response" : " response code: " + response.code() + " body: " + response.body().string())));
                }
            }
        } catch (IOException ex) {
            reportError(ex);
        }

    }

    protected void deliverResponse(Response response) throws IOException {
        // Reads and consumes the whole body as a string; a null response yields an empty string.
        callback.onSuccess(response == null ? "" : response.body().string());
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Body object for the request; GetRequest returns null, and the POST and PUT subclasses return
     * the shared parser field.
     */
    public abstract RequestBody2 getParser();

    public void setHeaderNames(List<String> headerNames) {
        this.headerNames = headerNames;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
