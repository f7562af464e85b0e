package app.listener4;

import app.socket.SocketState;

/**
 * Ignores every payload and event; usable wherever a SocketStateListener is required but nothing
 * should react.
 */
public class NoOpEventListener implements SocketStateListener {

    @Override
    public void onPayload(SocketState payload) {

    }

    @Override
    public void onEvent(String event, int interval) {

    }
}
