package app.socket.listener;

import app.socket.SocketState;

/**
 * Told by the socket's state manager when the socket closes (with the server's reason and code)
 * and when its state changes.
 */
public interface SocketStateListener {
    void onDisconnected(String reason, int code);

    void onStateChanged(SocketState state);
}
