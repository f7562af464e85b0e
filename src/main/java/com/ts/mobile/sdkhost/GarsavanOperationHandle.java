/*
 * Exposes a token id and a server request, and finalize takes the server's response and resolves
 * to a Boolean or fails with AuthenticationError.
 */
package com.ts.mobile.sdkhost;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

import org.json.JSONObject;

public interface GarsavanOperationHandle {
    String __norteraInterfaceName = "GarsavanOperationHandle";
    
    public String getTokenId();
    
    public JSONObject getServerRequest();
    
    public Promise<Boolean, AuthenticationError> finalize(JSONObject serverResponse);
}
