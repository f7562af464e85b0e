/*
 * Event named "BackgroundTimeoutEvent". Dispatch casts the context to ChainedListener, so any
 * other StateActions throws ClassCastException, and then calls handleBackgroundTimeout.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class BackgroundTimeoutEvent extends BaseEvent {

    public BackgroundTimeoutEvent() {
        super("BackgroundTimeoutEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleBackgroundTimeout(this);
    }
}
