/*
 * Bid and ask price choices; convertToEnum returns the matching constant directly and falls back
 * to BidPrice.
 */
package app.trading;

public enum PriceType {
    AskPrice(2, "Ask Price"), BidPrice(1, "Bid Price");
    private final int id;
    private final String description;
    PriceType(int id, String desc) {
        this.id = id;
        this.description = desc;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public static PriceType convertToEnum(int id) {
        for (PriceType item : PriceType.values()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return BidPrice;
    }
}
