package com.ts.mobile.sdk;

import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyFidoAuthSuccessResponse), which implements it.
 */
public abstract class FidoAuthSuccessResponse extends FidoInputResponse {
    public static String __norteraInterfaceName = "FidoAuthSuccessResponse";
    private JSONObject mFidoResponse;

    public JSONObject getFidoResponse() {
        return this.mFidoResponse;
    }

    public void setFidoResponse(JSONObject fidoResponse) {
        this.mFidoResponse = fidoResponse;
    }
}
