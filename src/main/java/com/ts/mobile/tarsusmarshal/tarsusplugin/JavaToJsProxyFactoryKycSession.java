/*
 * Exposes a Java KycSession to JavaScript through a prototype of three forwarding functions.
 * startSession converts a canonical map and a PolicyAction from JS objects and returns 0.
 * collectKycData converts one dictionary to JSON and returns a JS promise that resolves with the
 * marshalled InputOrControlResponse. endSession simply forwards the call and returns 0. Object
 * arguments are released after the Java call returns.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.KycDataCollectionResult;
import com.ts.mobile.tarsusplugin.KycSession;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory of KYC session related JavaToJsProxy objects.
 */
public class JavaToJsProxyFactoryKycSession extends JavaToJsProxyFactory<KycSession> {

	/**
	 * Builds the member map and passes it to toPrototype to form the shared prototype.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		// note: this is filling in the prototype
		Map<String, Object> members = new HashMap<>();

		members.put("startSession",
				new V8Function(runtime, new JavaToJsProxyCallback<KycSession>() {
					@Override
					public Object invokeOnJavaObject(KycSession session, V8Array args) {
						// Argument 0 becomes a canonical map and argument 1 a PolicyAction proxy;
						// both conversions happen before any release.
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);

						session.startSession(
								MarshallingUtils.canonicalMapJsValueToObject((V8Object)objArgMarshalled1),
								MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled2, PolicyAction.class)
						);

						if (objArgMarshalled1 != null) {
							((Releasable)objArgMarshalled1).release();
						}
						
						if (objArgMarshalled2 != null) {
							((Releasable)objArgMarshalled2).release();
						}
						return 0;
					}
				}));

		members.put("collectKycData",
				new V8Function(runtime, new JavaToJsProxyCallback<KycSession>() {
					@Override
					public Object invokeOnJavaObject(KycSession session, V8Array args) {
						Object objArgMarshalled1 = args.get(0);

						// Handed back to JS synchronously; completion of the Java promise settles
						// it.
						final JsPromise retPromise = new JsPromise(runtime);

						session.collectKycData(
								MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled1)
							)
							.then(new ResultCallback<InputOrControlResponse<KycDataCollectionResult>, Void>() {
								@Override
								public void onComplete(InputOrControlResponse<KycDataCollectionResult> ret) {
									// The whole InputOrControlResponse, including its
									// KycDataCollectionResult, is marshalled as one interface
									// value.
									V8Value retJs = MarshallingUtils.marshalInterfaceToJsValue(ret,runtime);
									retPromise.accept(retJs);
									if (retJs != null) {
										retJs.release();
									}
								}
	
								// The rejection type is Void and this callback does nothing, so
								// only completion settles the JS promise.
								@Override
								public void onReject(Void errRet) {
								}
	                        });

						// Released after collectKycData has been given its JSON copy, not after
						// the promise settles.
						if (objArgMarshalled1 != null) {
							((Releasable)objArgMarshalled1).release();
						}
						
						return retPromise.getV8Object();
					}
				}));

		members.put("endSession",
				new V8Function(runtime, new JavaToJsProxyCallback<KycSession>() {
					@Override
					public Object invokeOnJavaObject(KycSession session, V8Array args) {
						// Forwards the call and returns 0 as the JS result.
						session.endSession();
						return 0;
					}
				}));

		return toPrototype(runtime, members);
	}

}
