/*
 * Presents a JS error object as a Java AuthenticationError. The message, data and codes are
 * fetched by calling the JS methods of the same names. The four typed property getters ask the JS
 * side for a property identified by its enum position and cast the answer to the expected Java
 * type. Every call builds and releases its own argument array on the runtime captured at
 * construction.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.AuthenticationErrorProperty;
import com.ts.mobile.sdk.AuthenticationErrorPropertySymbol;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyAuthenticationError extends AuthenticationError implements JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAuthenticationError(V8Object underlyingObject) {
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  JSONObject getData() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getData", args);
		args.release();
		// A null result goes to dictionaryToJson unchanged; a non-null handle is released only
		// after the JSON has been built from it.
		JSONObject ret = MarshallingUtils.dictionaryToJson((V8Object) retObj);
		if (retObj != null) {
			((V8Object) retObj).release();
		}
		return ret;
	}

	@Override
	public  AuthenticationErrorCode getErrorCode() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getErrorCode", args);
		args.release();
		// A non-null result must be a JS integer, which is mapped through
		// AuthenticationErrorCode.valueOf; a JS null gives null instead of a code.
		AuthenticationErrorCode ret = MarshallingUtils.isJsNull(retObj)?null:AuthenticationErrorCode.valueOf((Integer) retObj);
		return ret;
	}

	@Override
	public  String getMessage() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getMessage", args);
		args.release();
		String ret = MarshallingUtils.isJsNull(retObj)?null:(String) retObj;
		return ret;
	}

	@Override
	public  Boolean getPublicBooleanProperty(AuthenticationErrorProperty arg0) throws AuthenticationError {
		// The property is sent as its ordinal, so the JS side identifies it by the constant's
		// position in AuthenticationErrorProperty, and reordering those constants changes which
		// property is requested. A null arg0 throws NullPointerException before any JS call.
		V8Array args = new V8Array(runtime).push(arg0.ordinal());
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPublicBooleanProperty", args);
		args.release();
		Boolean ret = MarshallingUtils.isJsNull(retObj)?null:(Boolean) retObj;
		return ret;
	}

	@Override
	public  Integer getPublicNumberProperty(AuthenticationErrorProperty arg0) throws AuthenticationError {
		V8Array args = new V8Array(runtime).push(arg0.ordinal());
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPublicNumberProperty", args);
		args.release();
		Integer ret = MarshallingUtils.isJsNull(retObj)?null:(Integer) retObj;
		return ret;
	}

	@Override
	public  String getPublicStringProperty(AuthenticationErrorProperty arg0) throws AuthenticationError {
		V8Array args = new V8Array(runtime).push(arg0.ordinal());
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPublicStringProperty", args);
		args.release();
		String ret = MarshallingUtils.isJsNull(retObj)?null:(String) retObj;
		return ret;
	}

	@Override
	public  AuthenticationErrorPropertySymbol getPublicSymbolicProperty(AuthenticationErrorProperty arg0) throws AuthenticationError {
		V8Array args = new V8Array(runtime).push(arg0.ordinal());
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPublicSymbolicProperty", args);
		args.release();
		// As with getErrorCode, the symbolic answer arrives as an integer and is mapped through
		// AuthenticationErrorPropertySymbol.valueOf; a JS null gives null.
		AuthenticationErrorPropertySymbol ret = MarshallingUtils.isJsNull(retObj)?null:AuthenticationErrorPropertySymbol.valueOf((Integer) retObj);
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
