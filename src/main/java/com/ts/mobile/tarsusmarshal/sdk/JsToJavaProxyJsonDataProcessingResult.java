/*
 * Wraps a JS object as a JsonDataProcessingResult by forwarding the continue-processing getter and
 * setter to the JS methods of the same names. It keeps no state of its own, so each read reflects
 * the JS object's current value.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.JsonDataProcessingResult;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyJsonDataProcessingResult extends JsonDataProcessingResult implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyJsonDataProcessingResult(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public Boolean getContinueProcessing() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getContinueProcessing", parameters);
            parameters.release();
            // A null-like JS value becomes a Java null, so a caller can get null as well as true
            // or false.
            Boolean jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (Boolean) v8Result;
        Boolean javaResult = (Boolean)jsResult;
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public void setContinueProcessing(Boolean continueProcessing) {
        // The boxed Boolean is pushed directly with no marshalling step. Any Releasable value
        // returned by the JS setter is released below.
        V8Array parameters = (new V8Array(runtime)).push(continueProcessing);
            Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setContinueProcessing", parameters);
            parameters.release();
            Releasable jsResult = (v8Result instanceof Releasable) ? (Releasable) v8Result : null;
        
        if(jsResult != null)                jsResult.release();
            }

}
