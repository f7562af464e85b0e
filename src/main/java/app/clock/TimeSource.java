package app.clock;

/**
 * Provides time values in milliseconds.
 */
public interface TimeSource {

    /**
     * Gets the elapsed time in milliseconds.
     *
     * @return time in milliseconds
     */
    long getElapsedMillis();

    /**
     * Gets the uptime in milliseconds.
     *
     * @return time in milliseconds
     */
    long getUptimeMillis();
}
