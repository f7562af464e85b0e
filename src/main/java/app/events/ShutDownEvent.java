package app.events;

import app.event.BaseEvent;
import app.lifecycle.ShutDownProcess;

import app.state2.StateActions;

import app.statemachine.BaseState;

/**
 * Shutdown request event carrying the callback to run. dispatch routes it to BaseState.onShutdown,
 * so the state must be a BaseState.
 */
public class ShutDownEvent extends BaseEvent {
    private ShutDownProcess callback;

    /**
     * Instantiates a new Shut down event.
     *
     * @param callback the callback
     */
    public ShutDownEvent(ShutDownProcess callback) {
        super("ShutDownEvent");

        this.callback = callback;
    }

    @Override
    public void dispatch(StateActions state) {
        ((BaseState) state).onShutdown(this);
    }

    /**
     * Gets callback.
     *
     * @return the callback
     */
    public ShutDownProcess getCallback() {
        return callback;
    }
}
