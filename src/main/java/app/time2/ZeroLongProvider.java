/*
 * LongProvider that holds no state and always returns zero.
 */
package app.time2;

public final class ZeroLongProvider implements LongProvider {
    @Override
    public long getValue() {
        return 0;
    }
}
