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

        // The brand id and app id come first and name third, as in the other constructor.
        super(infraConfig.a(), infraConfig.b(), name, settingsCallback);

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
