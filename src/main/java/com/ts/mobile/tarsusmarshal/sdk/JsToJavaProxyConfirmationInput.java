/*
 * Wraps a JS object so that Java can read and set an integer user choice and an
 * ActionEscapeRequest on it. Getters call the same-named JS method with no arguments. Setters pass
 * one argument, then release the argument array, any converted value and any object handle
 * returned. The escape request is converted by MarshallingUtils in both directions:
 * marshalJsValueToInterface on the way out and marshalInterfaceToJsValue on the way in.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.sdk.ConfirmationInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * The Java wrapper class for JS implementations of ConfirmationInput.
 */
public class JsToJavaProxyConfirmationInput extends ConfirmationInput implements JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyConfirmationInput(V8Object jsObj) {
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public ActionEscapeRequest getActionEscapeRequest() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getActionEscapeRequest", parameters);
        parameters.release();
        // The reply is wrapped while its handle is still open; the release follows.
        ActionEscapeRequest result = (ActionEscapeRequest) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, ActionEscapeRequest.class);
        if (jsResult != null) {
            ((Releasable) jsResult).release();
        }
        return result;
    }

    @Override
    public Integer getUserChoice() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getUserChoice", parameters);
        parameters.release();
        // A JS null becomes a Java null, so an unset choice stays distinct from a choice of 0.
        return (Integer) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
        // The request is rebuilt as a JS value in this proxy's runtime; if conversion yields no V8
        // value, the null check below skips its release.
        V8Value value0 = MarshallingUtils.marshalInterfaceToJsValue(actionEscapeRequest, runtime);
        V8Array parameters = new V8Array(runtime).push(value0);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setActionEscapeRequest", parameters);
        parameters.release();
        if (value0 != null) {
            value0.release();
        }
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public void setUserChoice(Integer chosen) {
        // Unlike an enum argument, the Integer is pushed as it is, with no conversion.
        V8Array parameters = new V8Array(runtime).push(chosen);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setUserChoice", parameters);
        parameters.release();
        // The return value is unused, but any object handle it carries is still freed.
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
