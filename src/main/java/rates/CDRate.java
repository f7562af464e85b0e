package rates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One bank product of the products answer with its CD rates: the product id and name, the account
 * type code (aoc code) and product type it opens, and its rate types (one per term) with their
 * balance tiers.
 */
public class CDRate {

    @SerializedName("productId")
    private String productID;

    @SerializedName("productName")
    private String productName;

    @SerializedName("aocCode")
    private String aocCode;

    @SerializedName("type")
    private String type;

    @SerializedName("rateTypes")
    private List<RateType> rateTypes;

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getAocCode() {
        return aocCode;
    }

    public String getType() {
        return type;
    }

    public List<RateType> getRateTypes() {
        return rateTypes;
    }
}
