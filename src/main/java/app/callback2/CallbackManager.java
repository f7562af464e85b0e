/*
 * Synchronized registry that looks up handlers by the selector and action of a content action and
 * logs each lookup.
 */
package app.callback2;

import java.util.HashMap;

import app.tracking.Csa;

public class CallbackManager implements CallbackRegistry, ObservableCallbackRegistry {
    @Override
    public synchronized ActionHandler findCallback(ContentAction action) {
        // A new key is built on every call; the lookup works because keys compare by value, and
        // HashMap.get gives null when there is no entry.
        CallbackKey callbackKey = new CallbackKey(action);
        ActionHandler handler = callbacks.get(callbackKey);
        Csa.getLogger().logMessage("CallbackManager.getCallback returned callback=" +
                handler + " for key=" + callbackKey);
        return handler;
    }
    @Override
    public synchronized ActionHandler getCallback() {
        return currentCallback;
    }

    private final HashMap<CallbackKey, ActionHandler> callbacks = new HashMap<CallbackKey, ActionHandler>();
    private ActionHandler currentCallback;
}
