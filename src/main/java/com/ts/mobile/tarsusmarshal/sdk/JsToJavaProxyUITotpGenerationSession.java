/*
 * Exposes a JavaScript TOTP-generation session to Java as a UITotpGenerationSession. startSession
 * passes the services object, the action and the context map to JS; setMessage and setTotpCode
 * push display data; endSession closes the session. promiseChallengeInput returns a Java Promise
 * that a listener on the JS promise fills in. Every method follows the same pattern: build a
 * V8Array on the wrapped object's runtime, call the JS function by name, then release the arrays,
 * converted arguments and any returned handle.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TotpChallengeInput;
import com.ts.mobile.sdk.TotpGenerationSessionServices;
import com.ts.mobile.sdk.UITotpGenerationSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

public class JsToJavaProxyUITotpGenerationSession implements UITotpGenerationSession, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyUITotpGenerationSession(V8Object jsObject){
        super();
        // Separate handle to the JS session, kept for the life of this proxy.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void endSession() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        // No arguments are passed, and any handle returned is released.
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"endSession", innerArgsMarshaller);
        innerArgsMarshaller.release();
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public Promise<InputOrControlResponse<TotpChallengeInput>, Void> promiseChallengeInput() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        // The JS method returns a promise object, to which the listener below is attached.
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"promiseChallengeInput", innerArgsMarshaller);
        innerArgsMarshaller.release();
        Promise<InputOrControlResponse<TotpChallengeInput>, Void> retPromise = new Promise<>();
        MarshallingUtils.hookPromiseListener((V8Object)javaReturnValueAsJsOpaque, new JsPromiseListener() {
            @Override
            public void accept(Object valueAsJsOpaque) {
                Object javaValAsJsOpaque = valueAsJsOpaque;
                // The raw InputOrControlResponse class drives the conversion, and the result is
                // assigned to the TotpChallengeInput-typed variable without a runtime check.
                InputOrControlResponse<TotpChallengeInput> javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaValAsJsOpaque, InputOrControlResponse.class);
                // The resolved value's handle is freed after conversion and before the Java
                // promise is resolved.
                if(valueAsJsOpaque != null) {
                    ((Releasable)valueAsJsOpaque).release();
                }
                retPromise.resolve(javaRetValAsJavaArg);
            }

            @Override
            public void reject(Object errAsJSOpaque) {
            }
        });
        return retPromise;
    }

    @Override
    public void setMessage(String message) {
        // A single string argument is pushed as is, with no conversion step and nothing extra to
        // release.
        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(message);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setMessage", innerArgsMarshaller);
        innerArgsMarshaller.release();
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }

    @Override
    public void setTotpCode(String totpCode, Integer lifetime, Integer remainingTime) {
        // Arguments are pushed in the order code, lifetime, remainingTime; the two Integer values
        // go in as numbers.
        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(totpCode)
                .push(lifetime)
                .push(remainingTime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setTotpCode", innerArgsMarshaller);
        innerArgsMarshaller.release();
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }

    @Override
    public void startSession(TotpGenerationSessionServices generationSessionServices, PolicyAction action, Map<String, Object> norteraContext) {
        // The three arguments are converted in JS call order: services, action, then the context
        // map.
        V8Value firstArgAsJsV8Value = MarshallingUtils.marshalInterfaceToJsValue(generationSessionServices, runtime);
        V8Value secondArgAsJsV8Value = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
        V8Value thirdArgAsJsV8Value = MarshallingUtils.canonicalMapObjectToJsonValue(norteraContext, this.runtime);
        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(firstArgAsJsV8Value)
                .push(secondArgAsJsV8Value)
                .push(thirdArgAsJsV8Value);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"startSession", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The three converted values are each released after the call, and any that converted to
        // null are skipped.
        if(firstArgAsJsV8Value != null) {
            firstArgAsJsV8Value.release();
        }
        if(secondArgAsJsV8Value != null) {
            secondArgAsJsV8Value.release();
        }
        if(thirdArgAsJsV8Value != null) {
            thirdArgAsJsV8Value.release();
        }
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }
}
