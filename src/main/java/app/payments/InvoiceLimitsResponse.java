/*
 * Gson envelope for the invoice-limits call: getPopInvoiceLimits gives the nested limits object,
 * and getStatusCode gives the status code, which is kept here as a String.
 */
package app.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceLimitsResponse {
  @Expose
  @SerializedName(value = "popInvoiceLimits")
  private InvoiceLimits popInvoiceLimits;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "messageDescription")
  private String messageDescription;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "messageCode")
  private String messageCode;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "statusCode")
  private String statusCode;

  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "statusDescription")
  private String statusDescription;

  public InvoiceLimitsResponse() {
  }

  /**
   * Null when the JSON lacks popInvoiceLimits, so callers must check it before reading any limit.
   */
  public InvoiceLimits getPopInvoiceLimits() {
    return popInvoiceLimits;
  }

  public String getStatusCode() {
    return statusCode;
  }
}
