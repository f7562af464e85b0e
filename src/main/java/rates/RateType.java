package rates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rates of a CD product for one term (e.g. "12M"; "NA" when the product has no term), one per
 * balance tier.
 */
public class RateType {

    @SerializedName("term")
    private String term;

    @SerializedName("tiers")
    private List<RateTier> tiers;

    @SerializedName("effectiveDate")
    private String effectiveDate;

    public String getTerm() {
        return term;
    }

    public List<RateTier> getTiers() {
        return tiers;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }
}
