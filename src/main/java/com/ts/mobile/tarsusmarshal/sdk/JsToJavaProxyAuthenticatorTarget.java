/*
 * Exposes a JS object to Java as an AuthenticatorTarget whose only data, a description string, is
 * fetched from the JS getDescription method on each call. The proxy keeps a twinned handle and its
 * runtime for these calls.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * The Java wrapper class for JS implementations of AuthenticatorTarget.
 */
public class JsToJavaProxyAuthenticatorTarget implements
        AuthenticatorTarget,
        JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyAuthenticatorTarget(V8Object jsObj) {
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public String getDescription() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getDescription", parameters);
        parameters.release();
        // A JS null maps to a Java null; any other result must already be a String.
        return (String) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
