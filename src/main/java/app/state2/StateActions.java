/*
 * Start and stop callbacks for a state held by a StateMachine.
 */
package app.state2;

public interface StateActions {
    void onStop();

    void onStart();
}
