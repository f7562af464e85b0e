/*
 * Supplies the current time in milliseconds through a static instance, which create sets to a
 * subclass that reads the system clock.
 */
package util2;

public abstract class Clock {

    private static Clock instance = create();

    public static long now() {
        return instance.millis();
    }

    public static Clock create() {
        return new SystemClock2();
    }

    public abstract long millis();

    public static final class SystemClock2  extends Clock{
        @Override
        public long millis() {
            return System.currentTimeMillis();
        }
    }
}
