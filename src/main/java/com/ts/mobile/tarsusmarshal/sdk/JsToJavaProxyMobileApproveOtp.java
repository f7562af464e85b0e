/*
 * Presents a JS object as a read-only MobileApproveOtp. The value and the alternative QR
 * representation are returned as strings, and the format is marshalled into an OtpFormat view.
 * Each getter calls the JS method of the same name at call time.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.MobileApproveOtp;
import com.ts.mobile.sdk.OtpFormat;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyMobileApproveOtp implements MobileApproveOtp, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyMobileApproveOtp(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public OtpFormat getFormat() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFormat", parameters);
            parameters.release();
            V8Object jsResult = (V8Object) v8Result;
        // The format handle is released only after marshalJsValueToInterface has built the
        // OtpFormat from it. The V8Object cast expects an object or a null-like result.
        OtpFormat javaResult = (OtpFormat)MarshallingUtils.marshalJsValueToInterface(jsResult, OtpFormat.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public String getQrAlternativeRepresentation() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getQrAlternativeRepresentation", parameters);
            parameters.release();
            // A null-like result becomes a Java null, so callers must expect null here as well as
            // from the value getter.
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        // This hands out the proxy's own twin. Releasing it from outside would break every later
        // call on this proxy.
        return this.underlyingObject;
    }

    @Override
    public String getValue() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getValue", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

}
