package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.OtpInputOtpSubmission;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyOtpInputOtpSubmission extends OtpInputOtpSubmission
	implements JsMarshallingProxy {

	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	/**
	 * Twinning keeps a handle of our own, so the caller may release theV8Object after
	 * construction.
	 */
	public JsToJavaProxyOtpInputOtpSubmission(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String getOtp() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getOtp", parameters);
		// release parameters array
		parameters.release();
		// JS null maps to Java null; any non-string result throws ClassCastException.
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

	@Override
	public void setOtp(java.lang.String otp) {
		V8Array parameters = new V8Array(runtime);
		// A null otp is pushed as is and reaches the JS setter as null.
		parameters.push(otp);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setOtp", parameters);
		// release parameters array
		parameters.release();
		// The setter's return value is dropped, but any V8 object it returns is released so its
		// handle does not leak.
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

}
