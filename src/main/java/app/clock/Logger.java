package app.clock;

/**
 * Receives informational messages, errors and timing values.
 */
public interface Logger {

    /**
     * Captures an informational message.
     * @param message informational message
     */
    void info(String message);

    /**
     * Captures an error.
     * @param message description of the error
     * @param throwable the throwable exception
     */
    void error(String message, Throwable throwable);

    /**
     * Captures two timing values.
     *
     * @param ticks_ago first timing value
     * @param ntp_time  second timing value
     */
    void logTiming(long ticks_ago, long ntp_time);
}
