/*
 * Exposes a JS target-selection parameter as a Java AuthenticationActionParameterTargetSelection,
 * turning the object returned by the JS getTarget method into an AuthenticatorTarget through the
 * shared interface marshaller.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationActionParameterTargetSelection;
import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyAuthenticationActionParameterTargetSelection extends AuthenticationActionParameterTargetSelection implements JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAuthenticationActionParameterTargetSelection(V8Object underlyingObject) {
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  AuthenticatorTarget getTarget() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getTarget", args);
		args.release();
		// The target proxy is built before the returned handle is released, so the object is still
		// live while marshalJsValueToInterface reads it.
		AuthenticatorTarget ret = (AuthenticatorTarget) MarshallingUtils.marshalJsValueToInterface((V8Object) retObj, AuthenticatorTarget.class);
		if (retObj != null) {
			((V8Object) retObj).release();
		}
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
