/*
 * Enumerates the four option order kinds, each with a numeric id from 1 to 4 and a display
 * description, and converts to them from ids or from TransactionType values.
 */
package app.trading;

public enum OptionOrderType {
    BuyToOpen(1, "Buy to Open"),
    SellToClose(2, "Sell to Close"),
    SellToOpen(3, "Sell to Open"),
    BuyToClose(4, "Buy to Close");

    private final int id;
    private final String description;

    OptionOrderType(int i, String str) {
        this.id = i;
        this.description = str;
    }

    /**
     * Linear search over values(); an id with no match, such as 0 or 5, returns null, so callers
     * must check the result.
     */
    public static OptionOrderType convertToEnum(int i) {
        for (OptionOrderType optionOrderType : values()) {
            if (optionOrderType.getId() == i) {
                return optionOrderType;
            }
        }
        return null;
    }

    /**
     * Cover maps to BuyToClose alongside BuyToClose itself; every kind not listed, for example Buy
     * or None, falls back to BuyToOpen.
     */
    public static OptionOrderType getTransationOptionType(TransactionType transactionType) {
        switch (transactionType) {
            case BuyToOpen:
                return BuyToOpen;
            case BuyToClose:
            case Cover:
                return BuyToClose;
            case SellToClose:
                return SellToClose;
            case SellToOpen:
                return SellToOpen;
            default:
                return BuyToOpen;
        }
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }
}
