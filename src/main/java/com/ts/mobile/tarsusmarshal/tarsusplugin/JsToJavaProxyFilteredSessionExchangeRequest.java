package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.FilteredSessionExchangeRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Java view of a JS exchange request; every call runs synchronously on the JS runtime owned by the
 * twinned object.
 */
public class JsToJavaProxyFilteredSessionExchangeRequest implements FilteredSessionExchangeRequest, JsMarshallingProxy {
    private V8Object underlyingObject;
    
    private V8 runtime;
    
    /**
     * The twin gives this proxy its own handle, so the caller may release its original; the twin
     * itself is never released in this class.
     */
    public JsToJavaProxyFilteredSessionExchangeRequest(final V8Object underlyingJsObject) {
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    @Override
    public void addHeader(final JSONObject exchangeHeader) {
        //dictionary parameter preparation
        V8Value J2J_addHeader_exchangeHeader = ((V8Value)MarshallingUtils.jsonToDictionary(exchangeHeader, runtime));
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(J2J_addHeader_exchangeHeader);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "addHeader", params);
        //release parameter array
        params.release();
        //parameter release
        if (J2J_addHeader_exchangeHeader instanceof Releasable) {
            ((Releasable)J2J_addHeader_exchangeHeader).release();
        }
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
    }
    
    /**
     * The result is cast to V8Object, so the JS getBody must return an object; the handle is
     * released after conversion.
     */
    @Override
    public JSONObject getBody() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getBody", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        //dictionary return type conversion
        JSONObject Java_getBody_retValue = MarshallingUtils.dictionaryToJson(((V8Object)retValue));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        return Java_getBody_retValue;
    }
    
    /**
     * A JS null gives a Java null list, and an empty array gives an empty list; each element must
     * be an object.
     */
    @Override
    public List<JSONObject> getHeaders() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getHeaders", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
                                //list return type conversion
        List<JSONObject> Java_getHeaders_retValue = (MarshallingUtils.isJsNull(retValue) ? null : (new LinkedList<JSONObject>()));
        // Each element fetched from the array is a fresh handle and is released on each iteration.
        if (Java_getHeaders_retValue != null) {
            V8Array retValue_casted = ((V8Array)retValue);
            for (int retValue_index = 0, retValue_length = retValue_casted.length(); retValue_index < retValue_length; retValue_index++) {
                Object retValue_current = retValue_casted.get(retValue_index);
                {
                    Object Java_getHeaders_retValue_current = MarshallingUtils.dictionaryToJson(((V8Object)retValue_current));
                    Java_getHeaders_retValue.add(((JSONObject)Java_getHeaders_retValue_current));
                }
                //parameter release
                if (retValue_current instanceof Releasable) {
                    ((Releasable)retValue_current).release();
                }
            }
        }
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        return Java_getHeaders_retValue;
    }
    
    /**
     * A JS null becomes Java null; the string result needs no release.
     */
    @Override
    public String getMethod() {
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getMethod", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        String Java_getMethod_retValue = (MarshallingUtils.isJsNull(retValue) ? null : ((String)retValue));
        return Java_getMethod_retValue;
    }
    
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
