package marketdata;

/** One market index row of the indices list (name, symbol, last value, change and percent change); Gson model. */
public class MarketIndex {

    private String name;
    private String symbol;
    private double last;
    private Double change;
    private Double changePercent;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getLast() {
        return last;
    }

    public Double getChange() {
        return change;
    }

    public Double getChangePercent() {
        return changePercent;
    }
}
