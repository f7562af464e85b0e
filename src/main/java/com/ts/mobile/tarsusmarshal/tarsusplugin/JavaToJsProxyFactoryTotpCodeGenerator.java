/*
 * Exposes a Java TotpCodeGenerator to JavaScript through a prototype with one function,
 * promiseCodeGeneration. It passes a string argument, with JS null becoming Java null, and returns
 * a JS promise. The promise resolves with a marshalled TotpCodeGenerationOutput or rejects with a
 * marshalled AuthenticationError.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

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
import com.ts.mobile.tarsusplugin.TotpCodeGenerationOutput;
import com.ts.mobile.tarsusplugin.TotpCodeGenerator;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for JavaToJsProxy object representing the TotpCodeGenerator interface.
 */
public class JavaToJsProxyFactoryTotpCodeGenerator extends JavaToJsProxyFactory<TotpCodeGenerator> {

	/**
	 * Builds the single-member map and hands it to toPrototype.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		Map<String, Object> members = new HashMap<>();

		members.put("promiseCodeGeneration",
				new V8Function(runtime, new JavaToJsProxyCallback<TotpCodeGenerator>() {
					@Override
					public Object invokeOnJavaObject(TotpCodeGenerator obj, V8Array args) {
						Object objArgMarshalled1 = args.get(0);

						// Returned synchronously; settled by the callbacks on the Java promise.
						final JsPromise retPromise = new JsPromise(runtime);

						// A JS null becomes a Java null; any other value is cast to String, so a
						// non-string value fails the cast.
						obj.promiseCodeGeneration(
							(String)(MarshallingUtils.isJsNull(objArgMarshalled1) ? null : objArgMarshalled1)
						).then(new ResultCallback<TotpCodeGenerationOutput,AuthenticationError>() {

							@Override
							public void onComplete(TotpCodeGenerationOutput ret) {
								// The output is marshalled, accepted into the JS promise, and its
								// local handle is released.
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
						// There is no release step here because the only argument is a string or
						// null and holds no V8 handle.
						return retPromise.getV8Object();
					}
				}));
 
		return toPrototype(runtime, members);
	}
}
