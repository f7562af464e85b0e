/*
 * Presents a JavaScript object in a J2V8 runtime as a NativeFaceInput, so Java code can read and
 * set its prompt, its cancel and fallback button titles, and its fallback control request type.
 * Each method builds a fresh V8Array of arguments in the cached runtime. It calls the JS function
 * of the same name through MarshallingUtils.executeRaisingJSFunction and releases the array before
 * handling the result. Getters turn values that isJsNull flags into Java null, and setters release
 * any object handle the call returns.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.NativeFaceInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyNativeFaceInput extends NativeFaceInput implements JsMarshallingProxy {

	/**
	 * Handle made by twin in the constructor and held by this proxy. getUnderlyingJsObject hands
	 * out this same handle, not a copy.
	 */
	private com.eclipsesource.v8.V8Object underlyingObject;
	/**
	 * Argument arrays must be built in the target object's own runtime, so the runtime is read
	 * once and reused by every call.
	 */
	private com.eclipsesource.v8.V8 runtime;

	/**
	 * Twinning gives the proxy its own handle to the same JS object, so the caller may release
	 * theV8Object after construction.
	 */
	public JsToJavaProxyNativeFaceInput(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
		this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public java.lang.String getCancelButtonTitle() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getCancelButtonTitle", parameters);
		// release parameters array
		parameters.release();
		// A JS string arrives as a Java String and needs no release. Any other non-null,
		// non-flagged result fails this cast with ClassCastException.
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public java.lang.String getFallbackButtonTitle() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getFallbackButtonTitle", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public ControlRequestType getFallbackControlRequestType() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getFallbackControlRequestType", parameters);
		// release parameters array
		parameters.release();
		// The JS side returns this enum as an integer, which ControlRequestType.valueOf(Integer)
		// maps to a constant.
		return MarshallingUtils.isJsNull(generatedReturnValue) ? null : (ControlRequestType.valueOf((java.lang.Integer)generatedReturnValue));

	}

	@Override
	public java.lang.String getPrompt() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getPrompt", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

	@Override
	public void setCancelButtonTitle(java.lang.String title) {
		V8Array parameters = new V8Array(runtime);
		parameters.push(title);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setCancelButtonTitle", parameters);
		// release parameters array
		parameters.release();
		// The setter's result is unused. An object handle is released so it does not leak, while
		// primitives and null fail the instanceof test and are skipped.
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setFallbackButtonTitle(java.lang.String title) {
		V8Array parameters = new V8Array(runtime);
		parameters.push(title);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setFallbackButtonTitle", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setFallbackControlRequestType(ControlRequestType type) {
		V8Array parameters = new V8Array(runtime);
		// The enum crosses as its ordinal, so the third declared constant is sent as 2, and
		// reordering ControlRequestType changes the numbers sent. A null type throws
		// NullPointerException before any JS call.
		parameters.push(type.ordinal());
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setFallbackControlRequestType", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

	@Override
	public void setPrompt(java.lang.String prompt) {
		V8Array parameters = new V8Array(runtime);
		parameters.push(prompt);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setPrompt", parameters);
		// release parameters array
		parameters.release();
		if (generatedReturnValue instanceof Releasable) {
			((Releasable)generatedReturnValue).release();
		}
	}

}
