/*
 * Returns a request's payload string by delegating to Request2.getPayload.
 */
package app.socket;

public class PayloadExtractor {
    protected String extractPayload(Request2 request) {
        return request.getPayload();
    }
}
