package com.ts.mobile.tarsusplugin;

/**
*
* A plugin extension point to provide support for totp code generation plugins
*
*/
public  interface TotpExtensionPoint extends ExtensionPointInterface{

	public static final String __norteraInterfaceName = "TotpExtensionPoint";
	   
	/**
	 * The host matches this name against the totpTypeName later passed to create.
	 */
	public String getTotpTypeName();
	
	public TotpDriver create(String totpTypeName, String totpSessionName);
}
