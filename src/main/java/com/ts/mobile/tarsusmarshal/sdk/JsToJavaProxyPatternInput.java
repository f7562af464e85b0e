package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.PatternInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyPatternInput extends PatternInput
	implements JsMarshallingProxy {

	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	/**
	 * Twinning lets the caller release the given object without breaking this proxy.
	 */
	public JsToJavaProxyPatternInput(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String getPatternDescription() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getPatternDescription", parameters);
		// release parameters array
		parameters.release();
		// JS null maps to Java null; a non-string result fails the cast.
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

	@Override
	public void setPatternDescription(java.lang.String patternDescription) {
		V8Array parameters = new V8Array(runtime);
		// A null description is pushed as is; the JS setter decides what null means.
		parameters.push(patternDescription);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setPatternDescription", parameters);
		// release parameters array
		parameters.release();
		// The setter's result is ignored, but object results are released to avoid leaking
		// handles.
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

}
