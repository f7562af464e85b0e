/*
 * Events a transport reports upward: disconnect reason and code, state changes, text.
 */
package app.socket;

public interface SocketCallbacks {

    void onDisconnected(String reason, int code);

    void onStateChanged(SocketState state);

    void onMessage(String text);
}
