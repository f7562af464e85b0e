/*
 * Read-only int min and max; nothing here assigns them, so both stay 0.
 */
package util.range;

/**
 * Value Range
 */
public class ValueRange {

    private int max;
    private int min;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

}
