package app.messaging2;

import com.evdedex.infra.i_2;
import com.evdedex.infra.j_2;

import callbacks.Callback;

import messaging.flow.ConversationInfo;

/**
 * Conversation info plus a Callback, which initSdk returns through the init callback's
 * getCallback().
 */
public class MessagingUiConfig extends ConversationInfo {
    private Callback config;

    /**
     * Instantiates a new Messaging ui config.
     *
     * @param name         the name
     * @param infraConfig  the infra config
     */
    public MessagingUiConfig(i_2 infraConfig,
                             String name, j_2 settingsCallback) {

        // Here name is the first super argument. The other constructor passes it third, with the
        // first two arguments null.
        super(name, infraConfig.a(), infraConfig.b(), settingsCallback);

        config = infraConfig.c();
    }

    /**
     * Gets config.
     *
     * @return the config
     */
    public Callback getConfig() {
        return config;
    }

    /**
     * Instantiates a new Messaging ui config.
     *
     * @param name         the name
     * @param conversationConfig  the config
     */
    public MessagingUiConfig(Callback conversationConfig,
                             String name, j_2 settingsCallback) {

        // No infra config, so the first two super arguments are null.
        super(null, null, name, settingsCallback);

        config = conversationConfig;
    }
}
