package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIHandler;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

/**
 *
 * Interface which, when implemented, provides capability of performing the
 * provisioning and operation of a Totp session within the underlying Plugin
 * implementation.
 *
 */

public interface TotpDriver {

	public static final String __norteraInterfaceName = "TotpDriver";

	/**
	 * Provisions a new TOTP.
	 * 
	 * @param provisioningPublicData
	 *            additional provisioning data.
	 * @param policyAction
	 *            the policy action being performed.
	 * @param context
	 *            map describing the invocation context.
	 * @param userInteractUiContext
	 *            a UIHandler that gives the plugin access to the user interaction
	 *            of the host.
	 * @return a Promise that resolves into a TotpProvisionResult: either an
	 *         escape request or a TotpProvisionOutput.
	 */
	public Promise<TotpProvisionResult, AuthenticationError> promiseProvisionOutput(JSONObject provisioningPublicData,
			PolicyAction policyAction, Map<String, Object> context,
			UIHandler userInteractUiContext);

	/**
	 * Creates a code generator based on the stored state.
	 * 
	 * @param expectedCodeLength
	 *            the expected code length.
	 * @param codeGenerationInputData
	 *            JSONObject containing the state data previously saved during
	 *            provisioning.
	 * @param context
	 *            map describing the invocation context.
	 * @param uiContext
	 *            a UIHandler that gives the plugin access to the user interaction
	 *            of the host.
	 * @return a Promise that resolves a TotpCodeGenerator.
	 */
	public Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer expectedCodeLength,
			JSONObject codeGenerationInputData, Map<String, Object> context, UIHandler uiContext);

	/**
	 * deletes any data relating to TOTP.
	 */
	public void deprovision();
}
