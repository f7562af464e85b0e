/*
 * Exposes a JS QR-scan result read-only, through two getters. One returns the code text as a
 * string, and the other returns the format, which JS gives as an integer and which is rebuilt
 * through QrCodeFormat.valueOf. Both results are primitives, so only the argument arrays need
 * releasing.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.QrCodeResult;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyQrCodeResult extends QrCodeResult implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyQrCodeResult (V8Object underlyingObject) {
        // The proxy keeps its own twin handle, so the caller's handle can be released
        // independently.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }


    @Override
    public String getQrCode() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getQrCode", v8Args);
        v8Args.release();
        // A JS null gives Java null, and a non-string value throws ClassCastException.
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public QrCodeFormat getQrCodeFormat() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getQrCodeFormat", v8Args);
        v8Args.release();
        // The format arrives as an integer and is mapped back by QrCodeFormat.valueOf. For
        // example, a JS 0 becomes QrCodeFormat.valueOf(0).
        com.ts.mobile.sdk.QrCodeFormat returnValue = MarshallingUtils.isJsNull(result) ? null : com.ts.mobile.sdk.QrCodeFormat.valueOf((java.lang.Integer)result);
        return returnValue;
    }

}
