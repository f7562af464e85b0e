/*
 * Gson-mapped state of a managed portfolio account: its value, return, holdings with their
 * summary, and the strategy it follows. StrategyPresenter overwrites label, portfolioName,
 * holdings and holdingsSummary in place when it shows a chosen model portfolio.
 */
package app.portfolio.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagedPortfolio
{
	public ManagedPortfolio()
	{
	}

	@SerializedName("portfolioName")
	public String portfolioName;
	@SerializedName("totalAccountValue")
	public Double totalAccountValue;
	@SerializedName("totalReturnPercentage")
	public Double totalReturnPercentage;
	@SerializedName("holdings")
	public List<Holding> holdings;
	@SerializedName("holdingsSummary")
	public HoldingsSummary holdingsSummary;
	@SerializedName("strategyName")
	public String strategyName;
	@SerializedName("description")
	public String description;
	@SerializedName("accountId")
	public String accountId;
	/**
	 * The int and double fields read 0 when the JSON omits them, while the Double fields stay
	 * null.
	 */
	@SerializedName("termYears")
	public int termYears;
	@SerializedName("strategyId")
	public int strategyId;
    @SerializedName("bankSavingsAPY")
    public double bankSavingsAPY;
    @SerializedName("totalInterestPayments")
    public double totalInterestPayments;

	public String label; //title shown for the selected portfolio

}
