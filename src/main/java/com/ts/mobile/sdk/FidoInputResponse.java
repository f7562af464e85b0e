/*
 * Base type for FIDO input responses, with success and failure factories that delegate to
 * FidoInputResponseImpl.
 */
package com.ts.mobile.sdk;

import ixlebex.FidoInputResponseImpl;

import org.json.JSONObject;

public abstract class FidoInputResponse extends InputResponseType {
    public static String __norteraInterfaceName = "FidoInputResponse";

    public static FidoInputResponse createSuccessResponse(JSONObject fidoResponse) {
        return FidoInputResponseImpl.success(fidoResponse);
    }

    /**
     * Unlike the FIDO2 failure factory, this one also takes the AuthenticatorDescription, which is
     * passed through to the Impl.
     */
    public static FidoInputResponse createdFailedResponse(AuthenticatorDescription authenticatorDescription, AuthenticationError authenticationError) {
        return FidoInputResponseImpl.failure(authenticatorDescription, authenticationError);
    }
}
