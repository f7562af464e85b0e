/*
 * Gson model of an account summary: total value, deposit, withdrawal, earnings and fee breakdowns,
 * interest payments, and two balances. Boxed fields stay null when missing from the JSON; the
 * primitive double fields stay 0.
 */
package app.portfolio.model2;

import com.google.gson.annotations.SerializedName;

public class AccountSummary {

    @SerializedName("totalAccountValue")
    public Double totalAccountValue;

    @SerializedName("deposits")
    public DepositSummary deposits;

    @SerializedName("withdrawals")
    public WithdrawalSummary withdrawals;

    @SerializedName("earnings")
    public EarningsSummary earnings;

    @SerializedName("feesOrCredits")
    public FeesSummary feesOrCredits;

    @SerializedName("totalInterestPayments")
    public double totalInterestPayments;

    /** The net earnings on securities and the net earnings on cash (together, the account's net earnings). */
    @SerializedName("securities")
    public Balance securities;

    @SerializedName("cash")
    public Balance cash;

    /**
     * Holds one numeric value; a missing "value" reads as 0.
     */
    public static class Balance {
        @SerializedName("value")
        public double value;
    }
}
