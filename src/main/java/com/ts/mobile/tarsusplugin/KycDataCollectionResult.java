package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.InputResponseType;

import pluginimpl.Analytics;

import org.json.JSONObject;

/**
*
* A descendant of InputResponseType carrying the result of KYC-related data
* gathering.
*
*/
public abstract class  KycDataCollectionResult extends InputResponseType{

   public static String __norteraInterfaceName = "KycDataCollectionResult";

   /**
    * Null until a subclass calls setPayload.
    */
   private JSONObject mPayload;

	/**
	 * The concrete result comes from Analytics.fromJson; this class itself is abstract and cannot
	 * be instantiated here.
	 */
	public static KycDataCollectionResult create(JSONObject payload) {
		return Analytics.fromJson(payload);
	}
    
   /**
    * The KYC data payload
    */
   public JSONObject getPayload()
   {
   	return mPayload;
   }
   

	/**
	 * Protected, so only subclasses or classes in this package can change the payload after
	 * creation.
	 */
	protected void setPayload(JSONObject payload)
	{
		mPayload = payload;
	}
   

}
