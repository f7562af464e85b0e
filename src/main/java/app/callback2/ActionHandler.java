/*
 * Abstract handler that a registry returns to process one parsed content action.
 */
package app.callback2;

public abstract class ActionHandler {
    public abstract void handle(ContentAction contentAction);
}
