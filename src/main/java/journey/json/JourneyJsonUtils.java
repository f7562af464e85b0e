/*
 * Writes two entries into a caller's JSONObject and returns that same, changed object:
 * journey_version, taken from LoginManager.INSTANCE.getSdkVersion(), and one key and value from
 * the given pair.
 */
package journey.json;

import kotlin.Pair;

import org.json.JSONObject;

public final class JourneyJsonUtils {
  public static final JSONObject addJourneyParams(JSONObject json, Pair<String, String> journeyParams) {
    return putJourneyParams(json, journeyParams);
  }

  private static final JSONObject putJourneyParams(JSONObject json,
      Pair<String, String> journeyParams) {
    try {
      json.put("journey_version", LoginManager.INSTANCE.getSdkVersion());
      // JSONObject.put replaces existing keys, so a pair whose first element is "journey_version"
      // overwrites the SDK version written just above.
      json.put(journeyParams.getFirst(), journeyParams.getSecond());
      return json;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw only lets the compiler treat this branch as ending.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions such as JSONException without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
