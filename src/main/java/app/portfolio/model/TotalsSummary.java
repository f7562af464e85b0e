package app.portfolio.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped total percent and market value; HoldingsSummary uses it for cash.
 */
public class TotalsSummary
{
	@SerializedName("totalPercent")
	public Double totalPercent;
	@SerializedName("totalMarketValue")
	public Double totalMarketValue;
}
