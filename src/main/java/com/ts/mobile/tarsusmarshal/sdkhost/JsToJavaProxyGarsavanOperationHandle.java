/*
 * Exposes a JavaScript object in a V8 runtime as a Java GarsavanOperationHandle by calling the
 * same-named JS function for each interface method. Each call packs its arguments into a V8Array,
 * runs the function through MarshallingUtils, releases the array and converts the result. finalize
 * turns the returned JS promise into a Java Promise through a listener, while the getters return
 * at once.
 */
package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdkhost.GarsavanOperationHandle;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import org.json.JSONObject;

/**
 * This class wraps a V8 runtime object (as a twin) and implements a java interface.  When methods
 * are called on the interface, DML (dynamic marshalling layer) implementations of those methods
 * will call through to the underlying v8 runtime object
 */
public class JsToJavaProxyGarsavanOperationHandle
    implements GarsavanOperationHandle, JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyGarsavanOperationHandle(V8Object jsObject) {
        // A twin is a separate handle to the same JS object, so the caller can release its own
        // jsObject without breaking this proxy.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    /**
     * Method finalize
     *
     *
     * @param serverResponse
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<Boolean, AuthenticationError> finalize(JSONObject serverResponse) {
        // The JSONObject must first become a JS dictionary in the same runtime before it can be
        // pushed as an argument.
        V8Value cs_serverResponse = MarshallingUtils.jsonToDictionary(serverResponse, runtime);
        V8Array array = new V8Array(runtime).push(cs_serverResponse);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "finalize", array);
        array.release();
        // The converted argument is released only after the JS call returns, because the function
        // receives it through the array. The null check skips the release when the conversion
        // produced nothing.
        if (cs_serverResponse != null) { cs_serverResponse.release(); }
        
        // Raw Promise type, so resolve and reject take untyped values, which is why the method
        // suppresses unchecked warnings.
        final Promise retPromise = new Promise<Boolean, AuthenticationError>();
        MarshallingUtils.hookPromiseListener((V8Object)promiseObj, new JsPromiseListener() {
            @Override
            public void accept(Object result_val) {
                Boolean cs_result = (Boolean) (MarshallingUtils.isJsNull(result_val) ? null : result_val);
                retPromise.resolve(cs_result);
            }
            @Override
            public void reject(Object reason_val) {
                // The reason is wrapped as an AuthenticationError before its handle is released,
                // so the conversion still reads a live object.
                AuthenticationError cs_reason =
                    (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)reason_val, AuthenticationError.class);
                if (reason_val != null) { ((Releasable)reason_val).release(); }
                retPromise.reject(cs_reason);
            }
        });
        return retPromise;
        
    }

    /**
     * Getter for the read-only property - serverRequest
     *
     * Maps to get member serverRequest
     */
    @Override
    public JSONObject getServerRequest() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getServerRequest", array);
        array.release();

        // The dictionary is converted to JSON before the handle is released, so the returned
        // JSONObject does not depend on the V8 value.
        JSONObject cs_promiseObj = MarshallingUtils.dictionaryToJson((V8Object) promiseObj);
        if (promiseObj != null) { ((Releasable)promiseObj).release(); }
        return cs_promiseObj;
    }

    /**
     * Getter for the read-only property - tokenId
     *
     * Maps to get member tokenId
     */
    @Override
    public String getTokenId() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getTokenId", array);
        array.release();
        
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

}
