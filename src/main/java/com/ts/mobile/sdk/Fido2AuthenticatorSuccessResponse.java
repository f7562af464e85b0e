/*
 * Success form of a FIDO2 input response that holds the authenticator result as a JSONObject. The
 * stored reference itself is returned, so later edits to that object show here.
 */
package com.ts.mobile.sdk;

import org.json.JSONObject;

public abstract class Fido2AuthenticatorSuccessResponse extends Fido2InputResponse {
    public static String __norteraInterfaceName = "Fido2AuthenticatorSuccessResponse";
    private JSONObject mFido2Response;

    public JSONObject getFido2Response() {
        return this.mFido2Response;
    }

    public void setFido2Response(JSONObject fido2Response) {
        this.mFido2Response = fido2Response;
    }
}
