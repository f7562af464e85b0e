package quote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a held position adds to a quote: its market value (as the service sends it, text), the
 * symbol's display name and whether it can be traded.
 */
public class QuoteMeta implements Serializable {

    @SerializedName("marketValue")
    private String marketValue;

    @SerializedName("symbolName")
    private String symbolName;

    @SerializedName("tradable")
    private boolean tradable;

    public String getMarketValue() {
        return marketValue;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public boolean isTradable() {
        return tradable;
    }
}
