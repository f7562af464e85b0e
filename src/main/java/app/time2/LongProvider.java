/*
 * Supplies a long value on demand through a single getter.
 */
package app.time2;

public interface LongProvider {
    long getValue();
}
