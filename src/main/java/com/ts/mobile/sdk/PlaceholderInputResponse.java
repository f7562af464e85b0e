/*
 * Base type for placeholder input responses, with three factories that delegate to
 * PlaceholderInputResponseImpl: one for success and two for failure.
 */
package com.ts.mobile.sdk;

import ixlebex.PlaceholderInputResponseImpl;

public abstract class PlaceholderInputResponse extends InputResponseType {
    public static String __norteraInterfaceName = "PlaceholderInputResponse";

    /**
     * Takes only the error, without the AuthenticatorDescription that createdFailedResponse
     * requires.
     */
    public static PlaceholderInputResponse createFailedResponseWithServerProvidedStatus(AuthenticationError authenticationError) {
        return PlaceholderInputResponseImpl.failedWithServerProvidedStatus(authenticationError);
    }

    /**
     * The success result is a plain String here, not the JSONObject used by the FIDO success
     * factories.
     */
    public static PlaceholderInputResponse createSuccessResponse(String response) {
        return PlaceholderInputResponseImpl.success(response);
    }

    public static PlaceholderInputResponse createdFailedResponse(AuthenticatorDescription authenticatorDescription, AuthenticationError authenticationError) {
        return PlaceholderInputResponseImpl.failed(authenticatorDescription, authenticationError);
    }
}
