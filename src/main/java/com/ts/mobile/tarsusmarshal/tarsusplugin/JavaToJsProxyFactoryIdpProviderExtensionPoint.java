/*
 * Exposes a Java IdpProviderExtensionPoint to JavaScript through a prototype of three forwarding
 * functions. canHandleIdp answers synchronously with a Boolean, and createIdpAuthSession returns
 * the new session already marshalled to a JS value. resumeFromContinuation converts two
 * dictionaries to JSON, calls the extension point, and returns a JS promise that is settled from
 * the Java promise's outcome. In every method, a JS null string argument is passed on as a Java
 * null.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.IdpInvocationResult;
import com.ts.mobile.tarsusplugin.IdpProviderExtensionPoint;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory of IDP related JavaToJsProxy objects.
 */
public class JavaToJsProxyFactoryIdpProviderExtensionPoint extends JavaToJsProxyFactory<IdpProviderExtensionPoint> {

	/**
	 * Builds the member map and turns it into the prototype via toPrototype.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		// note: this is filling in the prototype
		Map<String, Object> members = new HashMap<>();

		members.put("canHandleIdp",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpProviderExtensionPoint>() {
					@Override
					public Object invokeOnJavaObject(IdpProviderExtensionPoint obj, V8Array args) {
						// A JS null becomes a Java null; any other value is cast to String, so a
						// non-string argument throws ClassCastException.
						Object objArgMarshalled1 = args.get(0);

						Boolean ret = obj.canHandleIdp(
								(String)(MarshallingUtils.isJsNull(objArgMarshalled1) ? null : objArgMarshalled1));

						return ret;
					}
				}));

		members.put("createIdpAuthSession",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpProviderExtensionPoint>() {
					@Override
					public Object invokeOnJavaObject(IdpProviderExtensionPoint obj, V8Array args) {
						Object objArgMarshalled1 = args.get(0);

						// The created session is marshalled into this runtime and returned as it
						// is, with no release here, unlike the promise callbacks below.
						V8Value retJs = MarshallingUtils.marshalInterfaceToJsValue(obj.createIdpAuthSession(
								(String)(MarshallingUtils.isJsNull(objArgMarshalled1) ? null : objArgMarshalled1)),runtime);
						return retJs;
					}
				}));

		members.put("resumeFromContinuation",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpProviderExtensionPoint>() {
					@Override
					public Object invokeOnJavaObject(IdpProviderExtensionPoint obj, V8Array args) {
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);

						// Returned immediately to JS; settled later by the callbacks attached to
						// the Java promise.
						final JsPromise retPromise = new JsPromise(runtime);

						// Both arguments are dictionaries, each converted to JSON before
						// resumeFromContinuation is called.
						obj.resumeFromContinuation(
								MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled1),
								MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled2)
							)
							.then(new ResultCallback<IdpInvocationResult, AuthenticationError>() {
								@Override
								public void onComplete(IdpInvocationResult ret) {
									V8Value retJs = MarshallingUtils.marshalInterfaceToJsValue(ret,runtime);
									retPromise.accept(retJs);
									if (retJs != null) {
										retJs.release();
									}
								}
	
								@Override
								public void onReject(AuthenticationError errRet) {
									V8Value errRetJs = MarshallingUtils.marshalInterfaceToJsValue(errRet,runtime);
									retPromise.reject(errRetJs);
									if (errRetJs != null) {
										errRetJs.release();
									}
								}
	                        });

						// The argument handles are released once resumeFromContinuation has been
						// called, without waiting for the promise; only their JSON forms were
						// passed on.
						if (objArgMarshalled1 != null) {
							((Releasable)objArgMarshalled1).release();
						}
						
						if (objArgMarshalled2 != null) {
							((Releasable)objArgMarshalled2).release();
						}
						return retPromise.getV8Object();
					}
				}));

		return toPrototype(runtime, members);
	}
}
