package app.bank.data;

/**
 * describes a String ValueHolder
 */
public class ValueHolder {

    private String value;

    /**
     *
     * @param value  the value to hold
     * @param description  ignored
     * @param type  ignored
     */
    public ValueHolder(String value, String description, String type) {
        // Only the value is kept; description and type are discarded.
        setValue(value);
    }

    private void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
