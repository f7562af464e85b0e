/*
 * Exposes a Java SessionMessageFilteringExtensionPoint to JavaScript through a prototype with one
 * function, filterMessage. It wraps the two JS argument objects as PluginSessionInfo and
 * FilteredSessionExchangeRequest interfaces and calls the extension point. It then returns a JS
 * promise that resolves with a Boolean or rejects with a marshalled AuthenticationError. The
 * argument handles are released after the call.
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
import com.ts.mobile.tarsusplugin.FilteredSessionExchangeRequest;
import com.ts.mobile.tarsusplugin.PluginSessionInfo;
import com.ts.mobile.tarsusplugin.SessionMessageFilteringExtensionPoint;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory of proxy objects for SessionMessageFilteringExtensionPoint.
 */
public class JavaToJsProxyFactorySessionMessageFilteringExtensionPoint  extends JavaToJsProxyFactory<SessionMessageFilteringExtensionPoint> {

	/**
	 * Builds the single-member map and hands it to toPrototype.
	 */
	@Override
	protected V8Object createPrototype(final V8 runtime) {
		Map<String, Object> members = new HashMap<>();

		members.put("filterMessage",
				new V8Function(runtime, new JavaToJsProxyCallback<SessionMessageFilteringExtensionPoint>() {
					@Override
					public Object invokeOnJavaObject(SessionMessageFilteringExtensionPoint extensionPoint, V8Array args) {
						Object objArgMarshalled1 = args.get(0);
						Object objArgMarshalled2 = args.get(1);

						// The JS caller gets this promise object at once and waits on it for the
						// filtering decision.
						final JsPromise retPromise = new JsPromise(runtime);

						// Argument 0 is wrapped as PluginSessionInfo and argument 1 as
						// FilteredSessionExchangeRequest, both converted before release.
						extensionPoint.filterMessage(
								MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled1, PluginSessionInfo.class),
								MarshallingUtils.marshalJsValueToInterface((V8Object)objArgMarshalled2, FilteredSessionExchangeRequest.class)
							).then(new ResultCallback<Boolean, AuthenticationError>() {
								@Override
								public void onComplete(Boolean ret) {
									// The Boolean goes straight into the JS promise, with no
									// conversion or release.
									retPromise.accept(ret);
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

						// Releases both argument handles after filterMessage has been called,
						// whether or not its promise has settled.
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
