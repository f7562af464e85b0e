/*
 * Pairs each occurrence choice with the string that getValue returns, either NEXT or ALL.
 */
package transfers.model;

public enum Occurrence {
    OCCURRENCE_NEXT("NEXT"),
    OCCURRENCE_ALL("ALL");

    private final String value;

    private Occurrence(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
