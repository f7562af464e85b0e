package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;
import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyCameraAcquisitionStepDescription), which implements it.
 */
public interface CameraAcquisitionStepDescription extends MultiInputStepDescription {

    List<JSONObject> getAcquisitionChallenges();

    String getStepTag();
}
