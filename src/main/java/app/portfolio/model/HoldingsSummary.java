/*
 * Gson-mapped holdings breakdown: cash as plain totals, bonds and stocks split into US and
 * international.
 */
package app.portfolio.model;

import com.google.gson.annotations.SerializedName;

public class HoldingsSummary
{
	@SerializedName("cash")
	public TotalsSummary cash;
	@SerializedName("bonds")
	public AllocationSummary bonds;
	@SerializedName("stocks")
	public AllocationSummary stocks;
}
