/*
 * Identity-provider extension point: canHandleIdp tests a provider name, createIdpAuthSession
 * builds its session, and resumeFromContinuation promises a result from continuation data plus a
 * provider payload.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

import org.json.JSONObject;

public  interface IdpProviderExtensionPoint extends ExtensionPointInterface{

	public static final String __norteraInterfaceName = "IdpProviderExtensionPoint";

   public Boolean canHandleIdp(String idpName);
   
   public IdpAuthSession createIdpAuthSession(String idpName);
   
   public Promise<IdpInvocationResult, AuthenticationError> resumeFromContinuation(JSONObject continuationData, JSONObject idpResultPayload);
}
