/*
 * Exposes a JavaScript TOTP generation request to Java by forwarding each getter and setter to the
 * same-named JS function on the wrapped V8Object. Every call builds a fresh V8Array of arguments
 * on the stored runtime, runs the function through MarshallingUtils.executeRaisingJSFunction, and
 * releases the array straight after. Strings pass through as they are, JS null becomes Java null,
 * and the user handle type crosses the boundary as its enum ordinal. All state lives in the JS
 * object.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TotpGenerationRequest;
import com.ts.mobile.sdk.UserHandleType;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of interface TotpGenerationRequest
 */
public class JsToJavaProxyTotpGenerationRequest implements TotpGenerationRequest, JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTotpGenerationRequest from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTotpGenerationRequest(V8Object underlyingObj) {
		// Stores a twin handle rather than the caller's, so the caller may release its own handle
		// while this proxy still reaches the same JS object.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Gets the TOTP challenge.
	 */
	@Override
	public String getChallenge() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		// An empty argument array is still needed because the JS function is invoked through a
		// V8Array; it is released as soon as the call returns.
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getChallenge", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// JS null maps to Java null; any other result is cast to String, so a non-string return
		// fails here with ClassCastException.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the name for the TOTP generator to be used.
	 */
	@Override
	public String getGeneratorName() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getGeneratorName", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Gets the user handle type.
	 */
	@Override
	public UserHandleType getUserHandleType() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getUserHandleType", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// The JS side returns the type as an integer, matching setUserHandleType, which pushes
		// ordinal(); UserHandleType.valueOf turns it back into the enum, so both ends must number
		// the constants in the same order.
		return MarshallingUtils.isJsNull(jsRetVal) ? null : UserHandleType.valueOf((Integer) jsRetVal);
	}

	/**
	 * Gets the user ID.
	 */
	@Override
	public String getUserId() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getUserId", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Sets The TOTP challenge.
	 */
	@Override
	public void setChallenge(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setChallenge", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// The setter's JS result is unused, but if it is a V8 object or array its handle is
		// released so it is not left held.
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	/**
	 * Sets the name for the TOTP generator to be used.
	 */
	@Override
	public void setGeneratorName(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setGeneratorName", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	/**
	 * Sets the user handle type.
	 */
	@Override
	public void setUserHandleType(UserHandleType userHandleType) {

		Object jsPassableArgs, jsRetVal;
		// userHandleType must be non-null, since ordinal() is called on it; for example the enum's
		// first constant is sent as 0.
		jsPassableArgs = new V8Array(runtime).push(userHandleType.ordinal());
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setUserHandleType", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	/**
	 * Sets the user ID.
	 */
	@Override
	public void setUserId(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setUserId", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
