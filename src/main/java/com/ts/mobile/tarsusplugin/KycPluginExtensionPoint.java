/*
 * KYC extension point: canHandleProvider tests a provider name; createSession returns that
 * provider's KycSession.
 */
package com.ts.mobile.tarsusplugin;

import org.json.JSONObject;

public  interface KycPluginExtensionPoint extends ExtensionPointInterface{

	public static final String __norteraInterfaceName = "KycPluginExtensionPoint";

   public Boolean canHandleProvider(String providerName);
   
   public KycSession createSession(String providerName, JSONObject kycPluginInfo);
}
