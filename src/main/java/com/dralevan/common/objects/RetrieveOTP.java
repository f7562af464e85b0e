/*
 * Keeps one string from an OTP retrieval reply, the deviceTokenCookieRSAPvtBlock value, after the
 * base class has read the same JSON object.
 */
package com.dralevan.common.objects;

public class RetrieveOTP extends APIResponse
{
	private String deviceTokenCookieRSA;


	public RetrieveOTP(NullCheckingJSONObject responseJSON)
	{
		super(responseJSON);
		deviceTokenCookieRSA = responseJSON.getString("deviceTokenCookieRSAPvtBlock");
	} 
	
	public String getDeviceTokenCookieRSA()
	{
		return deviceTokenCookieRSA;
	}

}
