package messaging.flow;

/**
 * Kinds of request sent during the messaging flow.
 */
public enum RequestType {
    GET_CLOCK,
    QUERY_MESSAGES,
    SUBSCRIBE,
    UN_SUBSCRIBE,
    GET_USER
}
