package app.conversation;

/**
 * The participant side of a conversation, kept for the target it was opened for
 * (written from its use in ConversationInfo).
 */
public class EventField {
    private final String targetId;

    public EventField(String targetId) {
        this.targetId = targetId;
    }
}
