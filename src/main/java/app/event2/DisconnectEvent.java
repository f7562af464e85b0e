/*
 * Event named "DisconnectEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleDisconnect.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class DisconnectEvent extends BaseEvent {

    public DisconnectEvent() {
        super("DisconnectEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleDisconnect(this);
    }
}
