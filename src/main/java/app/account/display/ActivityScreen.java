/*
 * Lists screens and actions, each with a fixed integer id that getId returns. The ids fall in
 * ranges: 1 to 10 for activities, 20 and 21 for fragments, 30 and 31 for calling, 40 for logout,
 * 60 for a tab and 99 for NONE.
 */
package app.account.display;

public enum ActivityScreen {
    ACTIVITY_ASYNC_MESSENGER(1),
    ACTIVITY_ALERTS(2),
    ACTIVITY_CD_MANAGE(3),
    ACTIVITY_DEPOSIT_CHECK(4),
    ACTIVITY_HELP(5),
    ACTIVITY_PAY_BILLS(6),
    ACTIVITY_SECURE_MESSAGES(7),
    ACTIVITY_TRANSFER(8),
    ACTIVITY_ZELLE(9),
    ACTIVITY_FEATURE_FLAGS(10),
    FRAGMENT_BANK_ACCOUNT_OVERVIEW(20),
    FRAGMENT_BALANCE_BREAKDOWN(21),
    CALL_US(30),
    DIALOG_CALL_US(31),
    LOGOUT(40),
    TAB_EXPLORE(60),
    NONE(99);

    private final int id;

    ActivityScreen(int i) {
        this.id = i;
    }

    public final int getId() {
        return this.id;
    }
}
