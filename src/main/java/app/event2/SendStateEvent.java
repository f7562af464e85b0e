/*
 * Event named "SendStateEvent". Dispatch casts the StateActions context to ChainedListener and
 * passes itself to handleSendState.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;

public class SendStateEvent extends BaseEvent {

    public SendStateEvent() {
        super("SendStateEvent");
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleSendState(this);
    }
}
