package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TotpChallengeInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of TotpChallengeInput
 */
public class JsToJavaProxyTotpChallengeInput extends TotpChallengeInput implements JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTotpChallengeInput from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTotpChallengeInput(V8Object underlyingObj) {
		// twin() gives the proxy its own handle, independent of the one the caller passed.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Gets the TOTP challenge response input
	 */
	@Override
	public String getChallenge() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getChallenge", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A JS null challenge comes back as Java null instead of failing the String cast.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Set the challenge response
	 * @param value TOTP challenge response input
	 */
	@Override
	public void setChallenge(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setChallenge", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// Only a native V8 result is released; a primitive result needs no cleanup.
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
