/*
 * Lets Java code drive a JavaScript ticket-wait session through the UITicketWaitSession interface.
 * Each call converts its arguments to JS values, invokes the JS method of the same name with them,
 * and then releases the argument array, the converted arguments and any handle returned.
 * promiseInput bridges the JS promise it receives to a Java Promise through a listener, so input
 * arrives asynchronously after the call returns.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TicketWaitInput;
import com.ts.mobile.sdk.TicketWaitingInformation;
import com.ts.mobile.sdk.UITicketWaitSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

public class JsToJavaProxyUITicketWaitSession implements UITicketWaitSession, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyUITicketWaitSession(V8Object jsObject){
        super();
        // The twin is owned by this proxy and is used for every later call.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void endSession() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        // Any value returned by the JS endSession is ignored and only released.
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
    public Promise<InputOrControlResponse<TicketWaitInput>, Void> promiseInput() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        // A JS promise is expected in return; it is cast to V8Object when the listener is hooked.
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"promiseInput", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Created before hooking so the listener closure can resolve it whenever the JS promise
        // settles.
        Promise<InputOrControlResponse<TicketWaitInput>, Void> retPromise = new Promise<>();
        MarshallingUtils.hookPromiseListener((V8Object)javaReturnValueAsJsOpaque, new JsPromiseListener() {
            @Override
            public void accept(Object valueAsJsOpaque) {
                Object javaValAsJsOpaque = valueAsJsOpaque;
                // The raw InputOrControlResponse class is passed, so the TicketWaitInput type
                // argument is not checked during conversion.
                InputOrControlResponse<TicketWaitInput> javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaValAsJsOpaque, InputOrControlResponse.class);
                if(valueAsJsOpaque != null) {
                    ((Releasable)valueAsJsOpaque).release();
                }
                retPromise.resolve(javaRetValAsJavaArg);
            }

            // A rejection rejects retPromise.
            @Override
            public void reject(Object errAsJSOpaque) {
                // No error detail crosses over; the Java promise is rejected with null.
                retPromise.reject(null);
            }
        });
        return retPromise;
    }

    @Override
    public void setWaitingTicket(TicketWaitingInformation waitingInfo) {
        // The waiting information is converted to a JS value, which must be released after the
        // call.
        V8Value firstArgAsJsV8Value = MarshallingUtils.marshalInterfaceToJsValue(waitingInfo, runtime);
        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(firstArgAsJsV8Value);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setWaitingTicket", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Released only after the call, because the argument array still refers to it until
        // executeRaisingJSFunction returns.
        if(firstArgAsJsV8Value != null) {
            firstArgAsJsV8Value.release();
        }
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }

    @Override
    public void startSession(PolicyAction action, Map<String, Object> norteraContext) {
        // Action comes first and the context map second, matching the JS startSession signature
        // this proxy targets.
        V8Value firstArgAsJsV8Value = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
        V8Value secondArgAsJsV8Value = MarshallingUtils.canonicalMapObjectToJsonValue(norteraContext, this.runtime);
        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(firstArgAsJsV8Value)
                .push(secondArgAsJsV8Value);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"startSession", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Both converted arguments are released independently, and a null conversion result is
        // skipped.
        if(firstArgAsJsV8Value != null) {
            firstArgAsJsV8Value.release();
        }
        if(secondArgAsJsV8Value != null) {
            secondArgAsJsV8Value.release();
        }
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }
}
