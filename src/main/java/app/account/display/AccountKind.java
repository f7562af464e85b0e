/*
 * Lists account kinds, each tied to a fixed integer code that getValue returns.
 */
package app.account.display;

public enum AccountKind {
    BANK(1),
    INVEST(2),
    NONE(99);

    private final int value;

    AccountKind(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
