package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.OtpChannel;
import com.ts.mobile.sdk.OtpTarget;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/** Proxy object that implements the Java interface and forwards every call made on it
	through to the wrapped V8Object.
	The runtime of the wrapped object is cached and used to build the call arguments.
*/
public class JsToJavaProxyOtpTarget
	implements OtpTarget, JsMarshallingProxy {

	private com.eclipsesource.v8.V8Object underlyingObject;
	private com.eclipsesource.v8.V8 runtime;

	public JsToJavaProxyOtpTarget(V8Object theV8Object) {
		// twin the object so it isn't garbage collected
		underlyingObject = theV8Object.twin();
			this.runtime = underlyingObject.getRuntime();
	}

	@Override
	public OtpChannel getChannel() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getChannel", parameters);
		// release parameters array
		parameters.release();
		// The channel is sent from JS as an integer code and mapped to OtpChannel with valueOf; JS
		// null maps to Java null.
		return MarshallingUtils.isJsNull(generatedReturnValue) ? null : (OtpChannel.valueOf((java.lang.Integer)generatedReturnValue));

	}

	@Override
	public java.lang.String getDescription() {
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getDescription", parameters);
		// release parameters array
		parameters.release();
		return (java.lang.String)(MarshallingUtils.isJsNull(generatedReturnValue) ? null : generatedReturnValue);

	}

	@Override
	public com.ts.mobile.sdk.TargetDeviceDetails getDeviceDetails() {
		// Same order as the other object getters: call, free the parameters, marshal the result,
		// then free the result.
		V8Array parameters = new V8Array(runtime);
		Object generatedReturnValue =
		MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getDeviceDetails", parameters);
		// release parameters array
		parameters.release();
		// The JS object must be read before it is released below; marshalling after release would
		// touch a freed handle.
		com.ts.mobile.sdk.TargetDeviceDetails returnVal = (com.ts.mobile.sdk.TargetDeviceDetails)MarshallingUtils.marshalJsValueToInterface((V8Object)generatedReturnValue, com.ts.mobile.sdk.TargetDeviceDetails.class);
		// A null result skips release; a non-null result must be a V8 object or the cast throws.
		if (generatedReturnValue != null) {
			((Releasable)generatedReturnValue).release();
		}
		return returnVal;
	}

	@Override
	public com.eclipsesource.v8.V8Object getUnderlyingJsObject() {
		return this.underlyingObject;
	}

}
