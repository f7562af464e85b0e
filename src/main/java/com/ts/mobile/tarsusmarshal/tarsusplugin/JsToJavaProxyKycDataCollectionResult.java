package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.KycDataCollectionResult;

import org.json.JSONObject;

/**
 * Subclass of KycDataCollectionResult whose payload is fetched from the twinned JS object on each
 * call.
 */
public class JsToJavaProxyKycDataCollectionResult extends KycDataCollectionResult
 implements JsMarshallingProxy {
    private V8Object underlyingObject;
    
    private V8 runtime;
    
    public JsToJavaProxyKycDataCollectionResult(final V8Object underlyingJsObject) {
        super();
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    /**
     * Each call goes to JS and builds a new JSONObject, so results are not cached.
     */
    @Override
    public JSONObject getPayload() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPayload", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        //dictionary return type conversion
        JSONObject Java_getPayload_retValue = MarshallingUtils.dictionaryToJson(((V8Object)retValue));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        return Java_getPayload_retValue;
    }
    
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
