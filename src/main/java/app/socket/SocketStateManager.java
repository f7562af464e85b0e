/*
 * Holds one socket's current state and its listeners, with every read and change synchronized on
 * the instance. setState notifies only on a real change, and both notifying methods iterate over a
 * copy of the list so a listener may add or remove itself during a callback. Listeners are called
 * while the monitor is held, so another thread calling getState, addListener or setState waits
 * until they return.
 */
package app.socket;

import app.log2.Logger;
import app.socket.listener.SocketStateListener;

import java.util.ArrayList;
import java.util.List;

public class SocketStateManager {

    private SocketState state = SocketState.INIT;
    private List<SocketStateListener> listeners = new ArrayList<>();

    void notifyDisconnected(String reason, int code) {
        Logger.debug("SocketStateManager", "onDisconnected, reason " + reason + " code " + code);
        synchronized (this) {
            for (SocketStateListener listener : new ArrayList<>(listeners)) {
                listener.onDisconnected(reason, code);
            }
        }
    }

    /**
     * Clears listeners but leaves the current state as it was.
     */
    public void dispose() {
        Logger.info("SocketStateManager", "dispose");

        synchronized (this) {
            listeners.clear();
        }
    }

    public SocketState getState() {
        Logger.debug("SocketStateManager", "getState");
        synchronized (this) {
            return state;
        }
    }

    /**
     * contains uses equals, so registering the same listener twice keeps one entry.
     */
    public void addListener(SocketStateListener listener) {
        Logger.info("SocketStateManager", "register SocketStateListener " + listener.hashCode());
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Example: handleClosed setting CLOSED after onStateChanged already set it returns here
     * without a second notification.
     */
    void setState(SocketState state) {
        synchronized (this) {
            if (this.state == state) {
                Logger.debug("SocketStateManager", "Request state and current state are equal");
                return;
            }
            Logger.debug("SocketStateManager", "new socket state " + state.name());
            this.state = state;
            for (SocketStateListener socketStateListener : new ArrayList<>(listeners)) {
                Logger.debug("SocketStateManager", "Calling listener " + socketStateListener.toString()
                        + " new socket state " + state.name());

                socketStateListener.onStateChanged(this.state);
            }
        }
    }

    public void removeListener(SocketStateListener listener) {
        Logger.info("SocketStateManager", "unregister SocketStateListener " + listener.hashCode());
        synchronized (this) {
            listeners.remove(listener);
        }
    }
}
