/*
 * Exposes a Java NorteraPlugin to JavaScript through a prototype of two functions. getPluginInfo
 * marshals the plugin's info into a JS value and returns it directly. initialize wraps a JS host
 * object as a NorteraPluginHost and turns a configuration dictionary into JSON, then returns a JS
 * promise. That promise resolves with a plain Boolean or rejects with a marshalled
 * AuthenticationError. Both argument handles are released once initialize has been called.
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
import com.ts.mobile.tarsusplugin.NorteraPlugin;
import com.ts.mobile.tarsusplugin.NorteraPluginHost;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for a JavaToJsProxy object for the NorteraPlugin interface
 */
public class JavaToJsProxyFactoryNorteraPlugin extends JavaToJsProxyFactory<NorteraPlugin> {

	/**
	 * Builds the prototype for proxied NorteraPlugin objects: getPluginInfo runs synchronously, and
	 * initialize returns a promise.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		// Maps each JS member name to its V8Function before toPrototype builds the prototype from
		// it.
		Map<String, Object> members = new HashMap<>();

		members.put("getPluginInfo",
				new V8Function(runtime, new JavaToJsProxyCallback<NorteraPlugin>() {
					@Override
					public Object invokeOnJavaObject(NorteraPlugin plugin, V8Array args) {

						// Takes no arguments; the info object is converted into this runtime and
						// returned unreleased.
						return MarshallingUtils.marshalInterfaceToJsValue(plugin.getPluginInfo(),runtime);
					}
				}));

		members.put("initialize",
				new V8Function(runtime, new JavaToJsProxyCallback<NorteraPlugin>() {
					@Override
					public Object invokeOnJavaObject(NorteraPlugin plugin, V8Array args) {
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);

						// Returned to JS before initialize finishes; settled by the callbacks
						// below.
						final JsPromise retPromise = new JsPromise(runtime);

						// The host is wrapped from a JS object as a NorteraPluginHost proxy, and
						// the configuration dictionary is converted to JSON.
						plugin.initialize(
								MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled1, NorteraPluginHost.class),
								MarshallingUtils.dictionaryToJson((V8Object)objArgMarshalled2)
							).then(new ResultCallback<Boolean,AuthenticationError>() {
								@Override
								public void onComplete(Boolean ret) {
									// A Boolean passes into JS without marshalling, so there is no
									// handle to release.
									retPromise.accept(ret);
								}
	
								@Override
								public void onReject(AuthenticationError errRet) {
									// The error is marshalled into a JS value, used to reject, and
									// then its local handle is released.
									V8Value errRetJs = MarshallingUtils.marshalInterfaceToJsValue(errRet,runtime);
									retPromise.reject(errRetJs);
									if (errRetJs != null) {
										errRetJs.release();
									}
								}
	                        });

						// Released after initialize is called, so the host proxy and JSON were
						// built while the handles were live.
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
