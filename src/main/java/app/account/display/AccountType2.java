/*
 * Lists account types. Each pairs an integer code from 1 to 6 with a three-letter type string, and
 * getValue and getType return those two values.
 */
package app.account.display;

public enum AccountType2 {
    CHECKING(1, "DDA"),
    SAVINGS(2, "SDA"),
    MONEY_MARKET(3, "MMA"),
    MORTGAGE(4, "CMG"),
    CD(5, "CDA"),
    IRA(6, "IRA");

    private final int value;
    private final String type;

    AccountType2(int i, String str) {
        this.value = i;
        this.type = str;
    }

    public final String getType() {
        return this.type;
    }

    public final int getValue() {
        return this.value;
    }
}
