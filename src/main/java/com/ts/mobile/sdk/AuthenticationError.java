package com.ts.mobile.sdk;

import ixlebex.AuthenticationErrorImpl;

import org.json.JSONObject;

/**
 * Extends RuntimeException so it can be thrown without a declaration; the message, code and data
 * are set only by subclasses.
 */
public abstract class AuthenticationError extends RuntimeException {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "AuthenticationError";

	/**
	 * The two factories differ only in the kind of error produced: communication or recoverable.
	 */
	static public AuthenticationError createApplicationGeneratedCommunicationError(String userInfo, JSONObject resultData) {
        return AuthenticationErrorImpl.communicationError(userInfo, resultData);
    }

	static public AuthenticationError createApplicationGeneratedGeneralError(String userInfo, JSONObject resultData) {
        return AuthenticationErrorImpl.recoverableError(userInfo, resultData);
    }

	private String mMessage;
	private AuthenticationErrorCode mErrorCode;
	private JSONObject mData;

	/**
	 * Get String-valued public information connected to this error. 
	 * 
	 * @param errorProperty \ref Property to query for.
	 * @return Property value.
	 * @throws AuthenticationError 
	 */
	public abstract String getPublicStringProperty(AuthenticationErrorProperty errorProperty) throws AuthenticationError;

	/**
	 * Get Number-valued public information connected to this error. 
	 * 
	 * @param errorProperty \ref Property to query for.
	 * @return Property value.
	 * @throws AuthenticationError 
	 */
	public abstract Integer getPublicNumberProperty(AuthenticationErrorProperty errorProperty) throws AuthenticationError;

	/**
	 * Get Symbol-valued public information connected to this error. 
	 * 
	 * @param errorProperty \ref Property to query for.
	 * @return Property value.
	 * @throws AuthenticationError 
	 */
	public abstract AuthenticationErrorPropertySymbol getPublicSymbolicProperty(AuthenticationErrorProperty errorProperty) throws AuthenticationError;

	/**
	 * Get Boolean-valued public information connected to this error. 
	 * 
	 * @param errorProperty \ref Property to query for.
	 * @return Property value.
	 * @throws AuthenticationError 
	 */
	public abstract Boolean getPublicBooleanProperty(AuthenticationErrorProperty errorProperty) throws AuthenticationError;

	@Override
	public String getMessage() {
		// Returns the stored message rather than the RuntimeException message, so it is null until
		// setMessage is called.
		return mMessage;
	}

	protected void setMessage(String message) {
		this.mMessage = message;
	}

	public AuthenticationErrorCode getErrorCode() {
		return mErrorCode;
	}

	protected void setErrorCode(AuthenticationErrorCode errorCode) {
		this.mErrorCode = errorCode;
	}

	public JSONObject getData() {
		return mData;
	}

	public void setData(JSONObject data) {
		this.mData = data;
	}

}
