/*
 * Base for requests sent over a socket, each supplying its payload, name, URL and response
 * handler. Its createdAt timestamp, taken at construction, is the key ResponseRouter uses to match
 * incoming replies by reqId, and callbacks run in the order they were added.
 */
package app.socket;

import app.util.FileNameUtils;

import java.util.ArrayList;

public abstract class Request2<T, REQUEST extends Request2> {

    private ArrayList<ResponseCallback<T>> callbacks = new ArrayList<>();

    private long createdAt = currentTime();

    public static long currentTime() {
        return FileNameUtils.currentTime();
    }

    /**
     * Returns this cast to REQUEST so calls can be chained on the subtype.
     */
    public REQUEST addCallback(ResponseCallback<T> callback) {
        callbacks.add(callback);
        return (REQUEST) this;
    }

    void notifyFailure() {
        for (ResponseCallback<T> callback : callbacks) {
            callback.onFailure();
        }
    }

    void notifySuccess(T data) {
        for (ResponseCallback<T> callback : callbacks) {
            callback.onSuccess(data);
        }
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Changing createdAt after the request is sent leaves its router entry under the old key.
     */
    public Request2 setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    protected abstract String getPayload();

    protected abstract String getRequestName();

    /**
     * The response handler associated to this specific request
     *
     * @return handler
     */
    protected abstract ResponseHandler<T, REQUEST> getResponseHandler();

    protected abstract String getUrl();
}
