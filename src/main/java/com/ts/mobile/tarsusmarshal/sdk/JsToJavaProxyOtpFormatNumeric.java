package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.OtpFormatNumeric;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyOtpFormatNumeric
	implements OtpFormatNumeric, JsMarshallingProxy {

	/**
	 * Twin of the wrapped JS object; getUnderlyingJsObject returns this same handle.
	 */
	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	public JsToJavaProxyOtpFormatNumeric(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.Integer getOtpLength() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getOtpLength", parameters);
		// release parameters array
		parameters.release();
		// A JS number arrives as Integer only when it is whole; a fractional length would come
		// back as Double and fail the cast.
		return (java.lang.Integer)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

}
