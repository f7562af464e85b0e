package messaging.flow;

/**
 * Connection stages, reported through MessagingCallback.reportStatus.
 */
public enum ConnectionStep {
    CSDS,                  // Requesting CSDS.
    IDP,                   // Requesting IDP.
    VERSION,
    OPEN_SOCKET,           // Socket connection.
    INVALID_CERTIFICATE,   // Invalid SSL certificate
    USER_EXPIRED,
    CLOSING_SOCKET,        // Socket is closing.
}
