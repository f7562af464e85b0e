package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TargetDeviceDetails;
import com.ts.mobile.sdk.TotpTarget;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of interface TotpTarget
 */
public class JsToJavaProxyTotpTarget implements TotpTarget, JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTotpTarget from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTotpTarget(V8Object underlyingObj) {
		// The proxy takes its own twin handle so its lifetime does not depend on the caller's.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * A description of the device.
	 * @return The device description
	 */
	@Override
	public String getDescription() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getDescription", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// JS null maps to Java null; any other non-string value fails the cast.
		return (MarshallingUtils.isJsNull(jsRetVal) ? null : String.class.cast(jsRetVal));
	}

	/**
	 * The device details
	 * @return The device details
     */
	@Override
	public TargetDeviceDetails getDeviceDetails() {

		Object jsPassableArgs, jsRetVal;
		jsPassableArgs = new V8Array(runtime);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "getDeviceDetails", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		// The device details are copied out through marshalling before the handle is released.
		TargetDeviceDetails retVal = (TargetDeviceDetails) MarshallingUtils.marshalJsValueToInterface((V8Object) jsRetVal, TargetDeviceDetails.class);
		if (null != jsRetVal) ((Releasable) jsRetVal).release();
		return retVal;
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	private V8Object underlyingObj;
	private V8 runtime;
}
