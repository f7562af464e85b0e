/*
 * Sends a message that carries a link preview. Before storing, it wraps the message text together
 * with title, description, image url, original url and site name in a JSON object under
 * "message_with_url", and stores the record with a URL consumer type. The rest mirrors the base
 * flow: a fresh event id, an asynchronous insert whose listener calls this class's
 * sendMessageIfDialogIsOpen, and a separate record for masked messages.
 */
package app.chat.send;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.Dialog;
import app.conversation.MessageItemModel;
import app.database2.AsyncResult;
import app.log2.Logger;
import app.messaging.subscribe.SendMessageRequest;
import app.util.FileNameUtils;
import app.util.MaskedMessage;
import chat.session.ConversationState2;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.infra.utils.EncryptionVersion;
import messaging.flow.BrandController;

public class UrlMessageSender extends BaseMessageSender {

    private final static String logTag2 = "y";
    /**
     * The preview fields are set once in the constructor and copied as they are into the JSON
     * payload.
     */
    private String title;
    private String description;
    private String originalUrl;
    private String imageUrl;
    private String siteNameUrl;

    public UrlMessageSender(BrandController liveSession, String conversationId, String appId, MaskedMessage messageData, String originalUrl,
                            String title, String description, String imageUrl, String siteNameUrl) {

        super(liveSession, conversationId, appId, messageData);
        this.appId = appId;
        this.conversationId = conversationId;
        this.messageData = messageData;

        this.description = description;
        this.title = title;
        this.originalUrl = originalUrl;
        this.imageUrl = imageUrl;
        this.siteNameUrl = siteNameUrl;
    }

    /**
     * With message "hi" this gives
     * {"message_with_url":{"title":…,"description":…,"image_url":…,"original_message":"hi","original_url_to_parse":…,"site_name_url_to_parse":…}};
     * with org.json a null field value leaves out that key, and a JSONException returns null.
     */
    private JSONObject buildUrlPayload(String message) {
        JSONObject messageJSON = null;
        try {
            messageJSON = new JSONObject();
            JSONObject messageWithURLData = new JSONObject();
            messageWithURLData.put("title", this.title);
            messageWithURLData.put("description", this.description);
            messageWithURLData.put("image_url", this.imageUrl);
            messageWithURLData.put("original_message", message);
            messageWithURLData.put("original_url_to_parse", this.originalUrl);
            messageWithURLData.put("site_name_url_to_parse", this.siteNameUrl);
            messageJSON.put("message_with_url", messageWithURLData);
        } catch (JSONException e) {
            Logger.errorWithThrowable(logTag2, "generateJSON exception", e);
            return null;
        }

        return messageJSON;
    }

    @Override
    protected void addMessageAndSend(String dialogId, final MaskedMessage messageData) {
        // Replaces the database text on the passed MaskedMessage in place, so the record and any
        // later getDbMessage call see the wrapped JSON, while the server payload read by
        // createMessageEvent is not changed here.
        messageData.setDbMessage(buildUrlPayload(messageData.getDbMessage()).toString());
        // The event id is generated only after the payload is built and before the record that
        // carries it.
        eventId = FileNameUtils.generateEventId();
        Logger.info(logTag2, "addMessageWithURLToDBAndSend: mEventId = " + eventId + " conversation id = " + dialogId);
        final MessageItemModel chatMessage = createChatMessage(dialogId, messageData);
        Logger.info(logTag2, "addMessageWithURLToDBAndSend: chatMessage.MessageType = " + chatMessage.getMessageType() + " MessageState() = " + chatMessage.getMessageState());

        // The send waits for this insert's listener, just as in the base flow.
        session.messages.addMessage(chatMessage, true)
            .setResultListener(new AsyncResult.ResultCallback<Long>() {
                @Override
                public void onResult(Long id) {
                    // get the message time after adding the record to the DB
                    long messageTime = chatMessage.getTimestamp();

                    Logger.info(logTag2, "Send message, time: " + messageTime);
                    sendMessageIfDialogIsOpen();
                }
            }).execute();

        // As in the base flow, a masked message adds a SYSTEM_MASKED record one millisecond after
        // the consumer record, with its own event id and no send.
        if (this.messageData.isMasked()) {
            String systemMessageMaskedEventId = FileNameUtils.generateEventId();
            MessageItemModel systemMessageMasked = new MessageItemModel(chatMessage.getOriginatorId(), messageData.getMaskedMessage(),
                    chatMessage.getTimestamp() + 1, chatMessage.getDialogId(), systemMessageMaskedEventId,
                    MessageItemModel.ConsumerFileType.SYSTEM_MASKED, MessageItemModel.MessageState.RECEIVED, -3,
                    ContentType.text_plain.getText(), EncryptionVersion.NONE);
            session.messages.addMessage(systemMessageMasked, true).execute();
        }
    }

    /**
     * Same as the base record except for the type, CONSUMER_URL or CONSUMER_URL_MASKED, which
     * marks the text as the JSON preview payload.
     */
    @Override
    protected MessageItemModel createChatMessage(String dialogId, MaskedMessage messageData) {
        // create a message record to be added to the db for
        // showing on the screen,
        final MessageItemModel chatMessage = new MessageItemModel(
                consumerName, messageData.getDbMessage(),
                System.currentTimeMillis(), dialogId, eventId,
                messageData.isMasked() ? MessageItemModel.ConsumerFileType.CONSUMER_URL_MASKED : MessageItemModel.ConsumerFileType.CONSUMER_URL,
                MessageItemModel.MessageState.PENDING,
                EncryptionVersion.NONE);
        return chatMessage;
    }

    /**
     * OPEN publishes now with the dialog id and token; PENDING queues a request built with null
     * dialog id and token; other states and a missing dialog do nothing and log nothing.
     */
    @Override
    protected void sendMessageIfDialogIsOpen() {

        Dialog dialog = session.dialogs.getActiveDialog();
        if (dialog != null) {
            Logger.debug(logTag2, "sendMessageIfDialogIsOpen: " + dialog.getState());

            if (dialog.getState() == ConversationState2.OPEN) {
                SendMessageRequest sendMessage = createMessageEvent(session, eventId,
                        conversationId, appId, dialog.getDialogId(), dialog.getToken());
                publishMessage(dialog.getDialogId(), sendMessage);
            } else if (dialog.getState() == ConversationState2.PENDING) {
                SendMessageRequest sendMessage = createMessageEvent(session, eventId,
                        conversationId, appId, null, null);
                dialog.getPendingRequests().add(sendMessage);
            }
        }
    }
}
