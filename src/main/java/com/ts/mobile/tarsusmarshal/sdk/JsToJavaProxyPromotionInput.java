/*
 * Exposes a JS promotion-input object as a PromotionInput. Three pieces of state are written and
 * read back through JS calls: the selected authenticator, a control request and an action-escape
 * request. Interface-typed arguments are marshalled into JS values and released after the call.
 * The enum crosses as its ordinal integer and is rebuilt through PromotionControlRequest.valueOf
 * on the way back. Object results are converted to SDK interfaces, and their handles are released
 * afterwards.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PromotionControlRequest;
import com.ts.mobile.sdk.PromotionInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyPromotionInput extends PromotionInput implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyPromotionInput (V8Object underlyingObject) {
        // The twin is the proxy's own handle, and the runtime read from it builds every argument
        // array for this instance.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void setSelectedAuthenticator(AuthenticatorDescription param) {
        // The authenticator is converted into a JS value before the call. That value is released
        // after the call returns.
        V8Value paramMarshalled = MarshallingUtils.marshalInterfaceToJsValue(param, runtime);
        V8Array v8Args = new V8Array(runtime).push(paramMarshalled);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setSelectedAuthenticator", v8Args);
        v8Args.release();
        if(paramMarshalled != null){ paramMarshalled.release();}
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setControlRequest(PromotionControlRequest param) {
        // The enum is sent as its ordinal, so the JS side and getControlRequest depend on
        // declaration order: reordering constants changes the numbers exchanged. A null param
        // throws NullPointerException at ordinal() before any JS call is made.
        V8Array v8Args = new V8Array(runtime).push(param.ordinal());
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setControlRequest", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setActionEscapeRequest(ActionEscapeRequest param) {
        V8Value paramMarshalled = MarshallingUtils.marshalInterfaceToJsValue(param, runtime);
        V8Array v8Args = new V8Array(runtime).push(paramMarshalled);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setActionEscapeRequest", v8Args);
        v8Args.release();
        // The marshalled escape request is released only when non-null, after the JS function has
        // returned.
        if(paramMarshalled != null){ paramMarshalled.release();}
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public Boolean isControlRequest() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"isControlRequest", v8Args);
        v8Args.release();
        // JS null maps to null, so the Boolean must be null-checked before unboxing.
        java.lang.Boolean returnValue = (java.lang.Boolean) (MarshallingUtils.isJsNull(result) ? null : (java.lang.Boolean) result);
        return returnValue;
    }


    @Override
    public PromotionControlRequest getControlRequest() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getControlRequest", v8Args);
        v8Args.release();
        // The JS number must arrive as an Integer, which it does for integral values. For example,
        // a returned 1 goes to PromotionControlRequest.valueOf(1), and a non-integral number
        // throws ClassCastException.
        com.ts.mobile.sdk.PromotionControlRequest returnValue = MarshallingUtils.isJsNull(result) ? null : com.ts.mobile.sdk.PromotionControlRequest.valueOf((java.lang.Integer)result);
        return returnValue;
    }


    @Override
    public AuthenticatorDescription getSelectedAuthenticator() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getSelectedAuthenticator", v8Args);
        v8Args.release();
        com.ts.mobile.sdk.AuthenticatorDescription returnValue = MarshallingUtils.marshalJsValueToInterface((V8Object) result, com.ts.mobile.sdk.AuthenticatorDescription.class);
        // The marshaller reads the JS authenticator description before the handle is released.
        if(result != null){((Releasable) result).release();}
        return returnValue;
    }


    @Override
    public ActionEscapeRequest getActionEscapeRequest() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getActionEscapeRequest", v8Args);
        v8Args.release();
        com.ts.mobile.sdk.ActionEscapeRequest returnValue = MarshallingUtils.marshalJsValueToInterface((V8Object) result, com.ts.mobile.sdk.ActionEscapeRequest.class);
        // Same order as getSelectedAuthenticator: the value is converted first and the handle is
        // released after.
        if(result != null){((Releasable) result).release();}
        return returnValue;
    }

}
