/*
 * Contract for finding a handler for an action and for reading the current handler.
 */
package app.callback2;

public interface CallbackRegistry {
    public ActionHandler findCallback(ContentAction action);

    public ActionHandler getCallback();
}
