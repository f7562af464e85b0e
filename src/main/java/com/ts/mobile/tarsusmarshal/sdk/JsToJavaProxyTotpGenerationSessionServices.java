package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TotpGenerationSessionServices;
import com.ts.mobile.sdk.UIContext;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of interface TotpGenerationSessionServices
 */
public class JsToJavaProxyTotpGenerationSessionServices implements TotpGenerationSessionServices, JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTotpGenerationSessionServices from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTotpGenerationSessionServices(V8Object underlyingObj) {
		// The twin handle belongs to this proxy and stays valid after the caller releases its own
		// handle.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Finish the session.
	 */
	@Override
	public void finishSession() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "finishSession", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// A JS function that returns an object would otherwise leave a native handle open.
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	/**
	 * Get the UI context.
	 * @return The UIContext object
	 */
	@Override
	public UIContext getUiContext() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getUiContext", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// The UI context is marshalled into a Java object before the JS handle is freed.
		UIContext retVal = (UIContext) MarshallingUtils.marshalJsValueToInterface((V8Object) jsRetVal, UIContext.class);
		if (null != jsRetVal) ((Releasable) jsRetVal).release();
		return retVal;
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Start code generation
	 */
	@Override
	public void startCodeGeneration() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "startCodeGeneration", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
