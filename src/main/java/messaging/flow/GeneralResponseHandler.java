/*
 * Chooses a ResponseHandler by incoming message type string, building conversation-change or
 * messaging-event handlers that are bound to the shared BrandController. Each match is logged at
 * debug level; an unmatched type logs an error and yields null.
 */
package messaging.flow;

import app.chat.model2.ConversationChangeNotification;
import app.chat.model2.MessagingEventNotification;
import app.log2.Logger;
import app.socket.HandlerFactory;
import app.socket.ResponseHandler;

/**
 * Creates the handlers for general messaging responses: conversation change and messaging event notifications.
 */
public class GeneralResponseHandler extends HandlerFactory {


    private final BrandController controller;

    /**
     * Package-private, so only code in messaging.flow can build it; the same controller is passed
     * to every handler this factory creates.
     */
    GeneralResponseHandler(final BrandController controller) {
        this.controller = controller;
    }

    @Override
    protected ResponseHandler getHandler(final String type) {

        // type must be non-null because equals is called on it; matching is exact and
        // case-sensitive.
        if (type.equals(ConversationChangeNotification.getType())) {
            Logger.debug("FLOW_RESPONSES_GeneralMessagingResponseHandler",
                    "Creating general response - ExConversationChangeNotification - for message type :" + type);
            return ConversationChangeNotification.create(controller);
        } else if (type.equals(MessagingEventNotification.Companion.getEventType())) {
            Logger.debug("FLOW_RESPONSES_GeneralMessagingResponseHandler",
                    "Creating general response - MessagingEventNotification - for message type :" + type);
            return MessagingEventNotification.Companion.createEvent(controller);
        }
        Logger.error("FLOW_RESPONSES_GeneralMessagingResponseHandler",
                "Couldn't find general response for message type :" + type);

        // Callers must handle null for any type other than the two recognised ones.
        return null;
    }
}
