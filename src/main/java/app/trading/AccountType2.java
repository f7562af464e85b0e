/*
 * Maps numeric account type ids to constants; ids equal declaration order, and convertToEnum falls
 * back to Stocks for an unknown id.
 */
package app.trading;

public enum AccountType2 {

    Stocks(0),
    Options(1),
    MutualFunds(2),
    Orders(3);

    private final int id;

    AccountType2(int id) {
        this.id = id;
    }

    private int getId() {
        return id;
    }

    public static AccountType2 convertToEnum(int id) {
        AccountType2 accountType = Stocks;
        for (AccountType2 item : AccountType2.values()) {
            if (item.getId() == id) {
                accountType = item;
                break;
            }
        }
        return accountType;
    }
}
