package com.ts.mobile.tarsusplugin;

import org.json.JSONObject;

/**
 *
 * The result of a TotpDriver's {@code promiseProvisionOutput}. Plugins need to extend this
 * class and provide the implementation for the finalize(JSONObject) method.
 * Keeps {@code assertionData} and {@code storedData} within the object, set through
 * {@link #setAssertionData} and {@link #setStoredData}.
 *
 */

public abstract class TotpProvisionOutput extends TotpProvisionResult{
   
   public static String __norteraInterfaceName = "TotpProvisionOutput";
   
   private JSONObject mStoredData;
   private JSONObject mAssertionData;
   
	/**
	 * Called to complete the provisioning of this TOTP.
	 * 
	 * @param transmitOtpUri -
	 *            data describing the provisioned totp
	 */

	public abstract void finalize(JSONObject transmitOtpUri);

   public JSONObject getAssertionData()
   {
   	return mAssertionData;
   }
   

	public JSONObject getStoredData()
	{
		return mStoredData;
	}
   
   
	/**
	 * Public setters, unlike the protected ones on other result classes, so any caller can set
	 * this data.
	 */
	public void setAssertionData(JSONObject assertionData)
	{
		mAssertionData = assertionData;
	}
   
	
	public void setStoredData(JSONObject storedData)
	{
		mStoredData = storedData;
	}

}
