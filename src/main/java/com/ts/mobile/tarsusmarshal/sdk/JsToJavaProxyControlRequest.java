package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Marshalling class for ControlRequest.
 */

public class JsToJavaProxyControlRequest extends ControlRequest implements
		com.ts.mobile.tarsusmarshal.JsMarshallingProxy {

	// Runtime the underlying JS object belongs to.
	private V8 runtime;
	// Reference to the underlying JS interface implementation.
	private V8Object underlyingObject;

	/**
	 * Constructor that takes a reference to the Javascript object.
	 * 
	 * @param underlyingJsObject
	 *            Reference to the JS object implementing this interface.
	 */
	public JsToJavaProxyControlRequest(V8Object underlyingJsObject) {
		// The proxy keeps its own twin handle, so the caller may release the passed object after
		// construction without invalidating this proxy.
		this.underlyingObject = underlyingJsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}

	@Override
	public ControlRequestType getRequestType() {
		// An empty argument array is still needed because the JS call takes its arguments as a
		// V8Array; it is released right after the call.
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"getRequestType", params);
		params.release();
		// The JS side returns the enum as an int; a null JS result maps to null rather than a
		// default request type.
		ControlRequestType retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ControlRequestType
				.valueOf((int) jsRet);
		return retval;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public void setRequestType(ControlRequestType requestType) {
		// The enum crosses to JS as its ordinal, so reordering ControlRequestType constants
		// changes what JS receives.
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(requestType
			.ordinal());
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "setRequestType",
						params);
		params.release();
		// Setter results are discarded; any handle returned from JS is released so no native
		// reference leaks.
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

}
