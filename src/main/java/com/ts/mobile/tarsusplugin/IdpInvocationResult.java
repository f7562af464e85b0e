/*
 * Holds a JSON result payload that subclasses set through the protected setter and callers read
 * through getResultPayload.
 */
package com.ts.mobile.tarsusplugin;

import pluginimpl.ExternalLinkDialog;

import org.json.JSONObject;

public  abstract class IdpInvocationResult{

	public static String __norteraInterfaceName = "IdpInvocationResult";

	private JSONObject mResultPayload;
   

   public JSONObject getResultPayload()
   {
   	return mResultPayload;
   }
   

	protected void setResultPayload(JSONObject resultPayload)
	{
		mResultPayload = resultPayload;
	}
   
    
	public static IdpInvocationResult create(JSONObject resultPayload){
		// Returns whatever ExternalLinkDialog.fromJson builds for the payload, so the concrete
		// subclass comes from there.
		return ExternalLinkDialog.fromJson(resultPayload);  		
	}
	

   

	
    

}
