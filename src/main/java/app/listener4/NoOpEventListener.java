/*
 * Socket state listener whose state-change and disconnect callbacks both do nothing.
 */
package app.listener4;

import app.socket.SocketState;
import app.socket.listener.SocketStateListener;

public class NoOpEventListener implements SocketStateListener {

    @Override
    public void onStateChanged(SocketState payload) {

    }

    @Override
    public void onDisconnected(String event, int interval) {

    }
}
