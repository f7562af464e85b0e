/*
 * Event named "ServiceOffEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleServiceOff.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class ServiceOffEvent extends BaseEvent {

    public ServiceOffEvent() {
        super("ServiceOffEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleServiceOff(this);
    }
}
