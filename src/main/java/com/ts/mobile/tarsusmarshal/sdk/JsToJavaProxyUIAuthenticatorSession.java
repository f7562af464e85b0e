/*
 * Bridges a JavaScript authenticator-session object in a J2V8 runtime to the generic
 * UIAuthenticatorSession interface. Lifecycle calls such as startSession, endSession and
 * changeSessionModeToRegistrationAfterExpiration forward marshalled arguments to the same-named JS
 * method and then release the handles they created. promiseInput and promiseRecoveryForError cast
 * the JS result to an object and attach a JsPromiseListener to it. They return a Java Promise that
 * the listener resolves with the converted value or rejects with null. Enum arguments and results
 * cross the boundary as integers.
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
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.List;
import java.util.Map;

 public class JsToJavaProxyUIAuthenticatorSession<ResponseType extends InputResponseType> implements UIAuthenticatorSession<ResponseType>, JsMarshallingProxy {

    /**
     * Twinned handle to the JS authenticator session, valid independently of the constructor
     * argument.
     */
    private V8Object underlyingObject;
    private V8 runtime;
    public JsToJavaProxyUIAuthenticatorSession(V8Object toProxy){
        this.underlyingObject = toProxy.twin();
        this.runtime = underlyingObject.getRuntime();
    }/*This method marshalls to javascript a call to a java method 'changeSessionModeToRegistrationAfterExpiration' */
    @Override
    public void changeSessionModeToRegistrationAfterExpiration() {
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "changeSessionModeToRegistrationAfterExpiration", array);
        array.release();
        // No result is used, and only object results need releasing.
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'endSession' */
    @Override
    public void endSession() {
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "endSession", array);
        array.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
    /*This method marshalls to javascript a call to a java method 'promiseInput' */
    @Override
    public Promise<InputOrControlResponse<ResponseType>, Void> promiseInput() {
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "promiseInput", array);
        array.release();
        // The Java promise is created before hooking so the listener can settle it whenever the JS
        // promise completes.
        final Promise<InputOrControlResponse<ResponseType>, Void> retPromise = new Promise();
        JsPromiseListener localPromiseListener = new JsPromiseListener () {
            @Override
            public void accept(Object withArg) {
                // The resolved JS value is marshalled into an InputOrControlResponse; because of
                // generic erasure, ResponseType is not checked at runtime.
                InputOrControlResponse<ResponseType> retValue = (InputOrControlResponse)MarshallingUtils.marshalJsValueToInterface((V8Object)withArg, InputOrControlResponse.class);
                // The settled value's handle is freed after marshalling and before the Java
                // promise is resolved.
                if (withArg != null) {
                    ((Releasable)withArg).release();
                }
                retPromise.resolve(retValue);
            }
            @Override
            public void reject(Object withArg) {
                // The JS rejection value is dropped, and the Java promise is rejected with null.
                retPromise.reject(null);
                }
        };
        // rv is cast to V8Object, so the JS promiseInput must return an object that the listener
        // can be hooked onto.
        MarshallingUtils.hookPromiseListener((V8Object)rv, localPromiseListener);
        return retPromise;
    }
    /*This method marshalls to javascript a call to a java method 'promiseRecoveryForError' */
    @Override
    public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(AuthenticationError error, List<AuthenticationErrorRecovery> availableRecoveries, AuthenticationErrorRecovery defaultRecovery) {
        V8Value errorV8Value = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
        V8Array availableRecoveriesArray = new V8Array(runtime);
        if (availableRecoveries != null) {
            for (AuthenticationErrorRecovery availableRecoveriesItem : availableRecoveries) {
                // Recoveries are sent as ordinals, so a recovery at ordinal 2 reaches JS as the
                // number 2.
                availableRecoveriesArray.push(availableRecoveriesItem.ordinal());
            }
        }
        // defaultRecovery is dereferenced for its ordinal, so it must be non-null, while a null
        // availableRecoveries list is sent as an empty array.
        V8Array array = new V8Array(runtime).push(errorV8Value).push(availableRecoveriesArray).push(defaultRecovery.ordinal());
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "promiseRecoveryForError", array);
        array.release();
        if (errorV8Value != null) {
            errorV8Value.release();
        }
        // The ordinal array holds only numbers, so releasing the array handle itself is enough.
        availableRecoveriesArray.release();
        final Promise<AuthenticationErrorRecovery, Void> retPromise = new Promise();
        JsPromiseListener localPromiseListener = new JsPromiseListener () {
            @Override
            public void accept(Object withArg) {
                // The JS side resolves with an integer that valueOf maps back to the enum, and JS
                // null resolves the Java promise with null.
                AuthenticationErrorRecovery retValue = MarshallingUtils.isJsNull(withArg) ? null : AuthenticationErrorRecovery.valueOf((Integer)withArg);
                retPromise.resolve(retValue);
            }
            @Override
            public void reject(Object withArg) {
                retPromise.reject(null);
                }
        };
        MarshallingUtils.hookPromiseListener((V8Object)rv, localPromiseListener);
        return retPromise;
    }
    /*This method marshalls to javascript a call to a java method 'startSession' */
    @Override
    public void startSession(AuthenticatorDescription authenticatorDescription, AuthenticatorSessionMode initialSessionMode, PolicyAction action, Map<String, Object> flowParameters) {
        V8Value authenticatorDescriptionV8Value = MarshallingUtils.marshalInterfaceToJsValue(authenticatorDescription, runtime);
        V8Value actionV8Value = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
        V8Value flowParametersV8Value = MarshallingUtils.canonicalMapObjectToJsonValue(flowParameters, runtime);
        // initialSessionMode is sent as its ordinal and must be non-null; the arguments are
        // ordered description, mode, action, then flow parameters.
        V8Array array = new V8Array(runtime).push(authenticatorDescriptionV8Value).push(initialSessionMode.ordinal()).push(actionV8Value).push(flowParametersV8Value);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startSession", array);
        array.release();
        // Marshalled argument handles are freed after the call, skipping any that marshalled to
        // null.
        if (authenticatorDescriptionV8Value != null) {
            authenticatorDescriptionV8Value.release();
        }
        if (actionV8Value != null) {
            actionV8Value.release();
        }
        if (flowParametersV8Value != null) {
            flowParametersV8Value.release();
        }
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
}
