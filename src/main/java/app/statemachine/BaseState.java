/*
 * Gives each state a name, a log tag and empty handlers for start, stop and every lifecycle event.
 * Subclasses override only the events they react to, and an event a state does not override does
 * nothing in that state.
 */
package app.statemachine;

import app.events.InitEvent;
import app.events.LogoutEvent;
import app.events.PreLogoutCompletedEvent;
import app.events.ShutDownCompletedEvent;
import app.events.ShutDownEvent;
import app.state2.StateActions;

public abstract class BaseState implements StateActions {

    protected final String name;
    protected final String logTag;

    public BaseState(String name, String logTag) {
        this.name = name;
        this.logTag = logTag;
    }

    @Override
    public String toString() {
        // The name serves as the state's string form.
        return name;
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }

    public void onInit(InitEvent initEvent) {
        // do nothing
    }

    public void onLogout(LogoutEvent logoutEvent) {
        // do nothing
    }

    public void onPreLogoutSucceeded(PreLogoutCompletedEvent event) {}

    public void onShutdownFinished(ShutDownCompletedEvent event) {}

    public void onShutdown(ShutDownEvent shutDownEvent) {
        // do nothing
    }

}
