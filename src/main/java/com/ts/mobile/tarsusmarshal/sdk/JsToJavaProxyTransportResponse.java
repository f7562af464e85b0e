/*
 * Exposes a JavaScript transport response object held in a J2V8 runtime as a Java
 * TransportResponse. Each accessor packs its arguments into a V8Array, calls the JS method of the
 * same name on the held object, frees the argument array and converts the returned value to the
 * Java type. Status travels as an Integer, and headers travel as arrays of objects marshalled to
 * and from TransportHeader. The proxy keeps one twinned handle; every other handle a call creates
 * or receives is released before the call returns.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.TransportHeader;
import com.ts.mobile.sdk.TransportResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

 public class JsToJavaProxyTransportResponse extends TransportResponse implements JsMarshallingProxy {

    /**
     * Twinned handle to the JS response object; all getters and setters call methods on it.
     */
    private V8Object underlyingObject;
    /**
     * Runtime of the proxied object, used to allocate every argument array and marshalled value.
     */
    private V8 runtime;
    public JsToJavaProxyTransportResponse(V8Object toProxy){
        // twin() creates an independent handle, so the caller can release toProxy without
        // invalidating this proxy.
        this.underlyingObject = toProxy.twin();
        this.runtime = underlyingObject.getRuntime();
    }/*This method marshalls to javascript a call to a java method 'getBodyJson' */
    @Override
    public String getBodyJson() {
        String returnValue = null;
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getBodyJson", array);
        array.release();
        // JS null maps to Java null; any other result is cast directly to String.
        returnValue = MarshallingUtils.isJsNull(rv) ? null : (String)rv;
        return returnValue;
    }
    /*This method marshalls to javascript a call to a java method 'getHeaders' */
    @Override
    public List<TransportHeader> getHeaders() {
        List<TransportHeader> returnValue = null;
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getHeaders", array);
        array.release();
        // Keeps a missing header list (null) distinct from an empty one (empty LinkedList).
        returnValue = MarshallingUtils.isJsNull(rv) ? null : new LinkedList<>();
        if (returnValue != null) {
            V8Array _rv = (V8Array)rv;
            for (int i=0, returnValuecollectioncounter = _rv.length(); i<returnValuecollectioncounter; i++) {
                Object _returnValuecollectioncurrentval = _rv.get(i);
                // Elements are cast to V8Object before marshalling, so every entry of the JS array
                // must be an object; each element handle is freed once its TransportHeader has
                // been built.
                returnValue.add((TransportHeader)MarshallingUtils.marshalJsValueToInterface((V8Object)_returnValuecollectioncurrentval, TransportHeader.class));
                if (_returnValuecollectioncurrentval != null) {
                    ((Releasable)_returnValuecollectioncurrentval).release();
                }
            }
            // The outer array is released last, after every element has been read from it.
            _rv.release();
        }
        return returnValue;
    }
    /*This method marshalls to javascript a call to a java method 'getMethod' */
    @Override
    public String getMethod() {
        String returnValue = null;
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getMethod", array);
        array.release();
        returnValue = MarshallingUtils.isJsNull(rv) ? null : (String)rv;
        return returnValue;
    }
    /*This method marshalls to javascript a call to a java method 'getStatus' */
    @Override
    public Integer getStatus() {
        Integer returnValue = null;
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getStatus", array);
        array.release();
        // The status comes back from J2V8 as a boxed number: a JS integer such as 404 arrives as
        // an Integer and is returned unchanged, while JS null returns null.
        returnValue = MarshallingUtils.isJsNull(rv) ? null : (Integer)rv;
        return returnValue;
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
    /*This method marshalls to javascript a call to a java method 'setBodyJson' */
    @Override
    public void setBodyJson(String bodyJson) {
        V8Array array = new V8Array(runtime).push(bodyJson);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setBodyJson", array);
        array.release();
        // Only object or array results hold native handles, so primitive results need no release.
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'setHeaders' */
    @Override
    public void setHeaders(List<TransportHeader> headers) {
        V8Array headersArray = new V8Array(runtime);
        // With a null list an empty JS array is still passed to setHeaders.
        if (headers != null) {
            for (TransportHeader headersItem : headers) {
                V8Value v8MarshHeadersCollectionItem = MarshallingUtils.marshalInterfaceToJsValue(headersItem, runtime);
                // The JS array holds its own reference to the pushed value, which is why the local
                // handle is released straight away.
                headersArray.push(v8MarshHeadersCollectionItem);
                if (v8MarshHeadersCollectionItem != null) {
                    v8MarshHeadersCollectionItem.release();
                }
            }
        }
        V8Array array = new V8Array(runtime).push(headersArray);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setHeaders", array);
        array.release();
        // The outer argument array is released first, then the headers array that it contained.
        headersArray.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'setMethod' */
    @Override
    public void setMethod(String method) {
        V8Array array = new V8Array(runtime).push(method);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setMethod", array);
        array.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'setStatus' */
    @Override
    public void setStatus(Integer status) {
        // The status is pushed as a JS number, and whatever the JS method returns is discarded.
        V8Array array = new V8Array(runtime).push(status);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setStatus", array);
        array.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
}
