package app.events;

import app.event.BaseEvent;
import app.lifecycle.InitProcess;

import app.state2.StateActions;

import app.statemachine.BaseState;

/**
 * Lifecycle event carrying the init callback. dispatch casts the state to BaseState, so any other
 * StateActions throws ClassCastException.
 */
public class InitEvent extends BaseEvent {
    private InitProcess callback;

    /**
     * Instantiates a new Init event.
     *
     * @param callback the callback
     */
    public InitEvent(InitProcess callback) {
        super("InitEvent");

        this.callback = callback;
    }

    @Override
    public void dispatch(StateActions state) {
        ((BaseState) state).onInit(this);
    }

    /**
     * Gets callback.
     *
     * @return the callback
     */
    public InitProcess getCallback() {
        return callback;
    }
}
