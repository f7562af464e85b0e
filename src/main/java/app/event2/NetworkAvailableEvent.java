/*
 * Event named "NetworkAvailableEvent". Dispatch casts the StateActions context to ChainedListener
 * and passes itself to handleNetworkAvailable.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class NetworkAvailableEvent extends BaseEvent {

    public NetworkAvailableEvent() {
        super("NetworkAvailableEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleNetworkAvailable(this);
    }
}
