/*
 * Wraps a JS authentication result for Java. Its data is read as a JSONObject and its device
 * identifier and token as strings, each by calling the matching JS method with no arguments.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyAuthenticationResult implements AuthenticationResult, JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAuthenticationResult(V8Object underlyingObject) {
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  JSONObject getData() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getData", args);
		args.release();
		// The JS dictionary is converted to JSON before its handle is released; a null result is
		// passed to dictionaryToJson unchanged and nothing is released.
		JSONObject ret = MarshallingUtils.dictionaryToJson((V8Object) retObj);
		if (retObj != null) {
			((V8Object) retObj).release();
		}
		return ret;
	}

	@Override
	public  String getDeviceId() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getDeviceId", args);
		args.release();
		// Strings come back as plain Java values, so unlike getData there is no handle to release,
		// and a JS null maps to null.
		String ret = MarshallingUtils.isJsNull(retObj)?null:(String) retObj;
		return ret;
	}

	@Override
	public  String getToken() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getToken", args);
		args.release();
		String ret = MarshallingUtils.isJsNull(retObj)?null:(String) retObj;
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
