/*
 * Event named "ConnectEvent" that carries a reconnect flag. Dispatch passes it to
 * ChainedListener.handleConnect, so the context must be a ChainedListener.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class ConnectEvent extends BaseEvent {

    /**
     * Stays false unless the boolean constructor sets it.
     */
    private boolean reconnect;

    public ConnectEvent() {
        super("ConnectEvent");
        this.reconnect = false;
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleConnect(this);
    }

    public boolean getReconnect() {
        return reconnect;
    }

    /**
     * Calls the no-argument constructor for the event name, then replaces its false default with
     * the given flag.
     */
    public ConnectEvent(boolean shouldReconnect) {
        this();
        this.reconnect = shouldReconnect;
    }
}
