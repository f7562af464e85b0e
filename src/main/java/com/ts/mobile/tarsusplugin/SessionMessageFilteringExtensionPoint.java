package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

/**
*
* This interface must be implemented by message filter plugins. The filter resolves
* to whether the session exchange request may proceed.
*
*/
public  interface SessionMessageFilteringExtensionPoint{
	
	public static final String __norteraInterfaceName = "SessionMessageFilteringExtensionPoint";
	   
   /**
    * Resolving to false means the session exchange request must not proceed; a rejection carries
    * an AuthenticationError.
    */
   public Promise<Boolean, AuthenticationError> filterMessage(PluginSessionInfo sessionInfo, FilteredSessionExchangeRequest request);
	
}
