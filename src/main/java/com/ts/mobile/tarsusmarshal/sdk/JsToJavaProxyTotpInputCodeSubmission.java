package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TotpInputCodeSubmission;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of TotpInputCodeSubmission
 */
public class JsToJavaProxyTotpInputCodeSubmission extends TotpInputCodeSubmission implements JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTotpInputCodeSubmission from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTotpInputCodeSubmission(V8Object underlyingObj) {
		// twin() lets this proxy hold the object for its whole lifetime, apart from the caller's
		// handle.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Get the code input
	 * @return The code
	 */
	@Override
	public String getCode() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getCode", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A JS null code comes back as Java null instead of failing the cast.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Set the code input
	 * @param value The code
	 */
	@Override
	public void setCode(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setCode", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
