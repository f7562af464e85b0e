/*
 * Base type for FIDO2 input responses. Both factories delegate to Fido2InputResponseImpl: one
 * wraps a JSON result and the other wraps an AuthenticationError.
 */
package com.ts.mobile.sdk;

import ixlebex.Fido2InputResponseImpl;

import org.json.JSONObject;

public abstract class Fido2InputResponse extends InputResponseType {
    public static String __norteraInterfaceName = "Fido2InputResponse";

    public static Fido2InputResponse createSuccessResponse(JSONObject fido2Response) {
        return Fido2InputResponseImpl.success(fido2Response);
    }

    public static Fido2InputResponse createdFailedResponse(AuthenticationError authenticationError) {
        return Fido2InputResponseImpl.failure(authenticationError);
    }
}
