/*
 * Event named "BackgroundEvent". On dispatch it casts the StateActions context to ChainedListener
 * and passes itself to handleBackground.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class BackgroundEvent extends BaseEvent {

    public BackgroundEvent() {
        super("BackgroundEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleBackground(this);
    }
}
