/*
 * Gson wrapper for a JSON counters array; getCounters returns null if the key is missing.
 */
package survey.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CountersResponse {

  @SerializedName("counters")
  private List<SurveyCounter> counters;

  public final List<SurveyCounter> getCounters() {
    return counters;
  }
}
