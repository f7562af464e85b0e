/*
 * Event that carries a Callback2 to ChainedListener.handleShutDown when dispatched. The handler
 * gets the callback back through getCallback.
 */
package app.event2;

import app.connection.ChainedListener;
import app.event.BaseEvent;
import app.state2.StateActions;
import callbacks.Callback2;

public class ShutDownEvent extends BaseEvent {


    /**
     * Default with empty onStart and onStop. The only constructor assigns its argument over it,
     * including null.
     */
    private Callback2 callback = new Callback2() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    public ShutDownEvent(Callback2 callback) {
        super("ShutDownEvent");
        this.callback = callback;
    }

    @Override
    public void dispatch(StateActions context) {

        ChainedListener listener = (ChainedListener) context;

        listener.handleShutDown(this);
    }

    public Callback2 getCallback() {
        return this.callback;
    }
}
