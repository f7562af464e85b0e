package pluginimpl;

import com.ts.mobile.tarsusplugin.KycDataCollectionResult;

import org.json.JSONObject;

/**
 * The SDK's concrete KycDataCollectionResult (KycDataCollectionResult.create): holds the collected payload.
 */
public class Analytics extends KycDataCollectionResult {

    public static KycDataCollectionResult fromJson(JSONObject payload) {
        Analytics result = new Analytics();
        result.setPayload(payload);
        return result;
    }
}
