/*
 * Listener contract that receives a socket state payload and a named event with an interval.
 */
package app.listener4;

import app.socket.SocketState;

public interface SocketStateListener {
    void onPayload(SocketState payload);
    void onEvent(String event, int interval);
}
