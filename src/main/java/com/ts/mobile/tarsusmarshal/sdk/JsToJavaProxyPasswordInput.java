package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.PasswordInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyPasswordInput extends PasswordInput
	implements JsMarshallingProxy {

	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	/**
	 * The runtime cached here builds every parameter array, so this proxy belongs to one runtime.
	 */
	public JsToJavaProxyPasswordInput(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String getPassword() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getPassword", parameters);
		// release parameters array
		parameters.release();
		// The password string is copied from JS into a Java String, so it stays valid after the
		// call.
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

	@Override
	public void setPassword(java.lang.String password) {
		V8Array parameters = new V8Array(runtime);
		// A null password is pushed as null and reaches the JS setter unchanged.
		parameters.push(password);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setPassword", parameters);
		// release parameters array
		parameters.release();
		// The return value is not used, but any V8 object in it is released.
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

}
