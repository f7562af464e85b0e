/*
 * Lets Java send transport requests through a JavaScript provider object and get the outcome as a
 * Java Promise. sendRequest marshals the request into a JS value, calls the JS sendRequest, then
 * attaches a listener to the returned JS promise. When that promise settles, the listener converts
 * the JS result into a TransportResponse or an AuthenticationError and resolves or rejects the
 * Java Promise with it.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.TransportProvider;
import com.ts.mobile.sdk.TransportRequest;
import com.ts.mobile.sdk.TransportResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

/**
 * Proxy for JS to Java marshalling of interface TransportProvider
 */
public class JsToJavaProxyTransportProvider implements TransportProvider, JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTransportProvider from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTransportProvider(V8Object underlyingObj) {
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Send specified Request
	 * @param transportRequest The request to send
	 * @return TransportResponse Promise.
	 */
	@Override
	public Promise<TransportResponse, AuthenticationError> sendRequest(TransportRequest transportRequest) {

		Object jsPassableArgs, jsRetVal;
		// The marshalled request is kept in this slot so it can be released after the call; it may
		// be null, hence the check below.
		V8Value tempV8Vals[] = new V8Value[1];
		jsPassableArgs = new V8Array(runtime).push(tempV8Vals[0] = MarshallingUtils.marshalInterfaceToJsValue(transportRequest, runtime));
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "sendRequest", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (null != tempV8Vals[0]) tempV8Vals[0].release();

		Promise<TransportResponse, AuthenticationError> retPromise;
		retPromise = new Promise<>();
		// The Java Promise is returned before the JS promise settles; callers get the outcome only
		// through its resolve or reject.
		MarshallingUtils.hookPromiseListener((V8Object) jsRetVal, new JsPromiseListener() {
			@Override
			public void accept(Object jsRetVal) {
				TransportResponse retVal = (TransportResponse) MarshallingUtils.marshalJsValueToInterface((V8Object) jsRetVal, TransportResponse.class);
				// The settled JS value is released once marshalled, and only then is the Java
				// promise resolved.
				if (null != jsRetVal) ((Releasable) jsRetVal).release();
				retPromise.resolve(retVal);
			}
			@Override
			public void reject(Object jsRetVal) {
				com.ts.mobile.sdk.AuthenticationError retVal = (com.ts.mobile.sdk.AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) jsRetVal, com.ts.mobile.sdk.AuthenticationError.class);
				if (null != jsRetVal) ((Releasable) jsRetVal).release();
				retPromise.reject(retVal);
			}
		});

		return retPromise;
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
