/*
 * Presents a JavaScript object in a J2V8 runtime as a PlaceholderAuthFailureResponse, reading and
 * writing its expired, locked and registered flags, its registration status and its failure error.
 * Each method calls the same-named JS function on a twinned handle through
 * MarshallingUtils.executeRaisingJSFunction, using a new argument array that is released right
 * after the call. Flags travel as booleans and the status as an integer. The error is converted by
 * MarshallingUtils in each direction, and setFailureError also frees the handle it creates for its
 * argument.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticatorRegistrationStatus;
import com.ts.mobile.sdk.PlaceholderAuthFailureResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyPlaceholderAuthFailureResponse extends PlaceholderAuthFailureResponse
	implements JsMarshallingProxy {

	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	/**
	 * The twin is an independent handle, so the caller's V8Object can be released without
	 * affecting this proxy.
	 */
	public JsToJavaProxyPlaceholderAuthFailureResponse(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.Boolean getExpired() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getExpired", parameters);
		// release parameters array
		parameters.release();
		// A JS boolean comes back as a Java Boolean, and a flagged value gives null, so callers
		// must check for null before unboxing.
		return (java.lang.Boolean)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public AuthenticationError getFailureError() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getFailureError", parameters);
		// release parameters array
		parameters.release();
		// The result is cast to V8Object before conversion, so any non-null result that is not an
		// object fails with ClassCastException.
		AuthenticationError returnVal = (AuthenticationError)MarshallingUtils.marshalJsValueToInterface((V8Object)generatedReturnValue, AuthenticationError.class);
		// Release comes only after marshalJsValueToInterface has read the handle. The null check
		// skips it when no handle came back.
		if (generatedReturnValue != null) {
			((Releasable)generatedReturnValue).release();
		}
		return returnVal;
	}

	@Override
	public java.lang.Boolean getLocked() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getLocked", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.Boolean)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public java.lang.Boolean getRegistered() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getRegistered", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.Boolean)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public AuthenticatorRegistrationStatus getRegistrationStatus() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getRegistrationStatus", parameters);
		// release parameters array
		parameters.release();
		// The integer result goes through AuthenticatorRegistrationStatus.valueOf(Integer), while
		// setRegistrationStatus sends the ordinal.
		return MarshallingUtils.isJsNull(generatedReturnValue) ? null : (AuthenticatorRegistrationStatus.valueOf((java.lang.Integer)generatedReturnValue));

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

	@Override
	public void setExpired(java.lang.Boolean expired) {
		V8Array parameters = new V8Array(runtime);
		parameters.push(expired);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setExpired", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setFailureError(AuthenticationError error) {
		// The Java error becomes a new JS value in this proxy's runtime, so that it can be pushed
		// into an array from the same runtime.
		V8Value convertedError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
		V8Array parameters = new V8Array(runtime);
		parameters.push(convertedError);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setFailureError", parameters);
		// release parameters array
		parameters.release();
		// Releasing the argument array does not free the value pushed into it, so this method
		// still owns convertedError and releases it here. The null check covers
		// marshalInterfaceToJsValue returning null.
		if (convertedError != null) {
			convertedError.release();
		}
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setLocked(java.lang.Boolean locked) {
		V8Array parameters = new V8Array(runtime);
		parameters.push(locked);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setLocked", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setRegistered(java.lang.Boolean registered) {
		V8Array parameters = new V8Array(runtime);
		parameters.push(registered);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setRegistered", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setRegistrationStatus(AuthenticatorRegistrationStatus status) {
		V8Array parameters = new V8Array(runtime);
		// The status is sent as its ordinal, so the first declared constant goes as 0. A null
		// status throws NullPointerException before any JS call.
		parameters.push(status.ordinal());
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setRegistrationStatus", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

}
