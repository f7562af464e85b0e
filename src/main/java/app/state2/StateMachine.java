/*
 * Exposes the current state and lets listeners register for changes.
 */
package app.state2;

public interface StateMachine<STATE extends StateActions> {
    public void addListener(StateListener listener);

    public STATE getState();
}
