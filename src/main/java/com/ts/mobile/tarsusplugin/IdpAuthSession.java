/*
 * Declares an identity-provider session contract: startSession takes the provider id, properties,
 * policy action and UI context; invokeIdp promises an IdpInvocationResult or AuthenticationError;
 * endSession closes it.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

public  interface IdpAuthSession{

	public static final String __norteraInterfaceName = "IdpAuthSession";

   public Promise<IdpInvocationResult, AuthenticationError> invokeIdp();
   public JSONObject serializeContinuationData();
	
   public void startSession(String idpId, JSONObject idpProperties, PolicyAction action, Map<String, Object> uiContext);
   
   public void endSession();
}
