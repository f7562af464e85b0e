/*
 * Projection request body that Gson writes under the shown keys; the constructor copies each
 * argument into the field in the matching position.
 */
package app.portfolio.tier;

import com.google.gson.annotations.SerializedName;

/**
 * Goal Projection Request
 */
public class GoalProjectionRequest {

    @SerializedName("timePeriod")
    public int timePeriod;
    /**
     * Written as the tier's serialized id, for example GROWTH as "4".
     */
    @SerializedName("portfolioTier")
    public PortfolioTier portfolioTier;
    @SerializedName("startAmount")
    public Double startAmount;
    @SerializedName("recurringSum")
    public Double recurringSum;
    @SerializedName("lumpSum")
    public Double lumpSum;
    @SerializedName("targetGoal")
    public Double targetGoal;
    @SerializedName("strategyId")
    public int strategyId;

    /**
     * mTime becomes timePeriod; no argument is checked or given a default.
     */
    public GoalProjectionRequest(int mTime, PortfolioTier tier, Double mStart, Double mRecurring, Double mLumpSum, Double mTarget, int strategyId) {
        timePeriod = mTime;
        portfolioTier = tier;
        startAmount = mStart;
        recurringSum = mRecurring;
        lumpSum = mLumpSum;
        targetGoal = mTarget;
        this.strategyId = strategyId;
    }
}
