/*
 * Lets Java code use a JavaScript object held in a V8 runtime as an auth-failure response, with
 * each accessor forwarding to the JS method of the same name on the wrapped object. The setter
 * turns the Java AuthenticationError into a JS value and passes it as the only argument. It then
 * releases the argument array, the marshalled value and any releasable result. The getter calls
 * with no arguments and converts the returned JS object back into an AuthenticationError before
 * releasing that handle.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PlaceholderAuthFailureWithServerProvidedStatusResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyPlaceholderAuthFailureWithServerProvidedStatusResponse extends PlaceholderAuthFailureWithServerProvidedStatusResponse implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyPlaceholderAuthFailureWithServerProvidedStatusResponse (V8Object underlyingObject) {
        // twin() gives the proxy its own handle to the same JS object, so the caller can release
        // the handle it passed in. The runtime taken from the twin is reused to build every
        // argument array.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void setFailureError(AuthenticationError param) {
        V8Value paramMarshalled = MarshallingUtils.marshalInterfaceToJsValue(param, runtime);
        V8Array v8Args = new V8Array(runtime).push(paramMarshalled);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setFailureError", v8Args);
        v8Args.release();
        // The check keeps a null marshalled value from being dereferenced, since a null holds no
        // V8 handle to release.
        if(paramMarshalled != null){ paramMarshalled.release();}
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public AuthenticationError getFailureError() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getFailureError", v8Args);
        v8Args.release();
        com.ts.mobile.sdk.AuthenticationError returnValue = MarshallingUtils.marshalJsValueToInterface((V8Object) result, com.ts.mobile.sdk.AuthenticationError.class);
        // The release happens only after marshalJsValueToInterface has read from the handle. A
        // null result skips the release.
        if(result != null){((Releasable) result).release();}
        return returnValue;
    }

}
