package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TransportHeader;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of TransportHeader
 */
public class JsToJavaProxyTransportHeader extends TransportHeader implements JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTransportHeader from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTransportHeader(V8Object underlyingObj) {
		// twin() gives the proxy its own reference to the header object.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Get the header name
	 * @return The header name
	 */
	@Override
	public String getName() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getName", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A missing name arrives as JS null and is returned as Java null.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Get the header value
	 * @return the header value
	 */
	@Override
	public String getValue() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getValue", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A JS null value is returned as Java null; any other non-string value throws
		// ClassCastException.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Set the header name
	 * @param name The header name
	 */
	@Override
	public void setName(String name) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(name);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setName", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A native return value from the setter is released here; a primitive result needs no
		// cleanup.
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	/**
	 * Set the header value
	 * @param value The header value
	 */
	@Override
	public void setValue(String value) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(value);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setValue", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// As with setName, only a Releasable result holds a native handle that needs freeing.
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
