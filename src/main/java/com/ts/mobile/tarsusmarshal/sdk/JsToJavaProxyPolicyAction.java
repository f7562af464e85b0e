/*
 * Implements PolicyAction on top of a JS object in a V8 runtime. Each method builds an argument
 * array from the shared runtime, calls the JS function of the same name on the wrapped object, and
 * releases the arguments before converting the result. Object results go through MarshallingUtils
 * into SDK interface types, and strings and booleans are cast directly. The escape-option list is
 * built one element at a time. Each object handle obtained from JS is released once its conversion
 * call has returned.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIContext;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

public class JsToJavaProxyPolicyAction implements PolicyAction, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyPolicyAction (V8Object underlyingObject) {
        // Twinning gives the proxy a handle whose lifetime is independent of the one the caller
        // passed in. All later calls reuse the runtime taken from it.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public ActionEscapeOption escapeOptionById(String param) throws AuthenticationError {
        V8Array v8Args = new V8Array(runtime).push(param);
        // The id is pushed as a JS string, and the JS function's return value is converted below.
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"escapeOptionById", v8Args);
        v8Args.release();
        // The result is cast to V8Object before marshalling, so a primitive return throws
        // ClassCastException. A null result is passed on to the marshaller and is not released.
        com.ts.mobile.sdk.ActionEscapeOption returnValue = MarshallingUtils.marshalJsValueToInterface((V8Object) result, com.ts.mobile.sdk.ActionEscapeOption.class);
        if(result != null){((Releasable) result).release();}
        return returnValue;
    }


    @Override
    public String getActionType() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getActionType", v8Args);
        v8Args.release();
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public List<ActionEscapeOption> getEscapeOptions() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getEscapeOptions", v8Args);
        v8Args.release();
        // A JS null gives a null list rather than an empty one, while an empty JS array gives an
        // empty LinkedList.
        java.util.List<ActionEscapeOption> returnValue = MarshallingUtils.isJsNull(result) ? null : new LinkedList<>();
        if(null!=returnValue){
            // The result is treated as a V8Array, and its length is read once before the loop.
            int length = ((V8Array)result).length();
            for(int i=0;i<length; i++){
                // Each get(i) returns a fresh handle, so every non-null element is released after
                // marshalling. The array handle in result is released after the loop.
                Object item = ((V8Array)result).get(i);
                ActionEscapeOption marshalledItem = MarshallingUtils.marshalJsValueToInterface((V8Object)item, ActionEscapeOption.class);
                // Items are appended in index order, so list position i matches JS index i. For
                // example, a JS array of three options yields a three-element list in the same
                // order.
                returnValue.add(marshalledItem);
                if(item != null){
                    ((Releasable) item).release();
                }
            }
            ((V8Array)result).release();
        }
        return returnValue;
    }


    @Override
    public Boolean getIsPseudoAction() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getIsPseudoAction", v8Args);
        v8Args.release();
        // The value stays boxed, so a JS null comes back as null. Callers must check for null
        // before unboxing.
        java.lang.Boolean returnValue = (java.lang.Boolean) (MarshallingUtils.isJsNull(result) ? null : (java.lang.Boolean) result);
        return returnValue;
    }


    @Override
    public UIContext getUiContext() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getUiContext", v8Args);
        v8Args.release();
        // The JS object is converted into a UIContext, and its handle is released after the
        // conversion returns.
        com.ts.mobile.sdk.UIContext returnValue = MarshallingUtils.marshalJsValueToInterface((V8Object) result, com.ts.mobile.sdk.UIContext.class);
        if(result != null){((Releasable) result).release();}
        return returnValue;
    }

    @Override
    public String getAltLabel() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getAltLabel", v8Args);
        v8Args.release();
        // Same null-or-cast rule as the other string getters, so a non-string return throws
        // ClassCastException.
        String returnValue = (String) (MarshallingUtils.isJsNull(result) ? null : (String) result);
        return returnValue;
    }

}
