package app.events;

import app.event.BaseEvent;
import sdklifecycle.ShutDownCallback;

import app.state2.StateActions;

import app.statemachine.BaseState;

/**
 * Shutdown request event carrying the callback to run. dispatch routes it to BaseState.onShutdown,
 * so the state must be a BaseState.
 */
public class ShutDownEvent extends BaseEvent {
    private ShutDownCallback callback;

    /**
     * Instantiates a new Shut down event.
     *
     * @param callback the callback
     */
    public ShutDownEvent(ShutDownCallback callback) {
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
    public ShutDownCallback getCallback() {
        return callback;
    }
}
