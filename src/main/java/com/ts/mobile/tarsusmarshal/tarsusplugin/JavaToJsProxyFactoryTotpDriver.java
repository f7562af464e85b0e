/*
 * Exposes a Java TotpDriver to JavaScript through a prototype of three functions. deprovision runs
 * synchronously and returns 0. promiseProvisionOutput and promiseCodeGenerator each convert four
 * positional JS arguments, such as dictionaries to JSON, canonical maps, and PolicyAction and
 * UIHandler proxies. They call the driver and return a JS promise settled from the Java promise's
 * result or AuthenticationError. Results are marshalled as interface values, so the code generator
 * reaches JS as a proxy-backed value. Object argument handles are released after each driver call
 * returns, and before its promise settles.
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
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpCodeGenerator;
import com.ts.mobile.tarsusplugin.TotpDriver;
import com.ts.mobile.tarsusplugin.TotpProvisionResult;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for JavaToJsProxy object representing the TotpDriver interface.
 */
public class JavaToJsProxyFactoryTotpDriver extends JavaToJsProxyFactory<TotpDriver> {

	/**
	 * Builds a map of JS member names to V8Functions and passes it to toPrototype.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		Map<String, Object> members = new HashMap<>();

		members.put("deprovision",
				new V8Function(runtime, new JavaToJsProxyCallback<TotpDriver>() {
					@Override
					public Object invokeOnJavaObject(TotpDriver driver, V8Array args) {

						// Takes no arguments; forwards the call and returns 0 as the JS result.
						driver.deprovision();
						return 0;
					}
				}));

		members.put("promiseProvisionOutput",
				new V8Function(runtime, new JavaToJsProxyCallback<TotpDriver>() {
					@Override
					public Object invokeOnJavaObject(TotpDriver driver, V8Array args) {
						// Argument 0 is a dictionary, 1 a PolicyAction object, 2 a canonical map
						// and 3 a UIHandler object.
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);
						Object objArgMarshalled3 = args.get(2);
						Object objArgMarshalled4 = args.get(3);

						// The JS side gets this object at once and waits on it for the
						// provisioning result.
						final JsPromise retPromise = new JsPromise(runtime);

						// Each argument is converted before the driver call, and the explicit
						// casts narrow the interface marshaller's return to the parameter types.
						driver.promiseProvisionOutput(
								MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled1),
								(PolicyAction)MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled2, PolicyAction.class),
								MarshallingUtils.canonicalMapJsValueToObject((V8Object)objArgMarshalled3),
								(UIHandler)MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled4, UIHandler.class)
							).then(new ResultCallback<TotpProvisionResult,AuthenticationError>() {

								@Override
								public void onComplete(TotpProvisionResult ret) {
									// The provision result is marshalled, accepted into the JS
									// promise, and its local handle is released.
									V8Value retJs = MarshallingUtils.marshalInterfaceToJsValue(ret,runtime);
									retPromise.accept(retJs);
									if (retJs != null) {
										retJs.release();
									}
								}

								@Override
								public void onReject(AuthenticationError errRet) {
									// Rejections are marshalled the same way, so JS sees the
									// AuthenticationError as a JS value.
									V8Value errRetJs = MarshallingUtils.marshalInterfaceToJsValue(errRet,runtime);
									retPromise.reject(errRetJs);
									if (errRetJs != null) {
										errRetJs.release();
									}
								}
							});

						// All four handles are released in order after promiseProvisionOutput has
						// been called.
						if (objArgMarshalled1 != null) {
							((Releasable)objArgMarshalled1).release();
						}

						if (objArgMarshalled2 != null) {
							((Releasable)objArgMarshalled2).release();
						}

						if (objArgMarshalled3 != null) {
							((Releasable)objArgMarshalled3).release();
						}

						if (objArgMarshalled4 != null) {
							((Releasable)objArgMarshalled4).release();
						}
						return retPromise.getV8Object();
					}
				}));
 
		members.put("promiseCodeGenerator",
				new V8Function(runtime, new JavaToJsProxyCallback<TotpDriver>() {
					@Override
					public Object invokeOnJavaObject(TotpDriver driver, V8Array args) {
						// Argument 0 is a number or JS null, 1 a dictionary, 2 a canonical map and
						// 3 a UIHandler object.
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);
						Object objArgMarshalled3 = args.get(2);
						Object objArgMarshalled4 = args.get(3);

						final JsPromise retPromise = new JsPromise(runtime);

						// JS null becomes a Java null; any other value must already be an Integer
						// for the cast to succeed.
						driver.promiseCodeGenerator(
							(Integer)(MarshallingUtils.isJsNull(objArgMarshalled1) ? null : objArgMarshalled1),
							MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled2),
							MarshallingUtils.canonicalMapJsValueToObject((V8Object)objArgMarshalled3),
							(UIHandler)MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled4, UIHandler.class)
						)
						.then(new ResultCallback<TotpCodeGenerator,AuthenticationError>() {

							@Override
							public void onComplete(TotpCodeGenerator ret) {
								// The returned TotpCodeGenerator is marshalled as an interface
								// value into this runtime before being accepted.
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

						// Only arguments 1 to 3 are released, because argument 0 has passed the
						// Integer cast or is null and holds no V8 handle.
						if (objArgMarshalled2 != null) {
							((Releasable)objArgMarshalled2).release();
						}

						if (objArgMarshalled3 != null) {
							((Releasable)objArgMarshalled3).release();
						}

						if (objArgMarshalled4 != null) {
							((Releasable)objArgMarshalled4).release();
						}
						return retPromise.getV8Object();
					}
				}));

		// Turns the three-member map into the prototype shared by TotpDriver proxies.
		return toPrototype(runtime, members);
	}
}
