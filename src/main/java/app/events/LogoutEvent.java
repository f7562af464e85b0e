package app.events;

import app.event.BaseEvent;
import app.lifecycle.LogoutProcess;

import app.state2.StateActions;

import app.statemachine.BaseState;

/**
 * Logout lifecycle event carrying its callback, an optional linked InitEvent and a foreground
 * flag.
 */
public class LogoutEvent extends BaseEvent {
    /**
     * Stays null until setInitEvent is called.
     */
    private InitEvent initEvent = null;
    private LogoutProcess callback;
    /**
     * False until setInForeground sets it.
     */
    private boolean inForeground;

    /**
     * Instantiates a new Logout event.
     *
     * @param callback the callback
     */
    public LogoutEvent(LogoutProcess callback) {
        super("LogoutEvent");

        this.callback = callback;
    }

    /**
     * Routes to BaseState.onLogout. The state must be a BaseState or the cast throws.
     */
    @Override
    public void dispatch(StateActions state) {
        ((BaseState) state).onLogout(this);
    }

    /**
     * Gets init event.
     *
     * @return the init event
     */
    public InitEvent getInitEvent() {
        return initEvent;
    }

    /**
     * Gets callback.
     *
     * @return the callback
     */
    public LogoutProcess getCallback() {
        return callback;
    }

    /**
     * Sets init event.
     *
     * @param initEvent the init event
     */
    public void setInitEvent(InitEvent initEvent) {
        this.initEvent = initEvent;
    }

    /**
     * Sets in foreground.
     *
     * @param inForeground the in foreground
     */
    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    /**
     * Is in foreground boolean.
     *
     * @return the boolean
     */
    public boolean isInForeground() {
        return inForeground;
    }
}
