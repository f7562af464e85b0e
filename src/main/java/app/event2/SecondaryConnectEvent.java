/*
 * Event named "SecondaryConnectEvent". Dispatch casts the StateActions context to ChainedListener
 * and passes itself to handleSecondaryConnect.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class SecondaryConnectEvent extends BaseEvent {

    public SecondaryConnectEvent() {
        super("SecondaryConnectEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleSecondaryConnect(this);
    }
}
