/*
 * Gson envelope for the real-time status call; getRealtimeStatus returns the nested
 * RealtimeStatus, or null when the JSON has no realtimeStatus key, and the status code and
 * description have no getters.
 */
package app.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RealtimeStatusResponse {
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "statusCode")
  private String statusCode;
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @Expose
  @SerializedName(value = "statusDescription")
  private String statusDescription;

  @Expose
  @SerializedName(value = "realtimeStatus")
  private RealtimeStatus realtimeStatus;

  public RealtimeStatusResponse() {
  }

  public RealtimeStatus getRealtimeStatus() {
    return realtimeStatus;
  }
}
