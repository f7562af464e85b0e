package com.ts.mobile.sdk;

import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyCameraInputResponse), which implements it.
 */
public abstract class CameraInputResponse extends InputResponseType {
    public static String __norteraInterfaceName = "CameraInputResponse";
    private JSONObject mAcquisitionResponse;

    public JSONObject getAcquisitionResponse() {
        return this.mAcquisitionResponse;
    }

    public void setAcquisitionResponse(JSONObject acquisitionResponse) {
        this.mAcquisitionResponse = acquisitionResponse;
    }
}
