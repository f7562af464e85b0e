/*
 * Exposes a JS object as the placeholder auth-success response, reading and writing its token
 * through JS getter and setter calls on a twinned handle. Strings cross the V8 boundary as they
 * are, so neither direction needs a marshalling step. Only the argument array and any releasable
 * return value are freed.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.PlaceholderAuthSuccessResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyPlaceholderAuthSuccessResponse extends PlaceholderAuthSuccessResponse implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyPlaceholderAuthSuccessResponse (V8Object underlyingObject) {
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void setPlaceholderToken(String param) {
        // J2V8 converts the pushed Java String into a JS string argument, so no separate value has
        // to be released.
        V8Array v8Args = new V8Array(runtime).push(param);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setPlaceholderToken", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public String getPlaceholderToken() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getPlaceholderToken", v8Args);
        v8Args.release();
        // A JS null becomes Java null, and any other result is cast to String. A non-string return
        // therefore throws ClassCastException.
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }

}
