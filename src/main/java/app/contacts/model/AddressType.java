package app.contacts.model;

/**
 * Address type, describes what kind of address type we have.
 */
public enum AddressType {
    /**
     * Each constant's value equals its name, so getValue and name() agree here.
     */
    PRIMARY("PRIMARY"),
    MAILING("MAILING");

    private final String value;

    /**
     * Constructor.
     *
     * @param value Address type value.
     */
    AddressType(String value) {
        this.value = value;
    }

    /**
     * Getter for type.
     *
     * @return Address type value.
     */
    public final String getValue() {
        return value;
    }
}
