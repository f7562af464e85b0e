/*
 * The answer to an authenticator selection, built through one of four factories: abort, escape,
 * plain selection, or selection with parameters. Each factory delegates to
 * AuthenticatorSelectionResultImpl and returns what it builds. The result stores a result type,
 * the chosen authenticator, its action parameters and an escape request, all publicly settable.
 * Which of these a factory fills is decided by the implementation class.
 */
package com.ts.mobile.sdk;

import ixlebex.AuthenticatorSelectionResultImpl;

import java.util.List;

import org.json.JSONObject;

public abstract class AuthenticatorSelectionResult {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "AuthenticatorSelectionResult";

	static public AuthenticatorSelectionResult createAbortRequest() {
        return AuthenticatorSelectionResultImpl.abort();
    }

	static public AuthenticatorSelectionResult createEscapeRequest(ActionEscapeOption escapeOption, JSONObject escapeParameters) {
        return AuthenticatorSelectionResultImpl.escape(escapeOption, escapeParameters);
    }

	static public AuthenticatorSelectionResult createSelectionRequest(AuthenticatorDescription selectedAuthenticator) {
        return AuthenticatorSelectionResultImpl.selectAuthenticator(selectedAuthenticator);
    }

	/**
	 * The parameter list travels with the chosen authenticator; for example, an
	 * AuthenticationActionParameterTargetSelection can name the target to use.
	 */
	static public AuthenticatorSelectionResult createParameterizedSelectionRequest(AuthenticatorDescription selectedAuthenticator, List<AuthenticationActionParameter> parameters) {
        return AuthenticatorSelectionResultImpl.selectWithParameters(selectedAuthenticator, parameters);
    }

	private AuthenticatorSelectionResultType mResultType;
	private AuthenticatorDescription mSelectedAuthenticator;
	private List<AuthenticationActionParameter> mSelectedAuthenticationParameters;
	/**
	 * Carries an escape option and its JSON parameters, bundled as in ActionEscapeRequest.
	 */
	private ActionEscapeRequest mActionEscapeRequest;

	public AuthenticatorSelectionResultType getResultType() {
		return mResultType;
	}

	public void setResultType(AuthenticatorSelectionResultType resultType) {
		this.mResultType = resultType;
	}

	public AuthenticatorDescription getSelectedAuthenticator()
	{
		return mSelectedAuthenticator;
	}
	
	public void setSelectedAuthenticator(AuthenticatorDescription selectedAuthenticator)
	{
		this.mSelectedAuthenticator = selectedAuthenticator;
	}

	public List<AuthenticationActionParameter> getSelectedAuthenticationParameters() {
		return mSelectedAuthenticationParameters;
	}

	public void setSelectedAuthenticationParameters(List<AuthenticationActionParameter> authActionParams) {
		this.mSelectedAuthenticationParameters = authActionParams;
	}

	public ActionEscapeRequest getActionEscapeRequest() {
		return mActionEscapeRequest;
	}

	public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
		this.mActionEscapeRequest = actionEscapeRequest;
	}

}
