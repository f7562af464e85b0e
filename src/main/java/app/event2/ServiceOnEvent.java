/*
 * Event named "ServiceOnEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleServiceOn.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class ServiceOnEvent extends BaseEvent {

    public ServiceOnEvent() {
        super("ServiceOnEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleServiceOn(this);
    }
}
