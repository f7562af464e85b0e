/*
 * Wraps a JavaScript promotion-session object so Java code can drive it through the
 * UIPromotionSession interface. Each method packs its Java arguments into a fresh V8Array and
 * calls the JS method of the same name through MarshallingUtils.executeRaisingJSFunction. It then
 * releases every native handle it created. Methods that return a promise hook a listener onto the
 * returned JS promise and complete a Java Promise from it. The class holds one shared handle to
 * the JS object.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.PromotionInput;
import com.ts.mobile.sdk.UIPromotionSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.List;
import java.util.Map;

public class JsToJavaProxyUIPromotionSession implements UIPromotionSession, JsMarshallingProxy {
    /**
     * Handle created by twin() in the constructor; this instance owns it, and
     * getUnderlyingJsObject hands out this same handle rather than a new twin.
     */
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyUIPromotionSession(V8Object jsObject){
        super();
        // twin() makes a separate handle to the same JS object, so this proxy stays valid after
        // the caller releases jsObject.
        this.underlyingObject = jsObject.twin();
        // Every V8Array built by the methods below must belong to the runtime that owns the
        // wrapped object, so the runtime is taken from it once here.
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void endSession() {
        // The JS endSession receives no arguments, so an empty array is passed.
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"endSession", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Only a Releasable result holds a native handle; a primitive or null result needs no
        // cleanup, and the value is discarded either way.
        if (javaReturnValueAsJsOpaque instanceof Releasable) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public Promise<PromotionInput, Void> promptIntroduction(String mainText, String customText, String promoteTitle, String promoteText) {
        // The four strings are pushed in the order the JS promptIntroduction expects them:
        // mainText, customText, promoteTitle, promoteText.
        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(mainText)
                .push(customText)
                .push(promoteTitle)
                .push(promoteText);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"promptIntroduction", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The Java promise is returned at once, and the listener completes it later when the JS
        // promise settles.
        Promise<PromotionInput, Void> retPromise = new Promise<>();
        // The JS return value is cast to V8Object, so the JS method is expected to return a
        // promise-like object.
        MarshallingUtils.hookPromiseListener((V8Object)javaReturnValueAsJsOpaque, new JsPromiseListener() {
            @Override
            public void accept(Object valueAsJsOpaque) {
                Object javaValAsJsOpaque = valueAsJsOpaque;
                // The resolved JS value is converted to a PromotionInput before its handle is
                // released, because the conversion reads from that handle.
                PromotionInput javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaValAsJsOpaque, PromotionInput.class);
                if(valueAsJsOpaque != null) {
                    ((Releasable)valueAsJsOpaque).release();
                }
                retPromise.resolve(javaRetValAsJavaArg);
            }

            // A JS rejection rejects retPromise.
            @Override
            public void reject(Object errAsJSOpaque) {
                // The JS error value is not forwarded, so Java callers see a rejection with a null
                // reason.
                retPromise.reject(null);
            }
        });
        return retPromise;
    }

    @Override
    public Promise<PromotionInput, Void> setPromotedAuthenticators(List<AuthenticatorDescription> authenticator) {
        // Builds a JS array holding the converted authenticators; a null list yields an empty JS
        // array rather than a null argument.
        V8Array authenticatorAsV8Array = (new V8Array(this.runtime));
        if (authenticator != null) {
            V8Value itemAsJsV8Value;
            for(AuthenticatorDescription item : authenticator) {
                itemAsJsV8Value = MarshallingUtils.marshalInterfaceToJsValue(item, this.runtime);
                authenticatorAsV8Array.push(itemAsJsV8Value);
                if(itemAsJsV8Value != null) {
                    // Pushing stores the value inside the JS array, so the Java handle for the
                    // item can be released right away without losing the element.
                    itemAsJsV8Value.release();
                }
            }
        }

        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(authenticatorAsV8Array);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setPromotedAuthenticators", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The authenticator array is released only after the call, because until then it is
        // referenced from innerArgsMarshaller.
        authenticatorAsV8Array.release();
        Promise<PromotionInput, Void> retPromise = new Promise<>();
        MarshallingUtils.hookPromiseListener((V8Object)javaReturnValueAsJsOpaque, new JsPromiseListener() {
            @Override
            public void accept(Object valueAsJsOpaque) {
                Object javaValAsJsOpaque = valueAsJsOpaque;
                PromotionInput javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaValAsJsOpaque, PromotionInput.class);
                if(valueAsJsOpaque != null) {
                    ((Releasable)valueAsJsOpaque).release();
                }
                retPromise.resolve(javaRetValAsJavaArg);
            }

            @Override
            public void reject(Object errAsJSOpaque) {
                retPromise.reject(null);
            }
        });
        return retPromise;
    }

    @Override
    public void startSession(Map<String, Object> norteraContext, PolicyAction action) {
        // Arguments go in the order context map first, then action; the ticket-wait session uses
        // the reverse order.
        V8Value firstArgAsJsV8Value = MarshallingUtils.canonicalMapObjectToJsonValue(norteraContext, this.runtime);
        V8Value secondArgAsJsV8Value = MarshallingUtils.marshalInterfaceToJsValue(action, this.runtime);

        V8Array innerArgsMarshaller = (new V8Array(this.runtime))
                .push(firstArgAsJsV8Value)
                .push(secondArgAsJsV8Value);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"startSession", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Each converted argument is released after the call because the JS function has already
        // received it; a null conversion result is skipped.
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
