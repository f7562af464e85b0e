/*
 * Implements the Java IdpAuthSession interface by forwarding each call to a function of the same
 * name on a JS object held in a V8 runtime. Each method packs its Java arguments into a V8Array
 * and calls the function through executeRaisingJSFunction. It then releases the array and the V8
 * values it created, and converts the JS return value to the Java return type. invokeIdp works
 * asynchronously: it returns a Java Promise that a JS promise listener later resolves with an
 * IdpInvocationResult or rejects with an AuthenticationError. All methods share the twinned object
 * and the runtime set in the constructor.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.IdpAuthSession;
import com.ts.mobile.tarsusplugin.IdpInvocationResult;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

/**
 * Also a JsMarshallingProxy, so marshalling code can get back the wrapped JS object through
 * getUnderlyingJsObject.
 */
public class JsToJavaProxyIdpAuthSession implements IdpAuthSession, JsMarshallingProxy {
    /**
     * Every forwarded call looks up its function by name on this handle.
     */
    private V8Object underlyingObject;
    
    /**
     * Taken from the twin, and used to allocate each parameter array and marshalled argument, so
     * all values live in the same runtime as the target object.
     */
    private V8 runtime;
    
    /**
     * Holds a twin, a separate handle to the same JS object, so the caller can release the handle
     * it passed in without breaking this proxy.
     */
    public JsToJavaProxyIdpAuthSession(final V8Object underlyingJsObject) {
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    /**
     * Calls the JS function with no arguments; any return value is ignored but still released so
     * no V8 handle is left open.
     */
    @Override
    public void endSession() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "endSession", params);
        //release parameter array
        params.release();
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
    }
    
    /**
     * The JS function is expected to return a promise-like object; the Java promise is returned
     * before it settles, so callers must attach callbacks to learn the outcome.
     */
    @Override
    public Promise<IdpInvocationResult, AuthenticationError> invokeIdp() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "invokeIdp", params);
        //release parameter array
        params.release();
        //this retPromise resolve is used below:
        final Promise<IdpInvocationResult, AuthenticationError> retPromise = new Promise<IdpInvocationResult,AuthenticationError>();
        //hook up a promise listener in JS which resolves the above retPromise with the received payload
        MarshallingUtils.hookPromiseListener(((V8Object)retValue), new JsPromiseListener() {
            //passes through resolved value to resolution of Java promise
                                                                                                               @Override
                                                                                                               public void
                                                                                                               accept(Object retValue)
                                                                                                               {
                                                                                                                   // The result is marshalled to an IdpInvocationResult
                                                                                                                   // while the JS handle is still valid.
                                                                                                                   IdpInvocationResult Java_invokeIdp_retValue = ((IdpInvocationResult)MarshallingUtils.marshalJsValueToInterface(((V8Object)retValue), IdpInvocationResult.class));
                                                                                                                   // Release has to follow the conversion above,
                                                                                                                   // because marshalling reads from this handle.
                                                                                                                   if (retValue instanceof Releasable) {
                                                                                                                       ((Releasable)retValue).release();
                                                                                                                   }
                                                                                                                   // Resolution happens last, after the JS value has
                                                                                                                   // been converted and released.
                                                                                                                   retPromise.resolve(Java_invokeIdp_retValue);
                                                                                                               }

        //passes through rejected value to rejection of Java promise
                                                                                                               @Override
                                                                                                               public void
                                                                                                               reject(Object retError)
                                                                                                               {
                                                                                                                   // A JS rejection value is marshalled into a Java
                                                                                                                   // AuthenticationError the same way the result is.
                                                                                                                   AuthenticationError Java_invokeIdp_retError = ((AuthenticationError)MarshallingUtils.marshalJsValueToInterface(((V8Object)retError), AuthenticationError.class));
                                                                                                                   // The error handle is released only after
                                                                                                                   // conversion.
                                                                                                                   if (retError instanceof Releasable) {
                                                                                                                       ((Releasable)retError).release();
                                                                                                                   }
                                                                                                                   // Rejects the Java promise the caller got from
                                                                                                                   // invokeIdp.
                                                                                                                   retPromise.reject(Java_invokeIdp_retError);
                                                                                                               }
                                                                                                           }
        );
        // Returned at once and unsettled; only the listener hooked above settles it.
        return retPromise;
    }
    
    /**
     * The JS dictionary is converted to a JSONObject through dictionaryToJson, then the JS handle
     * is released.
     */
    @Override
    public JSONObject serializeContinuationData() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "serializeContinuationData", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        //dictionary return type conversion
        JSONObject Java_serializeContinuationData_retValue = MarshallingUtils.dictionaryToJson(((V8Object)retValue));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        // The JSONObject is plain Java data, so it stays valid after the V8 handle is released.
        return Java_serializeContinuationData_retValue;
    }
    
    /**
     * Passes four arguments in order: username as a plain string, idpParams as a JS dictionary,
     * the policy action as a marshalled interface value, and the payload map via
     * canonicalMapObjectToJsonValue.
     */
    @Override
    public void startSession(final String username, final JSONObject idpParams, final PolicyAction serverResponsePolicyAction, final Map<String, Object> serverResponsePayload) {
        //straight-passthrough of parameter username
        //dictionary parameter preparation
        V8Value J2J_startSession_idpParams = ((V8Value)MarshallingUtils.jsonToDictionary(idpParams, runtime));
        //interface parameter marshalling
        V8Value serverResponsePolicyAction_jsInterface = ((V8Value)MarshallingUtils.marshalInterfaceToJsValue(serverResponsePolicyAction, runtime));
        //map parameter marshalling
        V8Value serverResponsePayload_dictionary = ((V8Value)MarshallingUtils.canonicalMapObjectToJsonValue(serverResponsePayload, runtime));
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(username).push(J2J_startSession_idpParams).push(serverResponsePolicyAction_jsInterface).push(serverResponsePayload_dictionary);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startSession", params);
        //release parameter array
        params.release();
        //parameter release
        if (J2J_startSession_idpParams instanceof Releasable) {
            ((Releasable)J2J_startSession_idpParams).release();
        }
        // Each marshalled argument is released only after the JS call, since the parameter array
        // referred to it during execution.
        if (serverResponsePolicyAction_jsInterface instanceof Releasable) {
            ((Releasable)serverResponsePolicyAction_jsInterface).release();
        }
        // The payload dictionary was created by this method, so releasing it here balances that
        // allocation.
        if (serverResponsePayload_dictionary instanceof Releasable) {
            ((Releasable)serverResponsePayload_dictionary).release();
        }
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
    }
    
    /**
     * Returns the proxy's own twin handle, not a new one; releasing it would leave later forwarded
     * calls without a live object.
     */
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
