/*
 * Immutable pair of a text label and an int count.
 */
package app.spans;

public final class LabeledCount {

    public final String label;
    public final int count;

    public LabeledCount(final String label, final int count) {
        this.label = label;
        this.count = count;
    }

}
