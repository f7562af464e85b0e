/*
 * Goal projection response mapped by Gson; interval goes through GoalInterval's serialized names,
 * and percentiles holds the five percentile series.
 */
package app.portfolio.tier;

import com.google.gson.annotations.SerializedName;

/**
 * Goal Projections
 */
public class GoalProjection {

    @SerializedName("percentChanceToHitTarget")
    public Double percentChanceToHitTarget;
    @SerializedName("projectedBalance")
    public Double projectedBalance;
    @SerializedName("recommendedMonthlyDeposit")
    public Double recommendedMonthlyDeposit;
    @SerializedName("recommendedLumpSumDeposit")
    public Double recommendedLumpSumDeposit;
    @SerializedName("interval")
    public GoalInterval interval;
    @SerializedName("targetGoal")
    public Double targetGoal;
    /**
     * A primitive, so a missing key reads as false.
     */
    @SerializedName("onTarget")
    public boolean onTarget;
    @SerializedName("percentiles")
    public Percentiles percentiles;
}
