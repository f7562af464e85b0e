package app.clock;

/**
 * A time source that can also provide the current time as a {@link KronosTime}.
 */
public interface Clock extends TimeSource {

    /**
     * Gets the current time as a KronosTime object.
     *
     * @return the current time
     */
    KronosTime getCurrentTime();

    void clearCache();

    final class ClockUtil {

        /**
         * Current POSIX time in milliseconds, taken from the clock's KronosTime.
         */
        public static long currentMillis(Clock clock) {
            return clock.getCurrentTime().getPosixTimeMs();
        }

    }

}
