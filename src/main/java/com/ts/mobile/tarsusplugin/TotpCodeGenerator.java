package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

/**
 *
 * An instance of this interface is responsible of generating codes for a specific TOTP.
 *
 */

public interface TotpCodeGenerator {

	public static final String __norteraInterfaceName = "TotpCodeGenerator";

	/**
	 * Generates a TOTP code for the given challenge.
	 */
	public Promise<TotpCodeGenerationOutput, AuthenticationError> promiseCodeGeneration(String challenge);

}
