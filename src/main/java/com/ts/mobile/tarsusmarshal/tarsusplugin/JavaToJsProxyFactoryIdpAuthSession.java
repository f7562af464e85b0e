/*
 * Exposes a Java IdpAuthSession to JavaScript through a shared prototype of four functions, each
 * of which receives the target session and the JS argument array. Arguments are converted from V8
 * values to Java types through MarshallingUtils, the session method is called, and any result is
 * converted back into the same runtime. startSession and endSession run synchronously and return
 * 0, and serializeContinuationData returns a converted dictionary. invokeIdp returns a JS promise
 * at once and settles it when the Java promise completes or rejects. V8 object arguments are
 * released only after the Java call they feed has returned.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.IdpAuthSession;
import com.ts.mobile.tarsusplugin.IdpInvocationResult;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory of IDP related JavaToJsProxy objects.
 */
public class JavaToJsProxyFactoryIdpAuthSession extends JavaToJsProxyFactory<IdpAuthSession> {

	/**
	 * Collects each JS member name with its V8Function in a map and hands the map to toPrototype,
	 * so a new JS method is one more put using the same callback pattern.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		// note: this is filling in the prototype
		Map<String, Object> members = new HashMap<>();

		members.put("startSession",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpAuthSession>() {
					@Override
					public Object invokeOnJavaObject(IdpAuthSession session, V8Array args) {
						// Arguments are read by position: 0 is a string or JS null, 1 and 3 are
						// dictionaries, and 2 is a JS object wrapped as a PolicyAction.
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);
						Object objArgMarshalled3 = args.get(2);
						Object objArgMarshalled4 = args.get(3);

						session.startSession(
								(String)(MarshallingUtils.isJsNull(objArgMarshalled1) ? null : objArgMarshalled1),
								MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled2),
								MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled3, PolicyAction.class),
								MarshallingUtils.canonicalMapJsValueToObject((V8Object)objArgMarshalled4)
						);

						// Release runs after startSession returns, so every conversion above saw a
						// live handle; argument 0 is a string and holds no handle.
						if (objArgMarshalled2 != null) {
							((Releasable)objArgMarshalled2).release();
						}

						if (objArgMarshalled3 != null) {
							((Releasable)objArgMarshalled3).release();
						}

						if (objArgMarshalled4 != null) {
							((Releasable)objArgMarshalled4).release();
						}

						return 0;
					}
				}));

		members.put("invokeIdp",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpAuthSession>() {
					@Override
					public Object invokeOnJavaObject(IdpAuthSession session, V8Array args) {

						// The promise object goes back to JS synchronously, while the callbacks
						// below settle it whenever the Java promise finishes.
						final JsPromise retPromise = new JsPromise(runtime);

						session.invokeIdp()
							.then(new ResultCallback<IdpInvocationResult, AuthenticationError>() {
								@Override
								public void onComplete(IdpInvocationResult ret) {
									// The result is marshalled, handed to the JS promise, and then
									// the local handle is released.
									V8Value retJs = MarshallingUtils.marshalInterfaceToJsValue(ret,runtime);
									retPromise.accept(retJs);
									if (retJs != null) {
										retJs.release();
									}
								}
	
								@Override
								public void onReject(AuthenticationError errRet) {
									// A rejection takes the same path, marshalling the
									// AuthenticationError into a JS value before rejecting.
									V8Value errRetJs = MarshallingUtils.marshalInterfaceToJsValue(errRet,runtime);
									retPromise.reject(errRetJs);
									if (errRetJs != null) {
										errRetJs.release();
									}
								}
	                        });

						return retPromise.getV8Object();
					}
				}));

		members.put("endSession",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpAuthSession>() {
					@Override
					public Object invokeOnJavaObject(IdpAuthSession session, V8Array args) {
						session.endSession();
						return 0;
					}
				}));

		members.put("serializeContinuationData",
				new V8Function(runtime, new JavaToJsProxyCallback<IdpAuthSession>() {
					@Override
					public Object invokeOnJavaObject(IdpAuthSession session, V8Array args) {
						// The session's JSON is rebuilt as a JS dictionary in this runtime and
						// returned as the call's value.
						return MarshallingUtils.jsonToDictionary(session.serializeContinuationData(), runtime);
					}
				}));

		return toPrototype(runtime, members);
	}

}
