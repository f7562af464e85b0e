/*
 * A GET request with no body: it fixes the method to GET and returns no body parser.
 */
package http;

import app.body.RequestBody2;

public class GetRequest extends HttpRequest {
    public static final Method2 METHOD = Method2.GET;


    public GetRequest(String url) {
        super(url, METHOD);
    }

    @Override
    public RequestBody2 getParser() {
        return null;
    }
}
