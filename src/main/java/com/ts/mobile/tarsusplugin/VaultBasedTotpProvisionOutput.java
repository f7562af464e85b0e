package com.ts.mobile.tarsusplugin;

import pluginimpl.FragmentUtils;

/**
 *
 * The result of a VaultBasedTotpDriver's promiseProvisionOutput - the secret to
 * protect and the unprotected provision output.
 *
 */

public abstract class VaultBasedTotpProvisionOutput {

	public static String __norteraInterfaceName = "VaultBasedTotpProvisionOutput";

	/**
	 * The secret to store in the vault.
	 */
	private String mSecretToLock;

	/**
	 * The field type is TotpProvisionResult, but create only accepts a TotpProvisionOutput.
	 */
	private TotpProvisionResult mUnprotectedProvisionOutput;

	/**
	 * Built by FragmentUtils.createFromOutput; the secret and the output are given as separate
	 * arguments.
	 */
	public static VaultBasedTotpProvisionOutput create(String secretToLock, TotpProvisionOutput unprotectedProvisionOutput) {
		return FragmentUtils.createFromOutput(secretToLock, unprotectedProvisionOutput);
	}

	public String getSecretToLock() {
		return mSecretToLock;
	}

	public TotpProvisionResult getUnprotectedProvisionOutput() {
		return mUnprotectedProvisionOutput;
	}

	protected void setSecretToLock(String secretToLock) {
		mSecretToLock = secretToLock;
	}

	protected void setUnprotectedProvisionOutput(TotpProvisionResult totpProvisionOutput) {
		mUnprotectedProvisionOutput = totpProvisionOutput;
	}
}
