package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.TransmitSDKLogger;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy for JS to Java marshalling of interface TransmitSDKLogger
 */
public class JsToJavaProxyTransmitSDKLogger implements TransmitSDKLogger, JsMarshallingProxy {

	/**
	 * Create a JsToJavaProxyTransmitSDKLogger from the passed-in V8Object.
	 * @param underlyingObj The V8Object to wrap
	 */
	public JsToJavaProxyTransmitSDKLogger(V8Object underlyingObj) {
		// A twin handle keeps the JS logger reachable even after the caller releases the object it
		// passed in.
		this.underlyingObj = underlyingObj.twin();
		this.runtime = this.underlyingObj.getRuntime();
	}

	/**
	 * Gets the underlying JavaScript object for marshalling
	 * @return The underlying V8Object
	 */
	@Override public V8Object getUnderlyingJsObject() { return this.underlyingObj; }

	/**
	 * Forwards a log message to the JS logger, with the level passed as its ordinal.
	 */
	@Override
	public void log(LogLevel level, String tag, String message) {

		Object jsPassableArgs, jsRetVal;
		// The level is sent as its ordinal, so LogLevel order must match the JS side. A null level
		// throws before the call is made.
		jsPassableArgs = new V8Array(runtime).push(level.ordinal()).push(tag).push(message);
		jsRetVal = MarshallingUtils.executeRaisingJSFunction(underlyingObj, "log", (V8Array) jsPassableArgs);
		((V8Array) jsPassableArgs).release();
		if (jsRetVal instanceof Releasable)
			((Releasable) jsRetVal).release();
	}

	private V8Object underlyingObj;
	private V8 runtime;
}
