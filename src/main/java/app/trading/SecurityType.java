/*
 * Security types with ids and display text; Equity is shown as "Stock", and convertToEnum returns
 * None for an unknown id.
 */
package app.trading;

public enum SecurityType {

    None(0, "None"),
    Equity(1, "Stock"),
    Option(2, "Option"),
    Strategy(3, "Strategy"),
    MutualFund(4, "Mutual Fund"),
    Advanced(5, "Advanced"),
    Bonds(6, "Bonds"),
    ETF(7, "ETF"),
    Contingent(8, "Contingent");

    private final int id;
    private final String description;
    SecurityType(int id, String desc) {
        this.id = id;
        this.description = desc;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public static SecurityType convertToEnum(int id) {
        SecurityType securityType = None;
        for (SecurityType item: SecurityType.values()) {
            if (id == item.getId()) {
                securityType = item;
                break;
            }
        }

        return securityType;
    }
}
