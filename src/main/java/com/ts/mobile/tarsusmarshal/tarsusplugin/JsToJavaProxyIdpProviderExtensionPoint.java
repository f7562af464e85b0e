/*
 * Adapts a JS identity-provider plugin object to the Java IdpProviderExtensionPoint interface.
 * Each Java call becomes a call to the same-named function on a twinned V8 handle. canHandleIdp
 * gives back a Boolean at once, and createIdpAuthSession wraps the returned JS object as a Java
 * IdpAuthSession. resumeFromContinuation returns a Java Promise that a JS promise listener settles
 * later. Parameter arrays and the JS values this class creates are released right after each call,
 * and return handles are released once converted.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.IdpAuthSession;
import com.ts.mobile.tarsusplugin.IdpInvocationResult;
import com.ts.mobile.tarsusplugin.IdpProviderExtensionPoint;

import promise.Promise;

import org.json.JSONObject;

/**
 * The JsMarshallingProxy side lets marshalling code recover the wrapped JS object instead of
 * wrapping this proxy again.
 */
public class JsToJavaProxyIdpProviderExtensionPoint implements IdpProviderExtensionPoint, JsMarshallingProxy {
    /**
     * A twin of the caller's handle; every method invokes its JS function by name on it.
     */
    private V8Object underlyingObject;
    
    /**
     * Shared by all methods to build parameter arrays and marshalled values in the target object's
     * runtime.
     */
    private V8 runtime;
    
    /**
     * Twinning separates this proxy's handle from the caller's, so either can be released on its
     * own.
     */
    public JsToJavaProxyIdpProviderExtensionPoint(final V8Object underlyingJsObject) {
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    /**
     * Forwards the provider id as a plain string; a JS null result becomes a Java null, not false,
     * so callers must handle three outcomes.
     */
    @Override
    public Boolean canHandleIdp(final String identityProviderId) {
        //straight-passthrough of parameter identityProviderId
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(identityProviderId);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "canHandleIdp", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        Boolean Java_canHandleIdp_retValue = (MarshallingUtils.isJsNull(retValue) ? null : ((Boolean)retValue));
        // A Boolean result needs no release step, unlike the object results in the other methods.
        return Java_canHandleIdp_retValue;
    }
    
    /**
     * The returned JS object is wrapped as an IdpAuthSession by marshalJsValueToInterface before
     * the raw handle is released.
     */
    @Override
    public IdpAuthSession createIdpAuthSession(final String identityProviderProviderId) {
        //straight-passthrough of parameter identityProviderProviderId
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(identityProviderProviderId);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createIdpAuthSession", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        //interface return type conversion
        IdpAuthSession Java_createIdpAuthSession_retValue = ((IdpAuthSession)MarshallingUtils.marshalJsValueToInterface(((V8Object)retValue), IdpAuthSession.class));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        // The IdpAuthSession was built while the JS handle was still live.
        return Java_createIdpAuthSession_retValue;
    }
    
    /**
     * Hands out the twin held by this proxy, not a copy.
     */
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
    
    /**
     * Takes continuationData and idpInvocationPayload in that order as JS dictionaries. Both
     * dictionaries are released right after the JS call, before the promise listener is attached,
     * and the Java promise settles later.
     */
    @Override
    public Promise<IdpInvocationResult, AuthenticationError> resumeFromContinuation(final JSONObject continuationData, final JSONObject idpInvocationPayload) {
        //dictionary parameter preparation
        V8Value J2J_resumeFromContinuation_continuationData = ((V8Value)MarshallingUtils.jsonToDictionary(continuationData, runtime));
        //dictionary parameter preparation
        V8Value J2J_resumeFromContinuation_idpInvocationPayload = ((V8Value)MarshallingUtils.jsonToDictionary(idpInvocationPayload, runtime));
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(J2J_resumeFromContinuation_continuationData).push(J2J_resumeFromContinuation_idpInvocationPayload);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "resumeFromContinuation", params);
        //release parameter array
        params.release();
        //parameter release
        if (J2J_resumeFromContinuation_continuationData instanceof Releasable) {
            ((Releasable)J2J_resumeFromContinuation_continuationData).release();
        }
        //parameter release
        if (J2J_resumeFromContinuation_idpInvocationPayload instanceof Releasable) {
            ((Releasable)J2J_resumeFromContinuation_idpInvocationPayload).release();
        }
        //this retPromise resolve is used below:
        final Promise<IdpInvocationResult, AuthenticationError> retPromise = new Promise<IdpInvocationResult,AuthenticationError>();
        //hook up a promise listener in JS which resolves the above retPromise with the received payload
        MarshallingUtils.hookPromiseListener(((V8Object)retValue), new JsPromiseListener() {
            //passes through resolved value to resolution of Java promise
                                                                                                                     @Override
                                                                                                                     public void
                                                                                                                     accept(Object retValue)
                                                                                                                     {
                                                                                                                         // On resolve, the JS value is converted to an
                                                                                                                         // IdpInvocationResult before anything is released.
                                                                                                                         IdpInvocationResult Java_resumeFromContinuation_retValue = ((IdpInvocationResult)MarshallingUtils.marshalJsValueToInterface(((V8Object)retValue), IdpInvocationResult.class));
                                                                                                                         // Release comes after conversion because marshalling
                                                                                                                         // reads from this handle.
                                                                                                                         if (retValue instanceof Releasable) {
                                                                                                                             ((Releasable)retValue).release();
                                                                                                                         }
                                                                                                                         // Resolves the promise resumeFromContinuation
                                                                                                                         // already returned.
                                                                                                                         retPromise.resolve(Java_resumeFromContinuation_retValue);
                                                                                                                     }

        //passes through rejected value to rejection of Java promise
                                                                                                                     @Override
                                                                                                                     public void
                                                                                                                     reject(Object retError)
                                                                                                                     {
                                                                                                                         // On reject, the JS error is marshalled to an
                                                                                                                         // AuthenticationError while its handle is valid.
                                                                                                                         AuthenticationError Java_resumeFromContinuation_retError = ((AuthenticationError)MarshallingUtils.marshalJsValueToInterface(((V8Object)retError), AuthenticationError.class));
                                                                                                                         // Release follows conversion, just as in the resolve
                                                                                                                         // path.
                                                                                                                         if (retError instanceof Releasable) {
                                                                                                                             ((Releasable)retError).release();
                                                                                                                         }
                                                                                                                         // Rejects the Java promise so its callbacks get the
                                                                                                                         // marshalled error.
                                                                                                                         retPromise.reject(Java_resumeFromContinuation_retError);
                                                                                                                     }
                                                                                                                 }
        );
        // Returned unsettled; the listener above is its only way to settle.
        return retPromise;
    }
}
