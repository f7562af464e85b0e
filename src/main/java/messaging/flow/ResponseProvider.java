package messaging.flow;

import app.lifecycle.LifecycleState;

/**
 * Lets a provider claim a url and then build the resulting state for it.
 */
public interface ResponseProvider {

    boolean canHandle(final String url);

    ConversationState createHandler(final String url, final String path, final LifecycleState operation);
}
