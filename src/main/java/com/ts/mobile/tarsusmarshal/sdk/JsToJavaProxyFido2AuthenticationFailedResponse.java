/*
 * Wraps a JavaScript FIDO2 failure response as a Fido2AuthenticationFailedResponse, reading and
 * replacing its failure error through the JS getFailureError and setFailureError methods. The
 * error crosses the boundary as a marshalled AuthenticationError in each direction, and each
 * temporary JS handle is released once the call finishes.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.Fido2AuthenticationFailedResponse;

/**
 * Marshalling class for Fido2AuthenticationFailedResponse.
 */

public class JsToJavaProxyFido2AuthenticationFailedResponse extends Fido2AuthenticationFailedResponse
		implements com.ts.mobile.tarsusmarshal.JsMarshallingProxy {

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
	public JsToJavaProxyFido2AuthenticationFailedResponse(V8Object underlyingJsObject) {
		// twin() gives this proxy a handle of its own to the JS object.
		this.underlyingObject = underlyingJsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}

	@Override
	public AuthenticationError getFailureError() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getFailureError", params);
		params.release();
		// The JS error object is converted to an AuthenticationError before its handle is released
		// below. There is no isJsNull check, so the raw result is cast and handed on as it is.
		AuthenticationError retval = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.marshalJsValueToInterface((V8Object) jsRet, AuthenticationError.class);
		if (jsRet != null) {
			((Releasable) jsRet).release();
		}
		return retval;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public void setFailureError(AuthenticationError error) {
		// The Java error is marshalled into this runtime and released only after setFailureError
		// has run with it.
		com.eclipsesource.v8.V8Value jsError = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.marshalInterfaceToJsValue(error, runtime);
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(jsError);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "setFailureError", params);
		params.release();
		if (jsError != null) {
			((Releasable) jsError).release();
		}
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

}
