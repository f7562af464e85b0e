// Stand-in for the LogRocket session-recording SDK, which no registry serves: a captured request that takes its response, under the name the app's code calls; it sends nothing.
package network;

import java.util.Map;

public final class CapturedRequest {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final String body;

    public CapturedRequest(String url, String method, Map<String, String> headers, String body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() { return url; }

    public String getMethod() { return method; }

    /** Starts the response half of this record. */
    public ResponseBuilder setStatusCode(int statusCode) {
        return new ResponseBuilder(this, statusCode);
    }

    /** The response half of a network record. */
    public static final class ResponseBuilder {
        private final CapturedRequest request;
        private final int statusCode;
        private double duration;
        private Map<String, String> headers;
        private String body;
        private boolean captured;

        ResponseBuilder(CapturedRequest request, int statusCode) {
            this.request = request;
            this.statusCode = statusCode;
        }

        public ResponseBuilder setDuration(double duration) { this.duration = duration; return this; }

        public ResponseBuilder setHeaders(Map<String, String> headers) { this.headers = headers; return this; }

        public ResponseBuilder setBody(String body) { this.body = body; return this; }

        /** Closes the record. */
        public void capture() { captured = true; }
    }
}
