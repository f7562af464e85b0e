package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

/**
*
* A KYC data collection session, to be implemented by the KYC plugin
* and invoked by the host SDK
*
*/
public  interface KycSession{

	public static final String __norteraInterfaceName = "KycSession";

   /**
    * The rejection type is Void, so failures carry no error value; outcomes are expressed through
    * InputOrControlResponse.
    */
   public Promise<InputOrControlResponse<KycDataCollectionResult>, Void> collectKycData(JSONObject dataToSign);
	
   /**
    * Argument order is uiContext then action, the reverse of IdpAuthSession.startSession.
    */
   public void startSession(Map<String, Object> uiContext, PolicyAction action);
   
   public void endSession();
}
