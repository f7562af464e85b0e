/*
 * Services the host SDK gives a plugin: the TransmitSDKXm instance, registration of an extension
 * object under a contribution point name, control-flow suspension for a policy action, logging and
 * random hex strings.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TransmitSDKXm;

/**
*
* This interface is used by plugins to interact with the host SDK
*
*/
public  interface NorteraPluginHost{

	public static final String __norteraInterfaceName = "NorteraPluginHost";

   public TransmitSDKXm getSdk();
   
   /**
    * The name passed here is one of the Consts extension point strings; failures surface as
    * AuthenticationError.
    */
   public void extend(String norteraContributionPointName, ExtensionPointInterface extensionPointObject) throws AuthenticationError;
   
   public void suspendControlFlowToDefaultSuspensionContext(PolicyAction associatedAction) throws AuthenticationError; 
   
   public void log(LogLevel logLevel, String logMessage); 
   
   public String generateRandomHexString(Integer byteLength); 
 
}
