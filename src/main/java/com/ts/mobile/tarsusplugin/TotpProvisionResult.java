package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.ActionEscapeRequest;

import pluginimpl.RateType;

/**
 * 
 * The result of {@link TotpDriver#promiseProvisionOutput}.
 * 
 */
public abstract class TotpProvisionResult {

    public static String __norteraInterfaceName = "TotpProvisionResult";

    /**
     * Creates a result that escapes with the given ActionEscapeRequest.
     * @param escapeRequest the actionEscapeRequest
     * @return a TotpProvisionResult object to be returned from
     *      {@link TotpDriver#promiseProvisionOutput}
     */
    public static TotpProvisionResult createEscapeRequest(ActionEscapeRequest escapeRequest){
        // The escape result object is built by RateType; callers get back only the abstract type.
        return RateType.fromEscapeRequest(escapeRequest);
    }
}
