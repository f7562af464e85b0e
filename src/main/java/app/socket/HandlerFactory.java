package app.socket;

/**
 * Factory purposed for general messages. This will create a specific handler when a general (server issued)
 * message is received.
 */
public abstract class HandlerFactory {

    /**
     * @return the handler instance created for this messageType or null if there is no implementation
     */
    protected abstract ResponseHandler getHandler(String messageType);
}
