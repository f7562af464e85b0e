package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.OtpFormatExternal;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyOtpFormatExternal
	implements OtpFormatExternal, JsMarshallingProxy {

	/**
	 * Twin of the wrapped JS object, released nowhere in this class.
	 */
	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	public JsToJavaProxyOtpFormatExternal(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
		this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public JSONObject getData() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getData", parameters);
		// release parameters array
		parameters.release();
		// The JS dictionary is copied into a JSONObject before release, so the returned JSON
		// outlives the V8 object.
		JSONObject returnVal = MarshallingUtils.dictionaryToJson((V8Object)generatedReturnValue);
		// Non-null results are cast to Releasable, so getData must return an object, never a
		// primitive.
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
