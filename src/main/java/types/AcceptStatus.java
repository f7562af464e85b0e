package types;

/**
 * The status carried by an AcceptStatusEvent, parsed by name: the names that
 * app.messaging.subscribe.AcceptStatusRequest publishes for the same event (chat.session.ChatEvent).
 */
public enum AcceptStatus {
    ACCEPT,
    READ,
    VIEWED,
    ERROR,
    ABORTED,
    SUBMITTED,
    ACTION
}
