/*
 * Forwards UIDeviceManagementSession calls from Java to a wrapped JavaScript object: starting and
 * ending the session and supplying the list of managed devices. Each method marshals its arguments
 * into V8 values in that object's runtime, calls the JS method of the same name through
 * MarshallingUtils.executeRaisingJSFunction, and releases every handle it created, including any
 * object the call returns. Besides the twinned object handle and its runtime, nothing is kept
 * between calls.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.DeviceManagementSessionServices;
import com.ts.mobile.sdk.ManagedDevice;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIDeviceManagementSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.List;
import java.util.Map;

public class JsToJavaProxyUIDeviceManagementSession implements UIDeviceManagementSession, JsMarshallingProxy
{
	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyUIDeviceManagementSession(V8Object source)
	{
		// twin() lets the caller release source while this proxy keeps working.
		this.underlyingObject = source.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}
	
    @Override
    public void endSession() {
        V8Array v8args = new V8Array(runtime);               
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "endSession", v8args);		
        v8args.release();        
        // Only object results carry a native handle; primitive results need no release.
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release(); 
    }
    
    /**
    Returns the underlying V8Object. 
    @return The underlying V8Object
    */ 
	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public void setSessionDevicesList(List<ManagedDevice> devices) {
		V8Array v8devices = new V8Array(runtime);
		// Each device is marshalled, pushed and its handle released at once, leaving the array as
		// its holder; a null list sends an empty array.
		if (devices != null)
			for (ManagedDevice a : devices){
				V8Value v8a = MarshallingUtils.marshalInterfaceToJsValue(a, runtime);
				v8devices.push(v8a);
				if (v8a != null)
					v8a.release();				
			}
        V8Array v8args = new V8Array(runtime).push(v8devices);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setSessionDevicesList", v8args);
        v8args.release();
        // The device array is released separately, because freeing v8args does not free the values
        // pushed into it.
        v8devices.release();      
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();  		
	}

	@Override
	public void startSession(DeviceManagementSessionServices services, PolicyAction policyAction, Map<String, Object> deviceManagementStartSessionOptions) {
		V8Value v8services = MarshallingUtils.marshalInterfaceToJsValue(services, runtime);
		V8Value v8policyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
		// The options map is converted as plain data, unlike services and policyAction, which are
		// marshalled as SDK interfaces.
		V8Value v8deviceManagementStartSessionOptions = MarshallingUtils.canonicalMapObjectToJsonValue(deviceManagementStartSessionOptions, runtime);
        // Order services, policyAction, options must match the parameters of the JS startSession.
        V8Array v8args = new V8Array(runtime).push(v8services).push(v8policyAction).push(v8deviceManagementStartSessionOptions);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startSession", v8args);
        v8args.release();
        
        // Each converted argument is freed only when non-null, after the JS call has finished
        // using it.
        if (v8services != null)
			v8services.release();
        if (v8policyAction != null)
			v8policyAction.release();
        if (v8deviceManagementStartSessionOptions != null)
			v8deviceManagementStartSessionOptions.release();        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}
}
