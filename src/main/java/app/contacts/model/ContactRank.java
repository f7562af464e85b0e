package app.contacts.model;

/**
 * Contact Rank, describes where the contact ranks in our list of contacts.
 */
public enum ContactRank {
    /**
     * Both values equal their constant names, so getValue and name() agree.
     */
    PRIMARY("PRIMARY"), SECONDARY("SECONDARY");

    private final String value;

    /**
     * Constructor.
     *
     * @param value Contact Rank value.
     */
    ContactRank(String value) {
        this.value = value;
    }

    /**
     * Getter for type.
     *
     * @return Contact Rank value.
     */
    public final String getValue() {
        return value;
    }

}
