package allocation;

import com.google.gson.annotations.SerializedName;

/**
 * One holding of an asset class's allocation: its symbol, name and share of the portfolio.
 */
public class AllocationItem {

    @SerializedName("symbol")
    public String symbol;

    @SerializedName("name")
    public String name;

    @SerializedName("allocation")
    public Double allocation;
}
