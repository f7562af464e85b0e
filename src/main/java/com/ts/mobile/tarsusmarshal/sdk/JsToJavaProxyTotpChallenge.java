package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.TotpChallenge;
import com.ts.mobile.sdk.TotpChallengeFormat;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of TotpChallenge
 */
public class JsToJavaProxyTotpChallenge extends TotpChallenge implements JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTotpChallenge from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTotpChallenge(V8Object underlyingObj) {
		// A twin handle keeps the wrapped JS object usable after the caller releases its own
		// handle.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Get the format of the challenge
	 * @return The challenge format
	 */
	@Override
	public TotpChallengeFormat getFormat() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getFormat", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// The returned JS object is converted before its handle is released on the next line.
		TotpChallengeFormat retVal = (TotpChallengeFormat) MarshallingUtils.marshalJsValueToInterface((V8Object) jsRetVal, TotpChallengeFormat.class);
		if (null != jsRetVal) ((Releasable) jsRetVal).release();
		return retVal;
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Get the challenge value.
	 * @return The challenge string
	 */
	@Override
	public String getValue() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getValue", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// JS null becomes Java null; any other non-string value fails the cast.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Set the format of the challenge
	 * @param format The challenge format
	 */
	@Override
	public void setFormat(TotpChallengeFormat format) {

		Object jsPassableArgs, jsRetVal;
		V8Value tempV8Vals[] = new V8Value[1];
		// The marshalled format is kept in tempV8Vals so it can be released once the call has
		// returned.
		jsPassableArgs = new V8Array(runtime).push(tempV8Vals[0] = MarshallingUtils.marshalInterfaceToJsValue(format, runtime));
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setFormat", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A null format may marshal to no V8 value, so the release is guarded.
		if (null != tempV8Vals[0]) tempV8Vals[0].release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	/**
	 * Set the challenge value.
	 * @param value The challenge string
	 */
	@Override
	public void setValue(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setValue", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
