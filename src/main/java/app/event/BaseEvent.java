package app.event;

import app.state2.StateActions;

/**
 * Base of the connection events: carries the event's name and dispatches the event to the state
 * it is handed.
 */
public abstract class BaseEvent implements Event {

    private final String name;

    protected BaseEvent(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onChange(StateActions state) {
        dispatch(state);
    }

    @Override
    public String toString() {
        return name;
    }
}
