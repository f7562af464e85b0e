/*
 * Exposes a JavaScript object as a DeviceBiometricsInput, so Java callers read and set the title,
 * subtitle, prompt and cancel button title by calling the same-named JS methods. Each accessor
 * builds a V8Array of arguments in the object's runtime, invokes the method through
 * MarshallingUtils.executeRaisingJSFunction, then releases the array. Getters turn a JS null into
 * a Java null and cast anything else to String. Setters push their one value and discard the
 * result.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.DeviceBiometricsInput;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Marshalling class for DeviceBiometricsInput.
 */

public class JsToJavaProxyDeviceBiometricsInput extends DeviceBiometricsInput
		implements com.ts.mobile.tarsusmarshal.JsMarshallingProxy {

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
	public JsToJavaProxyDeviceBiometricsInput(V8Object underlyingJsObject) {
		// twin() gives this proxy its own handle to the same JS object, so the caller may release
		// the handle it passed in without invalidating the proxy.
		this.underlyingObject = underlyingJsObject.twin();
		// Kept so each call can allocate its argument array in the runtime that owns the object;
		// arrays created in another runtime could not be passed to it.
		this.runtime = this.underlyingObject.getRuntime();
	}

	@Override
	public String getCancelButtonTitle() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"getCancelButtonTitle", params);
		// The argument array is a native handle, so it is released as soon as the call returns
		// instead of outliving the call.
		params.release();
		// Any result that is not JS null must be a Java String; a JS number here would fail the
		// cast with ClassCastException.
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getPrompt() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getPrompt",
						params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getSubtitle() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getSubtitle",
						params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getTitle() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getTitle", params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public void setCancelButtonTitle(String cancelButtonTitle) {
		// push(String) passes the value as a JS string, and a null title is pushed as JS null.
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(cancelButtonTitle);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"setCancelButtonTitle", params);
		params.release();
		// The setter's return value is unused, but if J2V8 hands back a handle, for instance the
		// undefined object, it is released so it does not leak.
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

	@Override
	public void setPrompt(String prompt) {
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(prompt);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "setPrompt",
						params);
		params.release();
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

	@Override
	public void setSubtitle(String subtitle) {
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(subtitle);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "setSubtitle",
						params);
		params.release();
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

	@Override
	public void setTitle(String title) {
		com.eclipsesource.v8.V8Array params = new com.eclipsesource.v8.V8Array(runtime).push(title);
		final Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "setTitle",
						params);
		params.release();
		if (jsRet instanceof Releasable) {
			((Releasable) jsRet).release();
		}
	}

}
