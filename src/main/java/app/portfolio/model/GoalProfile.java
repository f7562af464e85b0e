/*
 * Goal inputs sent to request a portfolio recommendation, mapped to JSON by Gson: strategy, goal
 * type, time horizon, risk tolerance, liquid assets and amount already saved.
 * StrategyPresenter.createGoalRequest fills it.
 */
package app.portfolio.model;

import app.portfolio.tier.GoalType;
import app.portfolio.tier.TimeHorizon;

import com.google.gson.annotations.SerializedName;

public class GoalProfile
{
	@SerializedName("strategyId")
	public int strategyId;
	@SerializedName("goalType")
	public GoalType goalType;
	@SerializedName("timeHorizon")
	public TimeHorizon timeHorizon;
	@SerializedName("riskTolerance")
	public RiskTolerance riskTolerance;
	@SerializedName("liquidAssets")
	public Double liquidAssets;
	@SerializedName("alreadySaved")
	public Double alreadySaved;

	public GoalProfile()
	{
	}

}
