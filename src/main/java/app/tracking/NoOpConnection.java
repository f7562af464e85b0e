/*
 * PersonalizationStream that ignores every connect, send and disconnect call.
 */
package app.tracking;

public class NoOpConnection implements PersonalizationStream {
    @Override
    public void connect(String orgUrl) {
        /* no-op */
    }

    @Override
    public void send(String message) {
        /* no-op */
    }

    @Override
    public void disconnect() {
        /* no-op */
    }
}
