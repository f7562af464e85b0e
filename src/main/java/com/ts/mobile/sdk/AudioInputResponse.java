package com.ts.mobile.sdk;

import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyAudioInputResponse), which implements it.
 */
public abstract class AudioInputResponse extends InputResponseType {
    public static String __norteraInterfaceName = "AudioInputResponse";
    private JSONObject mAcquisitionResponse;

    public JSONObject getAcquisitionResponse() {
        return this.mAcquisitionResponse;
    }

    public void setAcquisitionResponse(JSONObject arg0) {
        this.mAcquisitionResponse = arg0;
    }
}
