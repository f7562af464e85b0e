/*
 * Bridges a UIFormSession to a JavaScript form session object: Java starts and ends the session,
 * asks for form input as a Promise, and reports continue or error responses given as JSONObject.
 * Arguments are converted in the JS object's own runtime, the JS method of the same name runs
 * through MarshallingUtils.executeRaisingJSFunction, and each handle made on the way is released
 * after the call. promiseFormInput returns at once; its Promise is resolved from a
 * JsPromiseListener when the JS promise resolves.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.FormInput;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIFormSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

public class JsToJavaProxyUIFormSession implements UIFormSession, JsMarshallingProxy
{
	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyUIFormSession(V8Object source)
	{
		// twin() gives this proxy a handle that outlives the caller's source handle.
		this.underlyingObject = source.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}
	
    @Override
    public void endSession() {
        V8Array v8args = new V8Array(runtime);               
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "endSession", v8args);		
        v8args.release();        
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
	public Promise<FormInput, Void> promiseFormInput() {
        V8Array v8args = new V8Array(runtime);
        // The result is cast to V8Object when the listener is hooked, so the JS promiseFormInput
        // must return an object or this throws ClassCastException.
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseFormInput", v8args);
        v8args.release(); 
        
        final Promise<FormInput, Void> retPromise = new Promise<FormInput, Void>();
        MarshallingUtils.hookPromiseListener((V8Object)v8result, new JsPromiseListener() {
            @Override
            public void accept(Object result) {
            	// The resolved JS value is marshalled into FormInput before its handle is
            	// released.
            	FormInput marshalledResult = (FormInput)MarshallingUtils.marshalJsValueToInterface((V8Object)result, FormInput.class);
            	if(result != null && result instanceof Releasable) ((Releasable) result).release();			
    			retPromise.resolve(marshalledResult);
            }    
            
            @Override
            public void reject(Object result) {                   
            }    
        }); 

        return retPromise;
	}

	@Override
	public void onContinue(JSONObject response) {
        // jsonToDictionary copies the JSONObject into a V8 value, so JS receives a plain
        // dictionary rather than a Java object.
        V8Value v8response = MarshallingUtils.jsonToDictionary(response, runtime);

        V8Array v8args = new V8Array(runtime).push(v8response);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "onContinue", v8args);
        
        v8args.release();
        // The converted dictionary is freed only after the JS call has returned.
        if (v8response != null )
        	v8response.release();
        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}

	@Override
	public void onError(JSONObject error) {
        // Same conversion as onContinue, but the dictionary goes to the JS onError.
        V8Value v8response = MarshallingUtils.jsonToDictionary(error, runtime);

        V8Array v8args = new V8Array(runtime).push(v8response);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "onError", v8args);
        
        v8args.release();
        if (v8response != null )
        	v8response.release();
        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}

	@Override
	public void startSession(Map<String, Object> options, PolicyAction policyAction) {
		// Options go first and policyAction second, the order the JS startSession is called with.
		V8Value v8options = MarshallingUtils.canonicalMapObjectToJsonValue(options, runtime);
		V8Value v8policyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
        V8Array v8args = new V8Array(runtime).push(v8options).push(v8policyAction);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startSession", v8args);
        v8args.release();        
        if (v8options != null)
			v8options.release();
        if (v8policyAction != null)
        	v8policyAction.release();
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}

}
