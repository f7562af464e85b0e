/*
 * Gson-mapped completion counts for one survey and scenario pairing: completions in the current
 * hour, day and week plus a running total, keyed by scenarioId and the string surveyId. All counts
 * are longs and default to zero when absent from the JSON, and getters expose the fields
 * read-only.
 */
package survey.data;

import com.google.gson.annotations.SerializedName;

public final class SurveyCounter {

  @SerializedName("completesCurrentDay")
  private long completesCurrentDay;

  @SerializedName("completesCurrentHour")
  private long completesCurrentHour;

  @SerializedName("completesCurrentWeek")
  private long completesCurrentWeek;

  @SerializedName("completesTotal")
  private long completesTotal;

  @SerializedName("scenarioId")
  private long scenarioId;

  @SerializedName("surveyId")
  private String surveyId;

  public final long getCompletesCurrentDay() {
    return completesCurrentDay;
  }

  public final long getCompletesCurrentHour() {
    return completesCurrentHour;
  }

  public final long getCompletesCurrentWeek() {
    return completesCurrentWeek;
  }

  public final long getCompletesTotal() {
    return completesTotal;
  }

  public final long getScenarioId() {
    return scenarioId;
  }

  public final String getSurveyId() {
    return surveyId;
  }
}
