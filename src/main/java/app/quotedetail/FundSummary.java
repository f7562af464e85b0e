/*
 * Parses a mutual fund's summary from a JSON object in its constructor. It keeps the expense
 * ratio, average market cap and total net assets, plus the NAV, sales-expense, minimum-investment
 * and availability strings. Any exception during parsing is logged under "HighLight" and rethrown
 * as a DataParseException, so no partly built summary is returned.
 */
package app.quotedetail;

import java.io.Serializable;

import org.json.JSONObject;

import app.account.support.Logger;

public class FundSummary extends app.invest.JsonFieldReader implements Serializable {

    /**
     * totalExpenseRatio and avgMarketCap are stored as read, with no scaling.
     */
    private double totalExpenseRatio;
    private double avgMarketCap;
    private double totalNetAssets;
    private String nav;
    private String salesExpenses;
    private String minInitial;
    private String minIra;
    private String availability;

    public FundSummary(JSONObject json) throws app.parsing.DataParseException {
        try {
            totalExpenseRatio = getRoundedDouble(json, "total_expense_ratio");
            avgMarketCap = getRoundedDouble(json, "avg_market_cap");
            getRoundedDouble(json, "shares_outstanding");
            getRoundedDouble(json, "div_yield");
            getRoundedDouble(json, "div_12_month");
            // The value is scaled by one million, so 12.5 in the response becomes 12,500,000.
            totalNetAssets = getRoundedDouble(json, "total_net_assets") * 1000000;
            getString(json, "div_date");
            getString(json, "div_pay_date");
            getRoundedDouble(json, "dividend");
            getBoolean(json, "div_flag");


            // The NAV and the minimums are kept as the strings getString returns, with no numeric
            // parsing.
            nav = getString(json, "nav");
            salesExpenses = getString(json, "sales_expenses");
            minInitial = getString(json, "min_initial");
            minIra = getString(json, "min_ira");
            availability = getString(json, "availability");
        } catch (Exception e) {
            Logger.e("HighLight", e.getMessage());
            throw new app.parsing.DataParseException(e.toString());
        }
    }

    public String getAvailability() {
        return availability;
    }

    public double getAvgMarketCap() {
        return avgMarketCap;
    }

    public String getMinIra() {
        return minIra;
    }

    public String getMinInitial() {
        return minInitial;
    }

    public String getNav() {
        return nav;
    }

    public double getTotalNetAssets() {
        return totalNetAssets;
    }

    public String getSalesExpenses() {
        return salesExpenses;
    }

    public double getTotalExpenseRatio() {
        return totalExpenseRatio;
    }
}
