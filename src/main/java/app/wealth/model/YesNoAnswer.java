/*
 * Yes or no answer whose string value matches the constant's own name.
 */
package app.wealth.model;

public enum YesNoAnswer {
    YES("YES"),
    NO("NO");

    private final String value;

    private YesNoAnswer(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
