package monitor;

/**
 * Source of the log entry.
 */
public enum LogSource {
    /**
     * Values are identified by name, so keep these constant names stable.
     */
    NETWORK,
    SOURCE,
    CONSOLE,
    LOGGER,
    AGENT,
    WEBVIEW
}
