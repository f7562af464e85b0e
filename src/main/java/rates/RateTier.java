package rates;

import com.google.gson.annotations.SerializedName;

/**
 * The rate a CD term pays for balances from minBalance up to maxBalance.
 */
public class RateTier {

    @SerializedName("minBalance")
    private double minBalance;

    @SerializedName("maxBalance")
    private double maxBalance;

    @SerializedName("rate")
    private Double rate;

    public double getMinBalance() {
        return minBalance;
    }

    public double getMaxBalance() {
        return maxBalance;
    }

    public Double getRate() {
        return rate;
    }
}
