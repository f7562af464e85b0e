package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TicketWaitInputPollRequest;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of TicketWaitInputPollRequest
 */
public class JsToJavaProxyTicketWaitInputPollRequest extends TicketWaitInputPollRequest implements JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTicketWaitInputPollRequest from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTicketWaitInputPollRequest(V8Object underlyingObj) {
		// Takes its own handle on the JS object with twin(), so the caller may release the handle
		// it passed without this proxy losing its object.
		this.underlyingObj = underlyingObj.twin();
		// Every argument array is created in this runtime, the one the wrapped object belongs to.
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Get the polling timeout
	 */
	@Override
	public Integer getPollingTimeout() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getPollingTimeout", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A JS null or undefined becomes Java null, and any other non-Integer value fails the cast
		// with a ClassCastException.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : Integer.class.cast(jsRetVal));
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Sets the polling timeout
	 * @param timeout The polling timeout
	 */
	@Override
	public void setPollingTimeout(Integer timeout) {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime).push(timeout);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "setPollingTimeout", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// Only a native V8 result needs releasing; a primitive return value comes back as a plain
		// Java object.
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
