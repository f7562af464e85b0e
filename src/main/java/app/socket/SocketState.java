/*
 * Lifecycle states a socket handler tracks and passes to its listeners.
 */
package app.socket;

public enum SocketState {
    INIT,
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
    ERROR
}
