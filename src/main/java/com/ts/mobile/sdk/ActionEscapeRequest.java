/*
 * Holds the escape option a user picked together with its JSON parameters.
 * AuthenticatorSelectionResult and ConfirmationInput each keep one of these to carry an escape
 * choice.
 */
package com.ts.mobile.sdk;

import org.json.JSONObject;

public abstract class ActionEscapeRequest {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "ActionEscapeRequest";

	private ActionEscapeOption mEscapeOption;
	private JSONObject mEscapeParameters;

	public ActionEscapeOption getEscapeOption() {
		return mEscapeOption;
	}

	public JSONObject getEscapeParameters() {
		return mEscapeParameters;
	}

	public void setEscapeOption(ActionEscapeOption opt) {
		mEscapeOption = opt;
	}

	public void setEscapeParameters(JSONObject params) {
		mEscapeParameters = params;
	}
}
