/*
 * Marks that the pre-logout step finished. dispatch hands it to BaseState.onPreLogoutSucceeded, so
 * the state passed in must be a BaseState or the cast throws ClassCastException.
 */
package app.events;

import app.event.BaseEvent;

import app.state2.StateActions;

import app.statemachine.BaseState;

public class PreLogoutCompletedEvent extends BaseEvent {
    /**
     * Instantiates a new Pre logout completed event.
     */
    public PreLogoutCompletedEvent() {
        super("PreLogoutCompletedEvent");
    }

    @Override
    public void dispatch(StateActions state) {
        ((BaseState) state).onPreLogoutSucceeded(this);
    }
}
