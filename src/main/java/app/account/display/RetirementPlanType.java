/*
 * Lists retirement plan types, each mapped to a fixed lowercase string that getValue returns.
 */
package app.account.display;

public enum RetirementPlanType {
    SEP("sep"),
    ROTH("roth"),
    TRADITIONAL("traditional");

    private final String value;

    RetirementPlanType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
