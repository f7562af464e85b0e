/*
 * Gson-mapped scenario with a numeric id and its script text, exposed through getters.
 */
package survey.data;

import com.google.gson.annotations.SerializedName;

public final class SurveyScenario {

  @SerializedName("id")
  private long id;

  @SerializedName("script")
  private String script;

  public final long getId() {
    return id;
  }

  public final String getScript() {
    return script;
  }
}
