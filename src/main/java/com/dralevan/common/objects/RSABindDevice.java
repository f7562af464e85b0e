/*
 * Reads three strings from a device-binding reply, after the base class has taken the same JSON
 * object, and stores each one through its public setter.
 */
package com.dralevan.common.objects;

public class RSABindDevice extends APIResponse
{
	private String deviceTokenCookieRSA;
	private String mfaVerified;
	private String safeKeyImage;

	public RSABindDevice(NullCheckingJSONObject responseJSON)
	{
		super(responseJSON);
		// Because the setters are called from the constructor, a subclass that overrides one runs
		// its version before its own fields are initialized. The keys end in PvtBlock while the
		// field names do not.
		this.setDeviceTokenCookieRSA(responseJSON.getString("deviceTokenCookieRSAPvtBlock"));
		this.setMfaVerified(responseJSON.getString("mfaVerified"));
		this.setSafeKeyImage(responseJSON.getString("safeKeyImagePvtBlock"));
		
	}


	public String getDeviceTokenCookieRSA()
	{
		return deviceTokenCookieRSA;
	}

	public void setDeviceTokenCookieRSA(String deviceTokenCookieRSA)
	{
		this.deviceTokenCookieRSA = deviceTokenCookieRSA;
	}


	public String getMfaVerified()
	{
		return mfaVerified;
	}


	public void setMfaVerified(String mfaVerified)
	{
		this.mfaVerified = mfaVerified;
	}


	public String getSafeKeyImage()
	{
		return safeKeyImage;
	}


	public void setSafeKeyImage(String safeKeyImage)
	{
		this.safeKeyImage = safeKeyImage;
	}	
	
}
