package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.UIFormSession;

import org.json.JSONObject;

/**
 * Registered through NorteraPluginHost.extend under the form settings extension point name in
 * Consts.
 */
public  interface FormExtensionPoint extends ExtensionPointInterface{

	public static final String __norteraInterfaceName = "FormExtensionPoint";

	/**
	 * idpProperties is passed as a String, while formProperties is a JSONObject.
	 */
	public UIFormSession createFormSession(String idpProperties, JSONObject formProperties);
}
