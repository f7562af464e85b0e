package app.model;

import java.io.Serializable;

/**
 * One entry of a watchlist: the security (symbol, the symbol to display, its security type) and the
 * position figures a watchlist entry carries.
 */
public class AlertItem implements Serializable {
    public String symbol;
    public String displaySymbol;
    public String underlying;
    public boolean supported;
    public String securityType;
    public int quantity;
    public Integer type;
    public String price;
    public String amount;
    public String count;
    public String code;
    public String category;
    public String note;
}
