package app.clock;

/**
 * Stores cached time values.
 */
public interface TimeStore {

    /**
     * Sets the start time.
     *
     * @param milliseconds new value
     */
    void setStartTime(long milliseconds);

    /**
     * Sets the end time.
     *
     * @param milliseconds new value
     */
    void setEndTime(long milliseconds);

    /**
     * Gets the start time.
     *
     * @return milliseconds
     */
    long getStartTime();

    /**
     * Clears all cached data.
     */
    void clear();

    /**
     * Gets the end time.
     *
     * @return milliseconds
     */
    long getEndTime();

    /**
     * Sets the last sync time.
     *
     * @param milliseconds new value
     */
    void setLastSync(long milliseconds);

    /**
     * Gets the current time.
     *
     * @return milliseconds
     */
    long getCurrentTime();

}
