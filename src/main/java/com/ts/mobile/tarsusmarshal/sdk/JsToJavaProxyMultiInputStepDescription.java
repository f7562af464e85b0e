package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.MultiInputStepDescription;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyMultiInputStepDescription
	implements MultiInputStepDescription, JsMarshallingProxy {

	/**
	 * Twin of the wrapped object, kept for the proxy's whole life so calls reach the same JS
	 * object.
	 */
	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	public JsToJavaProxyMultiInputStepDescription(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
		this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String getStepTag() {
		// An empty array still has to be passed and released, since the call takes an array even
		// for no-argument methods.
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getStepTag", parameters);
		// release parameters array
		parameters.release();
		// A JS null or undefined maps to Java null; any other non-string value fails the cast with
		// ClassCastException.
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

}
