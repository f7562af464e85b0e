/*
 * Services for an authentication-configuration session over ConfigurableAuthenticator entries:
 * refreshing the list, choosing the default, registering, re-registering and unregistering with a
 * parameter map, and ending the session. Registration calls resolve to an AuthenticationResult and
 * the others to a Boolean, each failing with AuthenticationError.
 */
package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

public interface AuthenticationConfigurationSessionServices {

	/** The name of the underlying interface, used for internal operations */
	String __norteraInterfaceName = "AuthenticationConfigurationSessionServices";

	public UIContext getUiContext();
	public void finishSession();
	public Promise<Boolean, AuthenticationError> requestRefreshAuthenticators();
	public Promise<Boolean, AuthenticationError> setDefaultAuthenticator(ConfigurableAuthenticator ca);
	public Promise<AuthenticationResult, AuthenticationError> registerAuthenticator(ConfigurableAuthenticator ca, Map<String, Object> params);
	public Promise<AuthenticationResult, AuthenticationError> reregisterAuthenticator(ConfigurableAuthenticator ca, Map<String, Object> params);
	public Promise<Boolean, AuthenticationError> unregisterAuthenticator(ConfigurableAuthenticator ca, Map<String, Object> params);

}
