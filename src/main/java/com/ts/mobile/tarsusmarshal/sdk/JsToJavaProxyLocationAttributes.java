/*
 * Presents a JS object as read-only LocationAttributes, with each getter calling the JS method of
 * the same name and returning its string. The JS object is read at every call and nothing is
 * cached, so repeated calls can return different values if the JS side changes.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.LocationAttributes;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyLocationAttributes implements LocationAttributes, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyLocationAttributes(V8Object jsObject) {
        // Twinning gives this proxy its own handle to the same JS object, which
        // getUnderlyingJsObject later hands out.
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public String getCity() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCity", parameters);
            parameters.release();
            // isJsNull turns a null-like result into a Java null before the String cast. A JS
            // string comes back from J2V8 as a Java String, so no handle needs releasing.
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public String getCountry() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCountry", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public String getState() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getState", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        // This returns the proxy's own twin rather than a new one. Releasing it from outside would
        // leave every later call on this proxy using a released handle.
        return this.underlyingObject;
    }

}
