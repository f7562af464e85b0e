/*
 * Event named "ForegroundEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleForeground.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class ForegroundEvent extends BaseEvent {

    public ForegroundEvent() {
        super("ForegroundEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleForeground(this);
    }
}
