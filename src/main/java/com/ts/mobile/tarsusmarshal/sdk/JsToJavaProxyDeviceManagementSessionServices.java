/*
 * Presents a JavaScript device-management session as a DeviceManagementSessionServices in Java.
 * The synchronous members, finishSession and getUiContext, call the JS method and convert or
 * discard the result at once. The device operations marshal their ManagedDevice and map arguments
 * into JS values, call the JS method, release each temporary handle, and return a Java Promise
 * straight away. The JS method's result is linked to that Promise through hookPromiseListener,
 * whose callbacks later resolve it with a Boolean or reject it with a marshalled
 * AuthenticationError.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.ManagedDevice;
import com.ts.mobile.sdk.UIContext;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

/**
 * Marshalling class for DeviceManagementSessionServices.
 */

public class JsToJavaProxyDeviceManagementSessionServices implements
		com.ts.mobile.sdk.DeviceManagementSessionServices,
		com.ts.mobile.tarsusmarshal.JsMarshallingProxy {

	// Runtime the underlying JS object belongs to.
	private V8 runtime;
	// Reference to the underlying JS interface implementation.
	private V8Object underlyingObject;

	/**
	 * Constructor that takes a reference to the Javascript object.
	 * 
	 * @param underlyingJsObject
	 *            Reference to the JS object implementing this interface.
	 */
	public JsToJavaProxyDeviceManagementSessionServices(
			V8Object underlyingJsObject) {
		// The proxy owns a twinned handle, independent of the one the caller passed.
		this.underlyingObject = underlyingJsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}

	/**
	 * Fire-and-forget: the JS method's result is discarded.
	 */
	@Override
	public void finishSession() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "finishSession",
						params);
		params.release();
		// Any handle returned by the JS call is released because the result is not needed.
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

	@Override
	public UIContext getUiContext() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getUiContext",
						params);
		params.release();
		// The result is cast to V8Object without an isJsNull check and marshalled into a UIContext
		// before its handle is released.
		UIContext retval = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.marshalJsValueToInterface((V8Object) jsRet, UIContext.class);
		if (jsRet != null) ((Releasable) jsRet).release();
		return retval;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public Promise<Boolean, AuthenticationError> identifyDevice(ManagedDevice device,
			Map<String, Object> map) {
		// The Java device becomes a JS value in this session's runtime so it can be passed as an
		// argument.
		com.eclipsesource.v8.V8Value jsDevice = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.marshalInterfaceToJsValue(device, runtime);
		// The extra-data map is converted to a JSON-style JS value and pushed as it is, whatever
		// the helper returns.
		com.eclipsesource.v8.V8Value jsMap = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.canonicalMapObjectToJsonValue(map, runtime);
		// The argument order, device then map, must match the JS method's parameters.
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(jsDevice).push(jsMap);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "identifyDevice",
						params);
		params.release();
		// Both converted values are released only after the call, because the JS method receives
		// them through params; the null checks cover conversions that yield no handle.
		if (jsDevice != null) ((Releasable) jsDevice).release();
		if (jsMap != null) ((Releasable) jsMap).release();
		// Created before hooking so that both callbacks can settle it; the caller gets it
		// unsettled and is notified once the JS side finishes.
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();
		// The JS method's result is cast to V8Object and handed to hookPromiseListener together
		// with the listener that settles retPromise.
		com.ts.mobile.tarsusmarshal.MarshallingUtils.hookPromiseListener((V8Object) jsRet,
				new com.ts.mobile.tarsusmarshal.JsPromiseListener() {
					@Override
					public void accept(Object promiseJsRet) {
						// A JS null result resolves the Java promise with null; any other value
						// must be a JS boolean.
						Boolean promiseRetval = (MarshallingUtils.isJsNull(promiseJsRet)) ? null : ((Boolean) promiseJsRet);
						retPromise.resolve(promiseRetval);
					}

					@Override
					public void reject(Object promiseJsExc) {
						// The JS rejection value is first marshalled to an AuthenticationError,
						// then its handle is released, and only then is the Java promise rejected
						// with the converted error.
						AuthenticationError promiseExcRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
								.marshalJsValueToInterface(
										(V8Object) promiseJsExc,
										AuthenticationError.class);
						if (promiseJsExc != null) ((Releasable) promiseJsExc).release();
						retPromise.reject(promiseExcRet);
					}
				});
		return retPromise;
	}

	@Override
	public Promise<Boolean, AuthenticationError> removeCurrentDeviceAndFinishSession(
			Map<String, Object> map) {
		com.eclipsesource.v8.V8Value jsMap = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.canonicalMapObjectToJsonValue(map, runtime);
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(jsMap);
		// Takes no device argument, so only the converted map is pushed.
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"removeCurrentDeviceAndFinishSession", params);
		params.release();
		// Released after the call, for the same reason as in identifyDevice.
		if (jsMap != null) ((Releasable) jsMap).release();
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();
		com.ts.mobile.tarsusmarshal.MarshallingUtils.hookPromiseListener((V8Object) jsRet,
				new com.ts.mobile.tarsusmarshal.JsPromiseListener() {
					@Override
					public void accept(Object promiseJsRet) {
						Boolean promiseRetval = (MarshallingUtils.isJsNull(promiseJsRet)) ? null : ((Boolean) promiseJsRet);
						retPromise.resolve(promiseRetval);
					}

					@Override
					public void reject(Object promiseJsExc) {
						AuthenticationError promiseExcRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
								.marshalJsValueToInterface(
										(V8Object) promiseJsExc,
										AuthenticationError.class);
						if (promiseJsExc != null) ((Releasable) promiseJsExc).release();
						retPromise.reject(promiseExcRet);
					}
				});
		return retPromise;
	}

	@Override
	public Promise<Boolean, AuthenticationError> removeDevice(ManagedDevice device,
			Map<String, Object> map) {
		// Follows the same sequence as identifyDevice (marshal, call, release, link the promise)
		// against the JS removeDevice method.
		com.eclipsesource.v8.V8Value jsDevice = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.marshalInterfaceToJsValue(device, runtime);
		com.eclipsesource.v8.V8Value jsMap = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.canonicalMapObjectToJsonValue(map, runtime);
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(jsDevice).push(jsMap);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "removeDevice",
						params);
		params.release();
		if (jsDevice != null) ((Releasable) jsDevice).release();
		if (jsMap != null) ((Releasable) jsMap).release();
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();
		com.ts.mobile.tarsusmarshal.MarshallingUtils.hookPromiseListener((V8Object) jsRet,
				new com.ts.mobile.tarsusmarshal.JsPromiseListener() {
					@Override
					public void accept(Object promiseJsRet) {
						Boolean promiseRetval = (MarshallingUtils.isJsNull(promiseJsRet)) ? null : ((Boolean) promiseJsRet);
						retPromise.resolve(promiseRetval);
					}

					@Override
					public void reject(Object promiseJsExc) {
						AuthenticationError promiseExcRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
								.marshalJsValueToInterface(
										(V8Object) promiseJsExc,
										AuthenticationError.class);
						if (promiseJsExc != null) ((Releasable) promiseJsExc).release();
						retPromise.reject(promiseExcRet);
					}
				});
		return retPromise;
	}

	@Override
	public Promise<Boolean, AuthenticationError> renameDevice(ManagedDevice device,
			String name, Map<String, Object> map) {
		com.eclipsesource.v8.V8Value jsDevice = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.marshalInterfaceToJsValue(device, runtime);
		com.eclipsesource.v8.V8Value jsMap = com.ts.mobile.tarsusmarshal.MarshallingUtils
						.canonicalMapObjectToJsonValue(map, runtime);
		// The plain name string sits between device and map, so the JS method receives (device,
		// name, map) in that order; only the two converted values need releasing afterwards.
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(jsDevice).push(name).push(jsMap);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "renameDevice",
						params);
		params.release();
		if (jsDevice != null) ((Releasable) jsDevice).release();
		if (jsMap != null) ((Releasable) jsMap).release();
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();
		com.ts.mobile.tarsusmarshal.MarshallingUtils.hookPromiseListener((V8Object) jsRet,
				new com.ts.mobile.tarsusmarshal.JsPromiseListener() {
					@Override
					public void accept(Object promiseJsRet) {
						Boolean promiseRetval = (MarshallingUtils.isJsNull(promiseJsRet)) ? null : ((Boolean) promiseJsRet);
						retPromise.resolve(promiseRetval);
					}

					@Override
					public void reject(Object promiseJsExc) {
						AuthenticationError promiseExcRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
								.marshalJsValueToInterface(
										(V8Object) promiseJsExc,
										AuthenticationError.class);
						if (promiseJsExc != null) ((Releasable) promiseJsExc).release();
						retPromise.reject(promiseExcRet);
					}
				});
		return retPromise;
	}

	@Override
	public Promise<Boolean, AuthenticationError> requestRefreshDevices() {
		// An empty argument array, because requestRefreshDevices takes no parameters.
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"requestRefreshDevices", params);
		// Released before the promise is linked, since the JS call has already consumed its
		// arguments.
		params.release();
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();
		// This promise settles the same way as the other device operations: a Boolean on success
		// and an AuthenticationError on rejection.
		com.ts.mobile.tarsusmarshal.MarshallingUtils.hookPromiseListener((V8Object) jsRet,
				new com.ts.mobile.tarsusmarshal.JsPromiseListener() {
					@Override
					public void accept(Object promiseJsRet) {
						Boolean promiseRetval = (MarshallingUtils.isJsNull(promiseJsRet)) ? null : ((Boolean) promiseJsRet);
						retPromise.resolve(promiseRetval);
					}

					@Override
					public void reject(Object promiseJsExc) {
						AuthenticationError promiseExcRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
								.marshalJsValueToInterface(
										(V8Object) promiseJsExc,
										AuthenticationError.class);
						if (promiseJsExc != null) ((Releasable) promiseJsExc).release();
						retPromise.reject(promiseExcRet);
					}
				});
		return retPromise;
	}

}
