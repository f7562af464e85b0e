/*
 * Sends one consumer chat message. execute() checks the stored conversation and the active dialog,
 * then either opens a new temporary conversation and dialog or reuses the active dialog. Both
 * paths go through addMessageAndSend, which stores the record under a fresh event id; once the
 * database insert reports back, sendMessageIfDialogIsOpen publishes the message over the socket or
 * holds it on the dialog's pending list. The stored record and the later send request read the
 * same eventId field, and consumerName is filled by execute before any record is built. Subclasses
 * override the protected hooks to change the stored record or the send step.
 */
package app.chat.send;

import app.conversation.ConversationInfo;
import app.conversation.Dialog;
import app.conversation.MessageItemModel;
import app.log2.Logger;
import app.messaging.TimeoutMessageQueue;
import app.messaging.subscribe.CreateConversationRequest;
import app.messaging.subscribe.SendMessageRequest;
import app.socket.SocketManager;
import app.util.FileNameUtils;
import app.util.MaskedMessage;
import chat.session.ConversationState;
import chat.session.ConversationState2;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.h_2;
import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.utils.EncryptionVersion;
import messaging.ConversationEvent;
import messaging.flow.BrandController;

public class BaseMessageSender implements b_2 {

    private static final String logTag = "x";
    /**
     * Gives access to the message, dialog, conversation, user and account stores that every step
     * of the flow reads or writes.
     */
    protected final BrandController session;

    /**
     * Used as the lookup key for the conversation state and the consumer name, and carried on
     * every create and send request.
     */
    protected String conversationId;
    protected String appId;
    /**
     * Set anew by each addMessageAndSend call, then read by createChatMessage, createMessageEvent
     * and the timeout queue, so the record and its publish share one id.
     */
    protected String eventId;
    /**
     * Filled in execute() and used as the originator of the stored record, so execute must run
     * before createChatMessage.
     */
    protected String consumerName;

    /**
     * Null when the four-argument constructor is used; it is always passed as delivery info, and
     * its a() string is copied onto the record only when both are non-null.
     */
    protected h_2 metadata;

    protected MaskedMessage messageData;

    /**
     * Leaves metadata null, and leaves eventId and consumerName unset until execute runs.
     */
    public BaseMessageSender(BrandController liveSession, String conversationId, String appId, MaskedMessage messageData) {
        session = liveSession;
        this.appId = appId;
        this.conversationId = conversationId;
        this.messageData = messageData;
    }

    public BaseMessageSender(BrandController liveSession, String conversationId, String appId, MaskedMessage messageData, h_2 metadata) {
        this(liveSession, conversationId, appId, messageData);
        this.metadata = metadata;
    }

    /**
     * Runs as the insert's result listener, so the send starts only after the record has been
     * written; the returned row id is not used.
     */
    private void onMessagePersisted(MessageItemModel message, Long id) {
        // get the message time after adding the record to the DB
        long messageTime = message.getTimestamp();

        Logger.info(logTag, "Send message, time: " + messageTime);

        sendMessageIfDialogIsOpen();
    }

    /**
     * Creates a temporary conversation id and dialog id, stores both locally and posts the create
     * request before the message is stored.
     */
    private void sendOnNewConversation() {
        // if there is no open dialog (or there is not an open conversation
        // we create a dialog
        String conversationIdInMessage = ConversationInfo.nextTempConversationId();
        String dialogId = Dialog.nextTempDialogId();
        ConversationEvent dialogEvent = createAndStoreDialog(conversationIdInMessage, dialogId);
        // Posting here, ahead of addMessageAndSend, puts the create request on the socket before
        // any publish of this message.
        postEvent(dialogEvent);

        // create a EngagementEvent-Send-message-request to be added to the queue with the given
        // information
        addMessageAndSend(dialogId, messageData);
        Logger.debug(logTag, "sendOnNewConversation: " + messageData);
    }

