/*
 * Exposes a JavaScript TOTP authenticator session to Java as a UIAuthenticatorSessionTotp by
 * forwarding each interface call to the JS method of the same name. Each call follows one pattern:
 * marshal the Java arguments into V8 values, pack them into a V8Array, invoke the method through
 * MarshallingUtils.executeRaisingJSFunction, then release every native handle it created.
 * promiseInput and promiseRecoveryForError return at once with a Java Promise that a
 * JsPromiseListener settles later, when the JS promise resolves or rejects. The wrapped object and
 * its runtime are the only state, and every call shares them.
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
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.TotpChallenge;
import com.ts.mobile.sdk.TotpInput;
import com.ts.mobile.sdk.TotpTarget;
import com.ts.mobile.sdk.UIAuthenticatorSessionTotp;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.List;
import java.util.Map;

public class JsToJavaProxyUIAuthenticatorSessionTotp implements UIAuthenticatorSessionTotp, JsMarshallingProxy
{
    /**
     * Handle obtained through twin(), so it stays valid on its own terms; getUnderlyingJsObject
     * hands out this same handle.
     */
    private V8Object underlyingObject;
    /**
     * Runtime owning underlyingObject; every argument array and marshalled value is created in it,
     * so arguments and call target share one runtime.
     */
    private V8 runtime;
    
    public JsToJavaProxyUIAuthenticatorSessionTotp(V8Object source)
    {
        // twin() makes a second handle to the same JS object, so the caller may release source
        // without invalidating this proxy.
        this.underlyingObject = source.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }
    
    @Override
    public void changeSessionModeToRegistrationAfterExpiration()
    {
        V8Array v8args = new V8Array(runtime);               
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "changeSessionModeToRegistrationAfterExpiration", v8args);		
        v8args.release();        
        // Only Releasable results hold a native handle; primitives such as numbers or strings come
        // back as plain Java values and need no release.
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release(); 
    }
    @Override
    public void endSession()
    {
        // Same zero-argument forwarding as changeSessionModeToRegistrationAfterExpiration, aimed
        // at the JS endSession.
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
	public Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>>, Void> promiseInput()
    {
        V8Array v8args = new V8Array(runtime);
        // The result is cast to V8Object when the listener is hooked, so a JS return that is not
        // an object throws ClassCastException before any Promise is returned.
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseInput", v8args);
        v8args.release(); 
        
        // The Void failure type means a rejection carries no value to Java callers.
        final Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>>, Void> retPromise = new Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>>, Void>();
        // Settled when JS resolves or rejects.
        MarshallingUtils.hookPromiseListener((V8Object)v8result, new JsPromiseListener() {
            @Override
            public void accept(Object result) {
            	// The raw InputOrControlResponse.class is passed because generic arguments are
            	// erased, so the nested TargetBasedAuthenticatorInput types are not checked by
            	// this cast.
            	InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>> marshalledResult = (InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>>)MarshallingUtils.marshalJsValueToInterface((V8Object)result, InputOrControlResponse.class);
            	// The JS result handle is released only after marshalJsValueToInterface has read
            	// it.
            	if(result != null && result instanceof Releasable) ((Releasable) result).release();			
    			retPromise.resolve(marshalledResult);
            }    
            
            @Override
            public void reject(Object result) {                
                // The JS rejection reason is dropped, so Java callers only learn that the promise
                // failed.
                retPromise.reject(null);
            }    
        }); 

        return retPromise;        
    }
	@Override
	public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(AuthenticationError error, List<AuthenticationErrorRecovery> capabilities, AuthenticationErrorRecovery recommended)
	{
    	// Arguments reach JS as the marshalled error, an array of capability ordinals and the
    	// recommended ordinal, in that order.
    	V8Value v8error = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
		V8Array v8capabilities = new V8Array(runtime);

		if (capabilities != null)
			for (AuthenticationErrorRecovery a : capabilities){
				// Enums cross the bridge as ordinals: a capability whose ordinal is 3 is pushed as
				// the number 3, so both sides must share one numbering.
				v8capabilities.push(a.ordinal());    			
			}

        // recommended.ordinal() is read unconditionally, so recommended must not be null, whereas
        // a null capabilities list just becomes an empty JS array.
        V8Array v8args = new V8Array(runtime).push(v8error).push(v8capabilities).push(recommended.ordinal());
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseRecoveryForError", v8args);
        v8args.release();

        if (v8error != null)
        	v8error.release();
        // Releasing v8args did not free the values pushed into it; each Java-side handle is
        // released on its own here.
        v8capabilities.release();

        final Promise<AuthenticationErrorRecovery, Void> retPromise = new Promise<AuthenticationErrorRecovery, Void>();
        MarshallingUtils.hookPromiseListener((V8Object)v8result, new JsPromiseListener() {            
            @Override
            public void accept(Object result) {
            	// JS answers with an integer ordinal that AuthenticationErrorRecovery.valueOf
            	// turns back into a constant; a value isJsNull accepts resolves the Java promise
            	// with null.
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
	public void setAvailableTargets(List<TotpTarget> targets) {
    	V8Array v8targets = new V8Array(runtime);

		if (targets != null)
			for (TotpTarget a : targets){
				// Each target is marshalled, pushed, then its own handle released at once; the
				// array keeps its JS reference, so the loop holds one extra handle at a time.
				V8Value v8a = MarshallingUtils.marshalInterfaceToJsValue(a, runtime);
				v8targets.push(v8a);    
				if (v8a != null)
		    		v8a.release();				
			}

    	// The whole list travels as one array argument; a null targets list sends an empty array.
    	V8Array v8args = new V8Array(runtime).push(v8targets);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setAvailableTargets", v8args);
        v8args.release();

        v8targets.release();
        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}

	@Override
	public void setChallenge(TotpChallenge challenge) {
    	// The single marshalled challenge is the only argument; its handle is freed once the call
    	// has returned.
    	V8Value v8challenge = MarshallingUtils.marshalInterfaceToJsValue(challenge, runtime);
        V8Array v8args = new V8Array(runtime).push(v8challenge);
        
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setChallenge", v8args);
        v8args.release();
        if (v8challenge != null)
    		v8challenge.release();				
        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}

	@Override
	public void setTargetDevices(List<TotpTarget> targetDevices) {
    	// Mirrors setAvailableTargets, but the array goes to the JS setTargetDevices.
    	V8Array v8targetDevices = new V8Array(runtime);

		if (targetDevices != null)
			for (TotpTarget a : targetDevices){
				V8Value v8a = MarshallingUtils.marshalInterfaceToJsValue(a, runtime);
				v8targetDevices.push(v8a);    
				if (v8a != null)
		    		v8a.release();				
			}

    	V8Array v8args = new V8Array(runtime).push(v8targetDevices);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setTargetDevices", v8args);
        v8args.release();

        v8targetDevices.release();
        
        if (v8result != null && v8result instanceof Releasable)
            ((Releasable) v8result).release();
	}

	@Override
	public void startSession(AuthenticatorDescription authenticator, AuthenticatorSessionMode authenticatorSessionMode, PolicyAction policyAction, Map<String, Object> authenticationStartSessionOptions) 
	{
		V8Value v8authenticator = MarshallingUtils.marshalInterfaceToJsValue(authenticator, runtime);
		V8Value v8policyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
		// The options map is converted as plain data with canonicalMapObjectToJsonValue, while
		// authenticator and policyAction are marshalled as SDK interfaces.
		V8Value v8authenticationStartSessionOptions = MarshallingUtils.canonicalMapObjectToJsonValue(authenticationStartSessionOptions, runtime);
        // Order authenticator, session mode, policy action, options must match the JS
        // startSession; the mode is sent as its ordinal, so it must not be null.
        V8Array v8args = new V8Array(runtime).push(v8authenticator).push(authenticatorSessionMode.ordinal()).push(v8policyAction).push(v8authenticationStartSessionOptions);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startSession", v8args);
        // Freeing the array leaves each pushed value's Java handle open, so each is released
        // separately below.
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
