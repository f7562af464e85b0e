package app.quotedetail;

/**
 * A security named by its symbol and display name, as the trade screen hands it between its
 * options and stocks tabs.
 */
public class SecurityRef {
    private final String symbol;
    private final String name;

    public SecurityRef(String symbol, String name) {
        this.symbol = symbol;
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }
}
