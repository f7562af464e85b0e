/*
 * Factory interface that gives ServiceBundle the shared stores and providers it injects into its
 * services. Three getters are named differently from the types they return; for example,
 * getNetworkService yields a ConversationStore.
 */
package app.connection;

import app.conversation.ConversationStore;
import app.conversation.PushProvider;
import app.conversation.TokenProvider;
import app.conversation.UserStore;
import app.storage.CacheProvider;
import app.storage.StorageProvider;
import messaging.flow.ResponseProvider;

/**
 * Supplies the components needed to create the services.
 *
 */

public interface ComponentProvider
{
	abstract public ConversationStore getNetworkService();
    abstract public UserStore getSessionProvider();
    abstract public ResponseProvider getAccountProvider();
    abstract public StorageProvider getStorageProvider();
    abstract public PushProvider getPushProvider();
    abstract public TokenProvider getTokenProvider();
    abstract public CacheProvider getCacheProvider();

}
