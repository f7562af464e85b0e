/*
 * Gson-mapped sync result carrying a changed flag, the published version number, and lists of
 * counters and scenarios that reuse SurveyCounter and SurveyScenario. Missing keys give false,
 * zero or null lists.
 */
package survey.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SurveySyncResponse {

  @SerializedName("changed")
  private boolean changed;

  @SerializedName("counters")
  private List<SurveyCounter> counters;

  @SerializedName("publishedVersion")
  private long publishedVersion;

  @SerializedName("scenarios")
  private List<SurveyScenario> scenarios;

  public final boolean isChanged() {
    return changed;
  }

  public final List<SurveyCounter> getCounters() {
    return counters;
  }

  public final long getPublishedVersion() {
    return publishedVersion;
  }

  public final List<SurveyScenario> getScenarios() {
    return scenarios;
  }
}
