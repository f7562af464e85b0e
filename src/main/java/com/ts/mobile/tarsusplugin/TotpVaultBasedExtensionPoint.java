package com.ts.mobile.tarsusplugin;

/**
 *
 * A plugin extension point to provide support for vault based totp code
 * generation plugins.
 *
 */
public interface TotpVaultBasedExtensionPoint extends ExtensionPointInterface {

	public static final String __norteraInterfaceName = "TotpVaultBasedExtensionPoint";

	public String getTotpTypeName();

	/**
	 * Creates a driver to perform operations on this TOTP.
	 *
	 * @param totpTypeName the TOTP type to use.
	 * @param totpRecordName the name of the TOTP record.
	 * @return a VaultBasedTotpDriver which can be used to perform operations on
	 * this TOTP.
	 */
	public VaultBasedTotpDriver create(String totpTypeName, String totpRecordName);
}
