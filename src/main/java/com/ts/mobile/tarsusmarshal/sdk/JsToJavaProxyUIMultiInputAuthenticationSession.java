/*
 * Generic Java proxy for a JavaScript multi-input authentication session, implementing
 * UIMultiInputAuthenticationSession for any response and step types. Each method forwards to the
 * JS method of the same name: arguments are marshalled into V8 values in the wrapped object's
 * runtime, the call goes through MarshallingUtils.executeRaisingJSFunction, and temporary handles
 * are released afterwards. promiseInput and promiseRecoveryForError return Java Promises that a
 * JsPromiseListener settles when the JS promise resolves or rejects. Type parameters are erased at
 * runtime, so marshalled results are only cast to ResponseType, never checked against it.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSessionMode;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.MultiInputStepDescription;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIMultiInputAuthenticationSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.List;
import java.util.Map;

public class JsToJavaProxyUIMultiInputAuthenticationSession<ResponseType extends InputResponseType, StepType extends MultiInputStepDescription> implements UIMultiInputAuthenticationSession<ResponseType, StepType>, JsMarshallingProxy
{
	/**
	 * Twinned handle on the JS session, owned by this proxy and returned as is by
	 * getUnderlyingJsObject.
	 */
	private V8Object underlyingObject;
	/**
	 * Runtime of underlyingObject; every argument array and marshalled value is built in it.
	 */
	private V8 runtime;
	
	public JsToJavaProxyUIMultiInputAuthenticationSession(V8Object source)
	{
		// twin() lets the caller release source without invalidating this proxy.
		this.underlyingObject = source.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}
	
	@Override
	public void changeSessionModeToRegistrationAfterExpiration()
    {
        V8Array v8args = new V8Array(runtime);               
        // No arguments are passed; any returned object is released without being read.
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "changeSessionModeToRegistrationAfterExpiration", v8args);		
        v8args.release();        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release(); 
    }
	
    @Override
    public void endSession()
    {
        V8Array v8args = new V8Array(runtime);               
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "endSession", v8args);		
        v8args.release();        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release(); 
    }

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
	
    @Override
    public Promise<InputOrControlResponse<ResponseType>, Void> promiseInput()
    {
        V8Array v8args = new V8Array(runtime);
        // The result is cast to V8Object when the listener is hooked, so a non-object JS return
        // throws ClassCastException before a Promise is returned.
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseInput", v8args);
        v8args.release(); 
        
        final Promise<InputOrControlResponse<ResponseType>, Void> retPromise = new Promise<InputOrControlResponse<ResponseType>, Void>();
        MarshallingUtils.hookPromiseListener((V8Object)v8result, new JsPromiseListener() {
            @Override
            public void accept(Object result) {
            	// Only the raw InputOrControlResponse.class reaches marshalling, so ResponseType
            	// is assumed, not verified; the JS handle is freed after marshalling reads it.
            	InputOrControlResponse<ResponseType> marshalledResult = (InputOrControlResponse<ResponseType>)MarshallingUtils.marshalJsValueToInterface((V8Object)result, InputOrControlResponse.class);
            	if(result != null && result instanceof Releasable) ((Releasable) result).release();			
    			retPromise.resolve(marshalledResult);
            }    
            
            @Override
            public void reject(Object result) {                  
                // The JS rejection reason is discarded; the Void failure type carries nothing to
                // Java.
                retPromise.reject(null);
            }    
        }); 

        return retPromise;        
    }
    
    @Override
    public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(AuthenticationError error, List<AuthenticationErrorRecovery> capabilities, AuthenticationErrorRecovery recommended)
    {    	
    	V8Value v8error = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
		V8Array v8capabilities = new V8Array(runtime);

		if (capabilities != null)
			for (AuthenticationErrorRecovery a : capabilities){
				// Capabilities travel as ordinals, so a constant with ordinal 2 arrives in JS as
				// 2; both sides must agree on the numbering.
				v8capabilities.push(a.ordinal());    			
			}

        // recommended.ordinal() is read unconditionally, so recommended must not be null, while a
        // null capabilities list becomes an empty array.
        V8Array v8args = new V8Array(runtime).push(v8error).push(v8capabilities).push(recommended.ordinal());
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseRecoveryForError", v8args);
        v8args.release();

        if (v8error != null)
        	v8error.release();
        // The capabilities array is freed on its own, since releasing v8args leaves pushed values
        // open.
        v8capabilities.release();

        final Promise<AuthenticationErrorRecovery, Void> retPromise = new Promise<AuthenticationErrorRecovery, Void>();
        MarshallingUtils.hookPromiseListener((V8Object)v8result, new JsPromiseListener() {            
            @Override
            public void accept(Object result) {
            	// The JS integer is mapped back through AuthenticationErrorRecovery.valueOf; a
            	// value isJsNull accepts resolves with null.
            	AuthenticationErrorRecovery marshalledResult = MarshallingUtils.isJsNull(result) ? null : AuthenticationErrorRecovery.valueOf((Integer)result);                                
    			retPromise.resolve(marshalledResult);
            }
            @Override
            public void reject(Object result) {
                retPromise.reject(null);
            }
        }); 

        return retPromise;
    }
    
    @Override
    public void setInputStep(Integer currentStepIndex, Integer selectedPath, StepType step)
    {
    	V8Value v8step = MarshallingUtils.marshalInterfaceToJsValue(step, runtime);
        // Order index, path, step must match the parameters of the JS setInputStep; the two
        // Integers go over as plain numbers.
        V8Array v8args = new V8Array(runtime).push(currentStepIndex).push(selectedPath).push(v8step);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setInputStep", v8args);
        v8args.release();        
        if (v8step != null)
			v8step.release();
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
    }
    
    @Override
    public void startSession(AuthenticatorDescription authenticator, AuthenticatorSessionMode authenticatorSessionMode, PolicyAction policyAction, Map<String, Object> authenticationStartSessionOptions)
    {
    	V8Value v8authenticator = MarshallingUtils.marshalInterfaceToJsValue(authenticator, runtime);
		V8Value v8policyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
		V8Value v8authenticationStartSessionOptions = MarshallingUtils.canonicalMapObjectToJsonValue(authenticationStartSessionOptions, runtime);
        // The session mode is sent as its ordinal, so it must not be null; the options map is
        // converted as plain data rather than as an SDK interface.
        V8Array v8args = new V8Array(runtime).push(v8authenticator).push(authenticatorSessionMode.ordinal()).push(v8policyAction).push(v8authenticationStartSessionOptions);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startSession", v8args);
        // Freeing the argument array leaves each pushed value's Java handle open, so each is
        // released individually below.
        v8args.release();        
        if (v8authenticator != null)
			v8authenticator.release();
        if (v8policyAction != null)
			v8policyAction.release();
        if (v8authenticationStartSessionOptions != null)
			v8authenticationStartSessionOptions.release();				
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
    }
    
    
}
