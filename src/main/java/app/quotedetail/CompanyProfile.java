/*
 * Reads a security's company profile from a JSON object: prices, the 52-week range, dividend
 * details, sector and industry, plus three optional ratios. All parsing happens in the constructor
 * through the inherited JsonFieldReader helpers. Any exception is logged and rethrown as a
 * DataParseException, so an instance is either fully built or not created. Most getters are
 * package-private; only getOpen and getPrevClose are public.
 */
package app.quotedetail;

import java.io.Serializable;

import org.json.JSONObject;

import app.account.support.Logger;

public class CompanyProfile extends app.invest.JsonFieldReader implements Serializable {

    private String sector;
    private double sharesOutstanding;
    private double dayHigh;
    private double dayLow;
    private String dividendExDate;
    private Boolean dividendFlag;
    private String dividendPayDate;
    private double dividendYield;
    /**
     * dividendYield5YrAvg, eps and peRatio are boxed so that a missing or non-numeric value can
     * stay null instead of becoming 0.
     */
    private Double dividendYield5YrAvg;
    private double dividend;
    private Double eps;
    private double fiftyTwoWeekHigh;
    private double fiftyTwoWeekLow;
    private String industry;
    private double marketCap;
    private double open;
    private Double peRatio;
    private double prevClose;

    public CompanyProfile(JSONObject json) throws app.parsing.DataParseException {
        try {
            // The raw value is scaled by 1000, so 2.5 in the response is stored as 2500.
            sharesOutstanding = getRoundedDouble(json, "shares_outstanding") * 1000;
            marketCap = getRoundedDouble(json, "market_cap");
            fiftyTwoWeekLow = getRoundedDouble(json, "fiftytwo_low");
            open = getRoundedDouble(json, "open");
            dividendYield = getRoundedDouble(json, "div_yield");
            dividend = getRoundedDouble(json, "dividend");
            dividendExDate = getString(json, "div_ex_date");
            fiftyTwoWeekHigh = getRoundedDouble(json, "fiftytwo_high");
            dayLow = getRoundedDouble(json, "day_low");
            dividendPayDate = getString(json, "div_pay_date");
            dayHigh = getRoundedDouble(json, "day_high");
            prevClose = getRoundedDouble(json, "prev_close");
            dividendFlag = getBoolean(json, "div_flag");
            // optDouble gives NaN when the key is missing or its value is not a number, so in that
            // case the field stays null. The value itself is read straight through optDouble
            // rather than through getRoundedDouble.
            if (!Double.isNaN(json.optDouble("div_yield_5_yr_avg"))) {
                dividendYield5YrAvg = json.optDouble("div_yield_5_yr_avg");
            }

            if (!Double.isNaN(json.optDouble("pe_ratio"))) {
                peRatio = json.optDouble("pe_ratio");
            }

            if (!Double.isNaN(json.optDouble("eps"))) {
                eps = json.optDouble("eps");
            }

            sector = getString(json, "sector");
            industry = getString(json, "industry");

        } catch (Exception e) {
            // The message is logged under the tag "Profile". The thrown exception carries the
            // cause's toString, which includes its class name.
            Logger.e("Profile", e.getMessage());
            throw new app.parsing.DataParseException(e.toString());
        }
    }

    String getSector() {
        return sector;
    }

    double getSharesOutstanding() {
        return sharesOutstanding;
    }

    double getDayHigh() {
        return dayHigh;
    }

    double getDayLow() {
        return dayLow;
    }

    String getDividendExDate() {
        return dividendExDate;
    }

    Boolean getDividendFlag() {
        return dividendFlag;
    }

    String getDividendPayDate() {
        return dividendPayDate;
    }

    double getDividendYield() {
        return dividendYield;
    }

    Double getDividendYield5YrAvg() {
        return dividendYield5YrAvg;
    }

    double getDividend() {
        return dividend;
    }

    Double getEps() {
        return eps;
    }

    double getFiftyTwoWeekHigh() {
        return fiftyTwoWeekHigh;
    }

    double getFiftyTwoWeekLow() {
        return fiftyTwoWeekLow;
    }

    String getIndustry() {
        return industry;
    }

    double getMarketCap() {
        return marketCap;
    }

    public double getOpen() {
        return open;
    }

    Double getPeRatio() {
        return peRatio;
    }

    public double getPrevClose() {
        return prevClose;
    }

}
