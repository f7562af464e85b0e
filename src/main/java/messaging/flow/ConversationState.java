/*
 * Three states a conversation flow can report, with no associated data.
 */
package messaging.flow;

public enum ConversationState {
    NO_NETWORK,
    NOT_ACTIVE,
    POST_SURVEY_IN_PROGRESS
}
