/*
 * Enum of three account types, each carrying a fixed integer id.
 */
package app.account2;

public enum AccountType2 {
    CHECKING(0),
    SAVINGS(1),
    BROKERAGE(2);

    private final int id;

    AccountType2(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
