/*
 * Read-only description of one authenticator: its id, name, type, its enabled, default, locked,
 * expired, device-support and registration state, and a credential-recovery escape option. The
 * flags are boxed Boolean values, so unboxing one needs it to be non-null.
 */
package com.ts.mobile.sdk;

public interface AuthenticatorDescription {

	/** The name of the underlying interface, used for internal operations */
	String __norteraInterfaceName = "AuthenticatorDescription";

	public String getAuthenticatorId();
	public String getName();
	public Boolean getEnabled();
	public Boolean getDefaultAuthenticator();
	public Boolean getLocked();
	public Boolean getExpired();
	public Boolean getSupportedOnDevice();
	public AuthenticatorType getType();
	public Boolean getRegistered();
	public AuthenticatorRegistrationStatus getRegistrationStatus();
	public ActionEscapeOption getCredentialRecoveryEscapeOption();

}
