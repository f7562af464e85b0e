/*
 * Exposes a JS authentication option through the Java AuthenticationOption interface. The
 * authenticator description is marshalled into an AuthenticatorDescription proxy. The array of
 * suggested parameters is walked element by element into a list of AuthenticationActionParameter
 * proxies. Every V8 handle obtained, including each array element, is released once its proxy is
 * built.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationActionParameter;
import com.ts.mobile.sdk.AuthenticationOption;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

public class JsToJavaProxyAuthenticationOption implements AuthenticationOption, JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAuthenticationOption(V8Object underlyingObject) {
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  AuthenticatorDescription getAuthenticator() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAuthenticator", args);
		args.release();
		// The proxy is built before the returned handle is released, so the marshaller reads a
		// live object.
		AuthenticatorDescription ret = (AuthenticatorDescription) MarshallingUtils.marshalJsValueToInterface((V8Object) retObj,
				AuthenticatorDescription.class);
		if (retObj != null) {
			((V8Object) retObj).release();
		}
		return ret;
	}

	@Override
	public  List<AuthenticationActionParameter> getSuggestedParameters() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getSuggestedParameters", args);
		args.release();
		// A JS null gives a null list, while an empty JS array gives an empty LinkedList. Example:
		// three elements produce three proxies in the same order, with three item releases and one
		// release of the array.
		List<AuthenticationActionParameter> ret = MarshallingUtils.isJsNull(retObj)?null:new LinkedList<AuthenticationActionParameter>();
		if (ret != null) {
			V8Array unmarshallArray = (V8Array) retObj;
			int length = unmarshallArray.length();
			for (int idx = 0; idx < length; idx++) {
				V8Object item = (V8Object) unmarshallArray.get(idx);
				AuthenticationActionParameter m = (AuthenticationActionParameter) MarshallingUtils.marshalJsValueToInterface(item,
						AuthenticationActionParameter.class);
				ret.add(m);
				if (item != null) {
					item.release();
				}
			}
			unmarshallArray.release();
		}
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
