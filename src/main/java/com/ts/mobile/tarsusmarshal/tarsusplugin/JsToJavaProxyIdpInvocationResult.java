package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.IdpInvocationResult;

import org.json.JSONObject;

/**
 * Subclass of IdpInvocationResult whose payload is read live from a twinned JS object.
 */
public class JsToJavaProxyIdpInvocationResult extends IdpInvocationResult
 implements JsMarshallingProxy {
    private V8Object underlyingObject;
    
    private V8 runtime;
    
    /**
     * The twin is taken after super(), so base-class construction cannot call into JS through this
     * proxy.
     */
    public JsToJavaProxyIdpInvocationResult(final V8Object underlyingJsObject) {
        super();
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    /**
     * The JS getResultPayload must return an object, and its handle is released after the JSON
     * copy is made.
     */
    @Override
    public JSONObject getResultPayload() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getResultPayload", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        //dictionary return type conversion
        JSONObject Java_getResultPayload_retValue = MarshallingUtils.dictionaryToJson(((V8Object)retValue));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        return Java_getResultPayload_retValue;
    }
    
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
