/*
 * Event named "SocketProblemEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleSocketProblem.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class SocketProblemEvent extends BaseEvent {

    public SocketProblemEvent() {
        super("SocketProblemEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleSocketProblem(this);
    }
}
