package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.MobileApproveTarget;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyMobileApproveTarget
	implements MobileApproveTarget, JsMarshallingProxy {

	/**
	 * The twin is owned by this proxy and handed out by getUnderlyingJsObject; nothing here
	 * releases it.
	 */
	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	public JsToJavaProxyMobileApproveTarget(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			// The runtime is taken from the twin so every parameter array is built in the same
			// runtime as the object it is passed to.
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String getDescription() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getDescription", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.ts.mobile.sdk.TargetDeviceDetails getDeviceDetails() {
		// Parameters are released right after the call, before the result is marshalled, since the
		// result does not depend on them.
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getDeviceDetails", parameters);
		// release parameters array
		parameters.release();
		// The returned JS object is read into a Java interface value first and only then released,
		// so marshalling must not keep the V8Object.
		com.ts.mobile.sdk.TargetDeviceDetails returnVal = (com.ts.mobile.sdk.TargetDeviceDetails)MarshallingUtils.marshalJsValueToInterface((V8Object)generatedReturnValue, com.ts.mobile.sdk.TargetDeviceDetails.class);
		// A null result skips release; a non-null result is assumed to be Releasable, so a
		// primitive here would fail the cast.
		if (generatedReturnValue != null) {
			((Releasable)generatedReturnValue).release();
		}
		return returnVal;
	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

}
