/*
 * Input a user gives to a confirmation prompt, either an integer choice or an escape request.
 * create and createEscapeRequest hand their arguments to ConfirmationInputImpl and return its
 * result. Both fields stay publicly settable afterwards.
 */
package com.ts.mobile.sdk;

import ixlebex.ConfirmationInputImpl;

import org.json.JSONObject;

public abstract class ConfirmationInput {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "ConfirmationInput";

	static public ConfirmationInput create(Integer userChoice) {
        return ConfirmationInputImpl.create(userChoice);
    }

	static public ConfirmationInput createEscapeRequest(ActionEscapeOption actionEscapeRequest, JSONObject escapeParameters) {
        return ConfirmationInputImpl.escape(actionEscapeRequest, escapeParameters);
    }

	/**
	 * The user's choice is a boxed Integer, so it has to be non-null before it is unboxed.
	 */
	private Integer mUserChoice;
	private ActionEscapeRequest mActionEscapeRequest;

	public ActionEscapeRequest getActionEscapeRequest() {
		return mActionEscapeRequest;
	}

	public void setActionEscapeRequest( ActionEscapeRequest v ) {
		mActionEscapeRequest = v;
	}

	public Integer getUserChoice() {
		return mUserChoice;
	}

	public void setUserChoice( Integer v ) {
		mUserChoice = v;
	}

}
