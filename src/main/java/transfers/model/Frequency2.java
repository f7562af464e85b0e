/*
 * Maps each transfer recurrence to two strings. getValue returns a numeric code from "1" to "12"
 * in declaration order, and getData returns a name.
 */
package transfers.model;

public enum Frequency2 {

    EVERY_WEEK("1", "WEEKLY"),
    EVERY_2_WEEKS("2", "BIWEEKLY"),
    EVERY_15_DAYS("3", "FORTNIGHTLY"),
    EVERY_4_WEEKS("4", "FOUR_WEEKS"),
    /**
     * For example, EVERY_MONTH yields "5" and "MONTHLY".
     */
    EVERY_MONTH("5", "MONTHLY"),
    FIRST_BUSINESS_DAY("6", "FIRST_BUSINESS_DAY_OF_MONTH"),
    LAST_BUSINESS_DAY("7", "LAST_BUSINESS_DAY_OF_MONTH"),
    EVERY_2_MONTHS("8", "BIMONTHLY"),
    EVERY_3_MONTHS("9", "QUARTERLY"),
    EVERY_4_MONTHS("10", "FOUR_MONTHS"),
    EVERY_6_MONTHS("11", "SIX_MONTHS"),
    EVERY_YEAR("12", "YEARLY");

    private final String value;
    private final String data;

    private Frequency2(String value, String data) {
        this.value = value;
        this.data = data;
    }

    public final String getData() {
        return data;
    }

    public final String getValue() {
        return value;
    }
}
