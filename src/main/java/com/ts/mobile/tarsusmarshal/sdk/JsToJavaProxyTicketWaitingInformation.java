package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TicketId;
import com.ts.mobile.sdk.TicketWaitingInformation;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of interface TicketWaitingInformation
 */
public class JsToJavaProxyTicketWaitingInformation implements TicketWaitingInformation, JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTicketWaitingInformation from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTicketWaitingInformation(V8Object underlyingObj) {
		// Holds a twin handle so this proxy owns its own reference, whatever the caller later does
		// with the object it passed in.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Gets the text
	 */
	@Override
	public String getText() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getText", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// JS null maps to Java null; a value that is not a string throws ClassCastException.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the ticket ID
	 */
	@Override
	public TicketId getTicketId() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getTicketId", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// The JS result is assumed to be an object or null, and marshalling builds the Java
		// TicketId from it.
		TicketId retVal = (TicketId) MarshallingUtils.marshalJsValueToInterface((V8Object) jsRetVal, TicketId.class);
		// The native handle is released only after marshalling has read from it.
		if (null != jsRetVal) ((Releasable) jsRetVal).release();
		return retVal;
	}

	/**
	 * Gets the title
	 */
	@Override
	public String getTitle() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getTitle", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	private V8Object underlyingObj;
	private V8 runtime;
}
