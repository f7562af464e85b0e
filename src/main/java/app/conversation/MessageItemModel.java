/*
 * Extends ChatMessage with a sender type, a delivery state and settable metadata. The sender type
 * is stored as Enum<?>, so one field holds either a MessageType or a ConsumerFileType. Each public
 * constructor accepts only one of those two enums and funnels into the private constructor, so
 * callers of getMessageType must check which enum they got.
 */
package app.conversation;

import app.chat.model.ChatMessage;

import com.evdedex.infra.utils.EncryptionVersion;

/**
 * A chat message as stored for the conversation screen: the message record plus who sent it (its
 * type), its delivery state and its metadata.
 */
public class MessageItemModel extends ChatMessage {

    public enum MessageType { BRAND }

    public enum ConsumerFileType {
        CONSUMER, CONSUMER_MASKED, CONSUMER_URL, CONSUMER_URL_MASKED, CONSUMER_VOICE, CONSUMER_DOCUMENT,
        AGENT_IMAGE, SYSTEM_MASKED
    }

    public enum MessageState { PENDING, QUEUED, RECEIVED, ERROR, SENT, READ }

    public enum Status { ERROR }

    /**
     * Holds the MessageType or ConsumerFileType value of whichever public constructor was used. It
     * is null if null was passed.
     */
    private final Enum<?> messageType;
    private final MessageState messageState;
    /**
     * No constructor sets this, so it stays null until setMetadata is called.
     */
    private String metadata;

    /**
     * Private so that an Enum<?> can only reach this field through the typed public constructors.
     */
    private MessageItemModel(String originatorId, String body, long timestamp, String dialogId, String eventId,
            Enum<?> messageType, MessageState messageState, EncryptionVersion version) {
        super(originatorId, body, timestamp, dialogId, eventId, version);
        this.messageType = messageType;
        this.messageState = messageState;
    }

    public MessageItemModel(String originatorId, String body, long timestamp, String dialogId, String eventId,
            MessageType messageType, MessageState messageState, EncryptionVersion version) {
        // The cast selects the private constructor. Without it, the call would resolve to this
        // same overload, which Java rejects as a recursive constructor invocation.
        this(originatorId, body, timestamp, dialogId, eventId, (Enum<?>) messageType, messageState, version);
    }

    public MessageItemModel(String originatorId, String body, long timestamp, String dialogId, String eventId,
            ConsumerFileType messageType, MessageState messageState, EncryptionVersion version) {
        this(originatorId, body, timestamp, dialogId, eventId, (Enum<?>) messageType, messageState, version);
    }

    public MessageItemModel(String originatorId, String body, long timestamp, String dialogId, String eventId,
            ConsumerFileType messageType, MessageState messageState, int serverSequence, String contentType, EncryptionVersion version) {
        // Runs the ConsumerFileType constructor first, then sets serverSequence and contentType
        // through the inherited setters, after the base fields exist.
        this(originatorId, body, timestamp, dialogId, eventId, messageType, messageState, version);
        setServerSequence(serverSequence);
        setContentType(contentType);
    }

    public Enum<?> getMessageType() {
        return messageType;
    }

    public MessageState getMessageState() {
        return messageState;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
