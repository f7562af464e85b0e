/*
 * Goal save request whose private fields are set only by the constructor and have no getters, so
 * they are read only through Gson serialization under the shown keys.
 */
package app.portfolio.tier;

import com.google.gson.annotations.SerializedName;

import app.portfolio.model.RiskTolerance;

/**
 * Goal Request
 */
public class GoalRequest {

    @SerializedName("portfolioTier")
    private PortfolioTier portfolioTier;
    @SerializedName("strategyId")
    private int strategyId;
    @SerializedName("riskScore")
    private Double riskScore;
    /**
     * Filled from the constructor's isAnnual argument.
     */
    @SerializedName("isAnnualUpdate")
    private boolean isAnnualUpdate;
    /**
     * Enum fields serialize to their serialized ids, for example BUILD_WEALTH as "5" and, for
     * timeHorizon, SIX_TO_TEN_YEARS as "1".
     */
    @SerializedName("goalType")
    private GoalType goalType;
    @SerializedName("name")
    private String name;
    @SerializedName("timeHorizon")
    private TimeHorizon timeHorizon;
    @SerializedName("riskTolerance")
    private RiskTolerance riskTolerance;
    @SerializedName("targetGoal")
    private Double targetGoal;
    @SerializedName("liquidAssets")
    private Double liquidAssets;
    @SerializedName("alreadySaved")
    private Double alreadySaved;

    /**
     * Arguments are stored as given, in field order; nulls pass through unchanged.
     */
    public GoalRequest(PortfolioTier portfolioTier, int strategyId, Double riskScore, boolean isAnnual, GoalType goalType, String name, TimeHorizon timeHorizon, RiskTolerance riskTolerance, Double targetGoal, Double liquidAssets, Double alreadySaved) {
        this.portfolioTier = portfolioTier;
        this.strategyId = strategyId;
        this.riskScore = riskScore;
        isAnnualUpdate = isAnnual;
        this.goalType = goalType;
        this.name = name;
        this.timeHorizon = timeHorizon;
        this.riskTolerance = riskTolerance;
        this.targetGoal = targetGoal;
        this.liquidAssets = liquidAssets;
        this.alreadySaved = alreadySaved;
    }


}
