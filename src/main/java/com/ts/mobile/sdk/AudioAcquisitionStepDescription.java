package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;
import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyAudioAcquisitionStepDescription), which implements it.
 */
public interface AudioAcquisitionStepDescription extends MultiInputStepDescription {

    List<JSONObject> getAcquisitionChallenges();

    String getPassphraseText();

    String getStepTag();
}
