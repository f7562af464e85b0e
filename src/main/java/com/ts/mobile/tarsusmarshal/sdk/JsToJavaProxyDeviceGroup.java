package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Marshalling class for DeviceGroup.
 */

public class JsToJavaProxyDeviceGroup implements com.ts.mobile.sdk.DeviceGroup,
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
	public JsToJavaProxyDeviceGroup(V8Object underlyingJsObject) {
		// The twin keeps the JS object reachable for the proxy's lifetime, independent of the
		// caller's handle.
		this.underlyingObject = underlyingJsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}

	@Override
	public String getId() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getId", params);
		params.release();
		// JS null or undefined becomes Java null; the value is cast directly, so JS must return a
		// string.
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getName() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getName", params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

}
