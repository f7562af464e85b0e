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
 * provisioning and operation of a vault based Totp session within the underlying Plugin
 * implementation.
 *
 */
public interface VaultBasedTotpDriver {

    public static final String __norteraInterfaceName = "VaultBasedTotpDriver";

    /**
     * Provisions a new TOTP.
     *
     * @param provisioningPublicData
     *            additional provisioning data.
     * @param policyAction
     *            the policy action being performed.
     * @param context
     *            map describing the invocation context.
     * @param uiContext
     *            UIHandler that gives the plugin access to the user interaction
     *            of the host.
     * @return a Promise that resolves into a VaultBasedTotpProvisionOutput, which provides the secret as well
     * as the unprotected provision output.
     *
     */
    public Promise<VaultBasedTotpProvisionOutput, AuthenticationError> promiseProvisionOutput(JSONObject provisioningPublicData,
                                          PolicyAction policyAction, Map<String, Object> context,
                                          UIHandler uiContext);

    /**
     * Creates a code generator based on the stored state, and on the passed secret
     *
     * @param expectedCodeLength
     *            the expected code length.
     * @param secret
     *            the secret that defines the TOTP
     * @param codeGenerationInputData
     *            JSONObject containing the state data previously saved during
     *            provisioning.
     * @param context
     *            map describing the invocation context.
     * @param uiContext
     *            UIHandler that gives the plugin access to the user interaction
     *            of the host.
     * @return a Promise that resolves a TotpCodeGenerator.
     */
    public Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer expectedCodeLength,
                                        String secret, JSONObject codeGenerationInputData, Map<String, Object> context, UIHandler uiContext);

}
