package app.lifecycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.event.Event;
import app.log2.Logger;
import app.state2.StateActions;

/**
 * Runs posted events one at a time, in order, on its own thread, each against the active state.
 */
public abstract class StateMachine {
    protected final String logTag;
    private final ExecutorService events = Executors.newSingleThreadExecutor();
    private StateActions activeState;

    protected StateMachine(String logTag) {
        this.logTag = logTag;
    }

    protected void setInitialState(StateActions state) {
        activeState = state;
        state.onStart();
    }

    public StateActions getActiveState() {
        return activeState;
    }

    public void postEvent(final Event event) {
        events.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(logTag, "Handling " + event.getName() + " in " + activeState);
                event.onChange(activeState);
            }
        });
    }

    protected void changeState(StateActions next) {
        Logger.debug(logTag, "State change: " + activeState + " -> " + next);
        if (activeState != null) {
            activeState.onStop();
        }
        activeState = next;
        next.onStart();
    }

    /** Moves to next and hands it the event at once, ahead of any event still queued. */
    protected void changeStateAndPassEvent(StateActions next, Event event) {
        changeState(next);
        event.onChange(next);
    }
}
