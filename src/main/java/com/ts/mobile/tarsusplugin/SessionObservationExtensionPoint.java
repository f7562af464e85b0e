package com.ts.mobile.tarsusplugin;

/**
*
* This interface must be implemented by observer plugins. It allows registered observers to be notified
* on start/end of the session.
*
* The session is identified in the session information provided to the implementer.
*
*/
        
public  interface SessionObservationExtensionPoint{
	
	public static final String __norteraInterfaceName = "SessionObservationExtensionPoint";
	 
	/**
	 * Both callbacks receive the same PluginSessionInfo that identifies the session.
	 */
	public void mainSessionStarted(PluginSessionInfo sessionInfo);
	
	public void mainSessionEnded(PluginSessionInfo sessionInfo);
}
