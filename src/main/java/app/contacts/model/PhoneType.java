package app.contacts.model;

/**
 * Phone type, describes what kind of phone type we have.
 */
public enum PhoneType {
    /**
     * BUSINESS carries the value "BUSINESSS", which differs from its name; code matching on
     * getValue must use that exact string.
     */
    HOME("HOME"), BUSINESS("BUSINESSS"), ALTERNATE("ALTERNATE");

    private final String value;

    /**
     * Constructor.
     *
     * @param value Phone type value.
     */
    PhoneType(String value) {
        this.value = value;
    }
    /**
     * Getter for type.
     *
     * @return Phone type value.
     */
    public final String getValue() {
        return value;
    }
}
