/*
 * Lists two account kinds, each carrying a string equal to its constant name.
 */
package account3;

public enum AccountType2 {
    BANK("BANK"),
    INVEST("INVEST");

    private final String type;

    AccountType2(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