    /**
     * The insert is asynchronous; only its listener triggers the send, while the masked system
     * record below is stored without a listener and is never sent.
     */
    protected void addMessageAndSend(String dialogId, final MaskedMessage messageData) {
        eventId = FileNameUtils.generateEventId();
        Logger.info(logTag, "addMessageToDBAndSend: mEventId = " + eventId + " dialog ID = " + dialogId);
        final MessageItemModel message = createChatMessage(dialogId, messageData);
        // Both checks are needed: metadata is null with the shorter constructor, and a() may
        // itself be null.
        if (metadata != null && metadata.a() != null) {
            message.setMetadata(metadata.a().toString());
        }

        // add the message to the database, then send it
        session.messages.addMessage(message, true)
                .setResultListener(messageId -> onMessagePersisted(message, messageId))
                .execute();

        // The system record gets its own event id, state RECEIVED and a timestamp one millisecond
        // later, so a consumer record at 1000 is followed by the masked notice at 1001.
        if (this.messageData.isMasked()) {
            String systemMessageMaskedEventId = FileNameUtils.generateEventId();
            MessageItemModel systemMessageMasked = new MessageItemModel(message.getOriginatorId(), messageData.getMaskedMessage(),
                    message.getTimestamp() + 1, message.getDialogId(), systemMessageMaskedEventId,
                    MessageItemModel.ConsumerFileType.SYSTEM_MASKED, MessageItemModel.MessageState.RECEIVED, -3,
                    ContentType.text_plain.getText(), EncryptionVersion.NONE);
            session.messages.addMessage(systemMessageMasked, true).execute();
        }
    }

    /**
     * The payload is the server form of the message, kept apart from the database form used for
     * the local record; metadata may be null here.
     */
    protected SendMessageRequest createMessageEvent(BrandController liveSession, String mEventId,
                                                    String conversationId, String appId, String dialogId, String dialogToken) {
        SendMessageRequest sendMessage = new SendMessageRequest(liveSession, mEventId, conversationId,
                appId, dialogId, dialogToken);
        sendMessage.setPayload(messageData.getServerMessage());
        sendMessage.setDeliveryInfo(metadata);
        return sendMessage;
    }

    /**
     * Decision table: a missing or non-OPEN conversation leads to a new conversation; an open
     * conversation with no active dialog is first closed, then replaced; an active dialog in CLOSE
     * also leads to a new one; OPEN, PENDING and QUEUED reuse the dialog; any other state neither
     * stores nor sends.
     */
    @Override
    public void execute() {
        // Check if there is an available dialog
        Dialog dialog = session.dialogs.getActiveDialog();
        ConversationInfo conversationInfo = session.conversations.getConversation(conversationId);
        boolean isConversationOpen = conversationInfo != null && conversationInfo.getState() == ConversationState.OPEN;
        // Read before branching because every path that builds a record uses it as the originator.
        consumerName = session.users.getConsumerName(conversationId);
        if (!isConversationOpen) {
            // If there are no transactions for this conversation
            // create a new conversation object and send the message
            sendOnNewConversation();
        }
        // we have a transaction for a conversation this means that we have
        // dialog info as well. This dialog should be open
        else if (dialog == null) {
            // Zombie Conversation where there is an open conversation without a dialog
            //Closing this conversation and open a new one.
            Logger.warn(logTag, "'Zombie Conversation' state occurred (One conversation is open without open dialogs) while the consumer is trying to send a message! Closing this conversation and open a new one....");

            ResourceBearer closeConversationFlow = new ResourceBearer(session.conversations, conversationId,
                    session.accounts.getAccount(appId));
            // Both outcomes continue with a new conversation, so the message is still stored and
            // sent when the close step fails.
            closeConversationFlow.setCallback(new ICallback<String, Throwable>() {
                @Override
                public void onSuccess(String conversationId) {
                    sendOnNewConversation();
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.errorWithThrowable(logTag, "Failed to resolve conversation before creating" +
                            " a new one, continuing with creating anyway", throwable);
                    sendOnNewConversation();
                }
            });
            closeConversationFlow.execute();
        } else {
            // We have dialog information - just add the message to
            // the DB + task queue
            Logger.debug(logTag, "Send message - dialog = " + dialog.getDialogId() + ", " + dialog.getState());

            switch (dialog.getState()) {
                case CLOSE:
                    // Create a new dialog and send this message
                    sendOnNewConversation();
                    break;
                case OPEN:
                case PENDING:
                case QUEUED:
                    addMessageAndSend(dialog.getDialogId(), messageData);
                    break;
                // Any other dialog state drops the message without storing it.
                default:
                    break;
            }
        }
    }

