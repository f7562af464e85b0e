// Stand-in for the LogRocket session-recording SDK, which no registry serves: the entry of its network capture, under the name the app's code calls.
package com.logrocket.core;

import java.util.Map;

import network.CapturedRequest;

public final class MessageStoreListener {
    private MessageStoreListener() {
    }

    /** Starts the record of one outgoing request. */
    public static RequestBuilder newRequestBuilder() {
        return new RequestBuilder();
    }

    /** The request half of a network record. */
    public static final class RequestBuilder {
        private String url;
        private String method;
        private Map<String, String> headers;
        private String body;

        public RequestBuilder setUrl(String url) { this.url = url; return this; }

        public RequestBuilder setMethod(String method) { this.method = method; return this; }

        public RequestBuilder setHeaders(Map<String, String> headers) { this.headers = headers; return this; }

        public RequestBuilder setBody(String body) { this.body = body; return this; }

        /** Closes the request half; the response is added to the record it returns. */
        public CapturedRequest capture() {
            return new CapturedRequest(url, method, headers, body);
        }
    }
}
