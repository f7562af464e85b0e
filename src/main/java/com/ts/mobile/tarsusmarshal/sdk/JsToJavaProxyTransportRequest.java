/*
 * Wraps a JavaScript transport request object living in a J2V8 runtime so Java code can use it as
 * a TransportRequest. Each getter and setter builds a V8Array of arguments and invokes the JS
 * method of the same name on the held object through MarshallingUtils.executeRaisingJSFunction. It
 * then releases the argument array and converts any result back to Java. Header lists are
 * translated element by element in both directions between TransportHeader objects and JS values.
 * Native handles created during a call are released before it returns, while the twinned object
 * handle stays held by the proxy.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.TransportHeader;
import com.ts.mobile.sdk.TransportRequest;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

 public class JsToJavaProxyTransportRequest extends TransportRequest implements JsMarshallingProxy {

    /**
     * Own handle to the proxied JS object, obtained via twin() so it stays valid after the caller
     * releases the object passed to the constructor; every call is dispatched on it.
     */
    private V8Object underlyingObject;
    /**
     * Runtime that owns the proxied object; every argument array and marshalled value is created
     * in this same runtime.
     */
    private V8 runtime;
    public JsToJavaProxyTransportRequest(V8Object toProxy){
        // twin() gives a separate handle to the same JS object, which must be released
        // independently of toProxy.
        this.underlyingObject = toProxy.twin();
        this.runtime = underlyingObject.getRuntime();
    }/*This method marshalls to javascript a call to a java method 'getBodyJson' */
    @Override
    public String getBodyJson() {
        String returnValue = null;
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getBodyJson", array);
        // Argument arrays are native handles, so each one is released as soon as the call returns
        // rather than left for garbage collection.
        array.release();
        // A JS null result becomes Java null; any other value must already be a Java String or the
        // cast throws.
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
        // A null JS result yields null, not an empty list, while an empty JS array yields an empty
        // LinkedList.
        returnValue = MarshallingUtils.isJsNull(rv) ? null : new LinkedList<>();
        if (returnValue != null) {
            V8Array _rv = (V8Array)rv;
            for (int i=0, returnValuecollectioncounter = _rv.length(); i<returnValuecollectioncounter; i++) {
                Object _returnValuecollectioncurrentval = _rv.get(i);
                // Each element is cast to V8Object, marshalled into a TransportHeader, and its
                // element handle is released right after, so headers [{...},{...}] produce a
                // two-element list and two released handles.
                returnValue.add((TransportHeader)MarshallingUtils.marshalJsValueToInterface((V8Object)_returnValuecollectioncurrentval, TransportHeader.class));
                if (_returnValuecollectioncurrentval != null) {
                    ((Releasable)_returnValuecollectioncurrentval).release();
                }
            }
            // The returned array itself is released only after all of its elements have been read
            // and converted.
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
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
    /*This method marshalls to javascript a call to a java method 'getUrl' */
    @Override
    public String getUrl() {
        String returnValue = null;
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getUrl", array);
        array.release();
        returnValue = MarshallingUtils.isJsNull(rv) ? null : (String)rv;
        return returnValue;
    }
    /*This method marshalls to javascript a call to a java method 'setBodyJson' */
    @Override
    public void setBodyJson(String bodyJson) {
        // The string is pushed as a plain JS string, so there is no separate Java handle to
        // release.
        V8Array array = new V8Array(runtime).push(bodyJson);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setBodyJson", array);
        array.release();
        // Setters ignore the JS result, but if it is an object or array its native handle is
        // released so it does not leak.
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'setHeaders' */
    @Override
    public void setHeaders(List<TransportHeader> headers) {
        V8Array headersArray = new V8Array(runtime);
        // A null list is sent as an empty JS array, so the JS side never receives null for
        // headers.
        if (headers != null) {
            for (TransportHeader headersItem : headers) {
                V8Value v8MarshHeadersCollectionItem = MarshallingUtils.marshalInterfaceToJsValue(headersItem, runtime);
                // The JS array keeps its own reference to the pushed value, so the Java-side
                // handle can be released immediately afterwards.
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
        // headersArray is a separate handle from its entry inside the argument array, so both must
        // be released after the call.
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
    /*This method marshalls to javascript a call to a java method 'setUrl' */
    @Override
    public void setUrl(String url) {
        V8Array array = new V8Array(runtime).push(url);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setUrl", array);
        array.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
}
