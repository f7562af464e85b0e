/*
 * Event named "NetworkLostEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleNetworkLost.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class NetworkLostEvent extends BaseEvent {

    public NetworkLostEvent() {
        super("NetworkLostEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleNetworkLost(this);
    }
}
