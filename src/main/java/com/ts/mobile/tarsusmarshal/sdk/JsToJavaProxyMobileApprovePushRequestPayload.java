/*
 * Presents a JS object as a MobileApprovePushRequestPayload, whose accessors have plain field-like
 * names rather than get-prefixed ones. Each accessor calls the JS method of exactly that name and
 * returns its string. The JS object is read at every call, so no payload data is copied into Java
 * fields.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.MobileApprovePushRequestPayload;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyMobileApprovePushRequestPayload extends MobileApprovePushRequestPayload implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyMobileApprovePushRequestPayload(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public String body() {
        V8Array parameters = new V8Array(runtime);
        // The JS method name passed here must match the method on the JS object exactly. An
        // accessor without the get prefix on the Java side calls the same bare name in JS.
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "body", parameters);
            parameters.release();
            // isJsNull maps a null-like result to a Java null before the cast. A string result
            // needs no release because J2V8 returns it as a plain Java String.
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public String source() {
        V8Array parameters = new V8Array(runtime);
        // The source is fetched from the JS object at each call, so two calls can differ if the JS
        // side changes in between.
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "source", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public String ticket() {
        V8Array parameters = new V8Array(runtime);
        // The ticket goes through the same null mapping as the other string accessors, so an
        // absent value reaches Java as null.
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "ticket", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public String title() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "title", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public String userId() {
        V8Array parameters = new V8Array(runtime);
        // The user id is read from the JS side on each call, like every other accessor here.
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "userId", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

}
