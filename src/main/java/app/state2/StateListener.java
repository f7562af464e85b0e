/*
 * Callback that receives a StateActions instance when notified of a change.
 */
package app.state2;

public interface StateListener {
    public void onChange(StateActions state);
}
