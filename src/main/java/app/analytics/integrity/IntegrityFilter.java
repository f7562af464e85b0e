/*
 * Moves event parameters that an on-device model flags as sensitive out of the parameter map and
 * into a single JSON entry stored under _onDeviceParams. enable must run first; until then
 * processParams returns at once. Whether the moved values are kept or blanked depends on a
 * gatekeeper read once, at enable time.
 */
package app.analytics.integrity;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppGateKeepersManager;

import com.facebook.appevents.ml.ModelManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class IntegrityFilter {

    private static boolean enabled = false;
    private static boolean sampleEnabled = false;

    public static void enable() {
        enabled = true;
        sampleEnabled =
                FetchedAppGateKeepersManager.getGateKeeperForKey(
                        "FBSDKFeatureIntegritySample",
                        FacebookSdk.getApplicationId(),
                        false);
    }

    /**
     * Runs the integrity model on the text alone, with a zero-filled vector as the numeric input;
     * a null prediction counts as none.
     */
    private static String classifyText(String text) {
        float[] dummy = new float[30];
        Arrays.fill(dummy, 0);
        String[] res =
                ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        new float[][] {dummy},
                        new String[] {text});
        return res == null ? "none" : res[0];
    }

    public static void processParams(Map<String, String> parameters) {
        if (!enabled || parameters.size() == 0) {
            return;
        }
        // Any exception ends processing silently: keys already removed stay removed, and
        // _onDeviceParams is not added.
        try {
            // Iterates over a copy of the keys because entries are removed from the map inside the
            // loop.
            List<String> keySet = new ArrayList<>(parameters.keySet());
            JSONObject onDevice = new JSONObject();
            for (String key : keySet) {
                String value = parameters.get(key);
                // A key is moved when either its name or its value is flagged.
                if (isSensitive(key) || isSensitive(value)) {
                    parameters.remove(key);
                    // if sample enabled, original value will be saved into param;
                    // otherwise empty will be saved into param
                    if (!sampleEnabled) {
                        value = "";
                    }
                    onDevice.put(key, value);
                }
            }
            if (onDevice.length() != 0) {
                parameters.put("_onDeviceParams", onDevice.toString());
            }
        } catch (Exception e) { // swallow the exception
        }
    }

    private static boolean isSensitive(String text) {
        return !"none".equals(classifyText(text));
    }
}
