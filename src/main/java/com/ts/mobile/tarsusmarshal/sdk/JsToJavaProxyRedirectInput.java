/*
 * Exposes a JS redirect-input object as a RedirectInput. The redirect response type crosses as its
 * enum ordinal and is rebuilt by RedirectResponseType.valueOf. The additional-parameters override
 * moves between org.json JSONObject and a JS object through MarshallingUtils.jsonToDictionary and
 * dictionaryToJson. Each JS value created or returned here is released after use.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.RedirectInput;
import com.ts.mobile.sdk.RedirectResponseType;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyRedirectInput extends RedirectInput implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyRedirectInput (V8Object underlyingObject) {
        // Twinning separates the proxy's handle lifetime from the caller's.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void setRedirectResponse(RedirectResponseType param) {
        // Sent as an ordinal integer, so this setter and getRedirectResponse must agree with the
        // JS side on declaration order.
        V8Array v8Args = new V8Array(runtime).push(param.ordinal());
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setRedirectResponse", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public JSONObject getAdditionalParametersOverride() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getAdditionalParametersOverride", v8Args);
        v8Args.release();
        // The result is cast to V8Object, so a primitive return throws ClassCastException. The
        // JSON is built before the handle is released.
        org.json.JSONObject returnValue = MarshallingUtils.dictionaryToJson((V8Object)result);
        if(result != null){ ((Releasable)result).release();}
        return returnValue;
    }


    @Override
    public void setAdditionalParametersOverride(JSONObject param) {
        // The JSONObject is converted into a JS value that is owned here. It is released below
        // once the JS call has returned.
        V8Value paramMarshalled = MarshallingUtils.jsonToDictionary(param, runtime);
        V8Array v8Args = new V8Array(runtime).push(paramMarshalled);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setAdditionalParametersOverride", v8Args);
        v8Args.release();
        if(paramMarshalled != null){ paramMarshalled.release();}
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public RedirectResponseType getRedirectResponse() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getRedirectResponse", v8Args);
        v8Args.release();
        // An integer from JS maps through RedirectResponseType.valueOf, and a JS null gives null.
        com.ts.mobile.sdk.RedirectResponseType returnValue = MarshallingUtils.isJsNull(result) ? null : com.ts.mobile.sdk.RedirectResponseType.valueOf((java.lang.Integer)result);
        return returnValue;
    }

}
