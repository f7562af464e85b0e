/*
 * Signals that shutdown finished. dispatch casts the state to BaseState and calls
 * onShutdownFinished, so any other StateActions throws ClassCastException.
 */
package app.events;

import app.event.BaseEvent;

import app.state2.StateActions;

import app.statemachine.BaseState;

public class ShutDownCompletedEvent extends BaseEvent {
    /**
     * Instantiates a new Shut down completed event.
     */
    public ShutDownCompletedEvent() {
        super("ShutDownCompletedEvent");
    }

    @Override
    public void dispatch(StateActions state) {
        ((BaseState) state).onShutdownFinished(this);
    }
}
