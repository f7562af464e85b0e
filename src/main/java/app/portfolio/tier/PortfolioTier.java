/*
 * Portfolio tiers with a wire id from 1 to 6 that matches the Gson serialized name, and a real
 * index one lower, from 0 to 5.
 */
package app.portfolio.tier;

import com.google.gson.annotations.SerializedName;

/**
 * Tier Information
 */
public enum PortfolioTier {
    @SerializedName("1")
    CONSERVATIVE(1, 0),
    @SerializedName("2")
    MODERATE(2, 1),
    @SerializedName("3")
    MODERATE_GROWTH(3, 2),
    @SerializedName("4")
    GROWTH(4, 3),
    @SerializedName("5")
    AGGRESSIVE_GROWTH(5, 4),
    @SerializedName("6")
    INCOME(6, 5);

    public static final int STRATEGYID_CORE = 5;
    public static final int STRATEGYID_INCOME = 6;

    private final int mType;
    private final int mReaIndex;

    PortfolioTier(int type, int index) {
        mType = type;
        mReaIndex = index;
    }

    public static PortfolioTier getDefaultTier() {
        return MODERATE_GROWTH;
    }

    /**
     * Linear scan by id: 4 gives GROWTH, while an unmatched id such as 9 gives the default
     * MODERATE_GROWTH.
     */
    public static PortfolioTier getEnumFromId(Integer portfolioTier) {
        for (PortfolioTier tier : PortfolioTier.values()) {
            // The comparison unboxes portfolioTier, so the argument must not be null.
            if (tier.getId() == portfolioTier) {
                return tier;
            }
        }
        return getDefaultTier();
    }

    public int getId() {
        return mType;
    }

    public int getRealIndex() {
        return mReaIndex;
    }

}