    /**
     * The record takes the current eventId, so that field must be set before this call; masked
     * messages get the CONSUMER_MASKED type and start in PENDING state.
     */
    protected MessageItemModel createChatMessage(String dialogId, MaskedMessage messageData) {
        // create a message record to be added to the db for
        // showing on the screen,
        MessageItemModel chatMessage = new MessageItemModel(
                consumerName, messageData.getDbMessage(),
                System.currentTimeMillis(), dialogId, eventId,
                messageData.isMasked() ? MessageItemModel.ConsumerFileType.CONSUMER_MASKED : MessageItemModel.ConsumerFileType.CONSUMER,
                MessageItemModel.MessageState.PENDING,
                EncryptionVersion.NONE);
        return chatMessage;
    }

    /**
     * Passing null leaves the request's own time unchanged.
     */
    protected CreateConversationRequest createDialogRequest(String conversationIdInMessage, String dialogId) {
        return createDialogRequestWithTime(conversationIdInMessage, dialogId, null);
    }


    protected CreateConversationRequest createDialogRequestWithTime(String conversationIdInMessage, String dialogId, Long dialogTime) {

        CreateConversationRequest dialogOpenEvent = new CreateConversationRequest(
                session,
                conversationId,
                appId,
                conversationIdInMessage,
                dialogId);
        if (dialogTime != null) {
            dialogOpenEvent.setTime(dialogTime);
        }
        // The request id is registered as pending before the request is returned and posted.
        session.conversations.registerPendingRequest(dialogOpenEvent.getRequestId());
        return dialogOpenEvent;
    }

    /**
     * The local conversation and dialog are both stored with the request id of the create request,
     * tying all three together.
     */
    protected ConversationEvent createAndStoreDialog(String conversationIdInMessage, String dialogId) {
        CreateConversationRequest dialogOpenEvent = createDialogRequest(conversationIdInMessage, dialogId);

        session.conversations.createNewConversation(
                conversationId,
                appId,
                conversationIdInMessage,
                dialogOpenEvent.getRequestId());
        session.dialogs.createNewDialog(conversationId, appId, dialogId, conversationIdInMessage, dialogOpenEvent.getRequestId());

        return dialogOpenEvent;
    }

    public String getEventId() {
        return eventId;
    }

    public void postEvent(ConversationEvent message) {
        SocketManager.getInstance().send(message);
    }

    /**
     * Besides sending, the request id (narrowed to int), dialog id and event id go on the timeout
     * queue as a PUBLISH entry.
     */
    protected void publishMessage(String dialogId, SendMessageRequest sendMessage) {
        SocketManager.getInstance().send(sendMessage);
        session.messages.timeoutQueue.add(TimeoutMessageQueue.MessageType.PUBLISH, (int) sendMessage.getRequestId(), appId, dialogId, eventId);
    }

    /**
     * OPEN publishes at once using the dialog id and token; PENDING builds the same request and
     * adds it to the dialog's pending list instead of sending; any other state, or no active
     * dialog, is only logged and the stored record stays as it is.
     */
    protected void sendMessageIfDialogIsOpen() {

        Dialog dialog = session.dialogs.getActiveDialog();
        if (dialog != null) {
            Logger.debug(logTag, "sendMessageIfDialogIsOpen: " + dialog.getState());

            if (dialog.getState() == ConversationState2.OPEN) {
                SendMessageRequest sendMessage = createMessageEvent(session, eventId,
                        conversationId, appId, dialog.getDialogId(), dialog.getToken());
                publishMessage(dialog.getDialogId(), sendMessage);
            } else if (dialog.getState() == ConversationState2.PENDING) {
                SendMessageRequest sendMessage = createMessageEvent(session, eventId,
                        conversationId, appId, dialog.getDialogId(), dialog.getToken());
                dialog.getPendingRequests().add(sendMessage);
            } else {
                Logger.error(logTag, "sendMessageIfDialogIsOpen: unhandled dialog state:" + dialog.getState());
            }
        } else {
            Logger.error(logTag, "sendMessageIfDialogIsOpen: Failed to find an active dialog!");
        }
    }

}
