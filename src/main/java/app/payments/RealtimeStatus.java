package app.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model; only tokenRegistered and rtEnabled have getters, and the other fields are read by Gson only.
 */
public class RealtimeStatus {
  @Expose
  @SerializedName(value = "isRTEnabled")
  private boolean rtEnabled;
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "isAutoDepositOnRT")
  private boolean autoDepositOnRt;
  @Expose
  @SerializedName(value = "isTokenRegistered")
  private boolean tokenRegistered;
  /**
   * Defaults to 0 when absent from the JSON.
   */
  @Expose
  @SerializedName(value = "remainingReceiverLimit")
  private double remainingReceiverLimit;
  @Expose
  @SerializedName(value = "hasRTAccount")
  private boolean hasRtAccount;

  @Expose
  @SerializedName(value = "popInvoiceLimits")
  private RealtimeStatus popInvoiceLimits;

  public RealtimeStatus() {
  }

  /**
   * False when the JSON omits isTokenRegistered.
   */
  public boolean isTokenRegistered() {
    return tokenRegistered;
  }

  /** Real-time payments are open to the token (isRTEnabled); false when the JSON omits it. */
  public boolean isAvailable() {
    return rtEnabled;
  }
}
