package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.OtpPushRequestPayload;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyOtpPushRequestPayload extends OtpPushRequestPayload
	implements JsMarshallingProxy {

	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	/**
	 * The twin is taken first because the runtime is read from it on the next line.
	 */
	public JsToJavaProxyOtpPushRequestPayload(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
		this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String body() {
		// body, title and userId are called as JS methods, not read as properties, so each must be
		// a function on the wrapped object.
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "body", parameters);
		// release parameters array
		parameters.release();
		// Null or undefined from JS becomes Java null.
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

	@Override
	public java.lang.String title() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "title", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public java.lang.String userId() {
		// A fresh parameter array is built per call and released right after, so no V8 handles are
		// shared between calls.
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "userId", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

}
