/*
 * Enum of two account groups, each carrying a fixed integer id.
 */
package app.account2;

public enum AccountGroup {
    BANKING(0),
    BROKERAGE(1);

    private final int id;

    AccountGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
