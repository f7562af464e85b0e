package app.event;

import app.state2.StateActions;
import app.state2.StateListener;

/**
 * An event queued on the connection state machine; when the machine hands it the current state it
 * dispatches itself to that state.
 */
public interface Event extends StateListener {

    String getName();

    void dispatch(StateActions context);
}
