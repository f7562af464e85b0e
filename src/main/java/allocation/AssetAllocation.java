package allocation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.portfolio.model.AssetClass;

/**
 * One asset class of a portfolio's allocation and the holdings in it.
 */
public class AssetAllocation {

    @SerializedName("assetClass")
    public AssetClass assetClass;

    @SerializedName("holdings")
    public List<AllocationItem> holdings;
}
