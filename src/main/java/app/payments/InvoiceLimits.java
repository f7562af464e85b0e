/*
 * Gson model of invoice limits: the daily and monthly caps on amount and on invoice count, how
 * much of each is used, the largest single invoice, and the remaining amount and count, each with
 * a type string. Fields missing from the JSON stay 0 or null, and only some of them have getters.
 * getRemainingAmountLimit is the only getter that computes anything.
 */
package app.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class InvoiceLimits {
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "dailyInvoiceLimitAmount")
  private double dailyInvoiceLimitAmount;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "dailyInvoiceLimitAmountUsed")
  private double dailyInvoiceLimitAmountUsed;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "dailyLimitInvoices")
  private int dailyLimitInvoices;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "dailyLimitInvoicesUsed")
  private int dailyLimitInvoicesUsed;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "maxInvoiceAmount")
  private double maxInvoiceAmount;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "monthlyInvoiceLimitAmount")
  private double monthlyInvoiceLimitAmount;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "monthlyInvoiceLimitAmountUsed")
  private double monthlyInvoiceLimitAmountUsed;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "monthlyLimitInvoices")
  private int monthlyLimitInvoices;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "monthlyLimitInvoicesUsed")
  private int monthlyLimitInvoicesUsed;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "remainingAmountLimit")
  private double remainingAmountLimit;

  /**
   * The type strings are passed through as given; nothing in this class interprets them.
   */
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "remainingAmountLimitType")
  private String remainingAmountLimitType;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "remainingInvoiceLimit")
  private int remainingInvoiceLimit;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "remainingInvoiceLimitType")
  private String remainingInvoiceLimitType;

  public InvoiceLimits() {
  }

  /**
   * Returned as parsed, without the rounding that getRemainingAmountLimit applies.
   */
  public double getDailyInvoiceLimitAmount() {
    return dailyInvoiceLimitAmount;
  }

  public int getDailyLimitInvoices() {
    return dailyLimitInvoices;
  }

  public double getMonthlyInvoiceLimitAmount() {
    return monthlyInvoiceLimitAmount;
  }

  public int getMonthlyLimitInvoices() {
    return monthlyLimitInvoices;
  }

  /**
   * new BigDecimal(double) keeps the double's exact binary value, so rounding to two places can
   * differ from the decimal text. Stored 1.005 is just below 1.005 and gives 1.0. 0.125 is an
   * exact tie, so HALF_EVEN gives 0.12, while 0.375 gives 0.38.
   */
  public double getRemainingAmountLimit() {
    return new BigDecimal(remainingAmountLimit).setScale(2, BigDecimal.ROUND_HALF_EVEN)
      .doubleValue();
  }

  public String getRemainingAmountLimitType() {
    return remainingAmountLimitType;
  }

  public int getRemainingInvoiceLimit() {
    return remainingInvoiceLimit;
  }

  public String getRemainingInvoiceLimitType() {
    return remainingInvoiceLimitType;
  }
}
