/*
 * Wraps a JS object as a MobileApproveInputRequestPolling by forwarding the polling-timeout getter
 * and setter to the JS methods of the same names. Nothing is stored on the Java side, so a value
 * set here is read back from the JS object.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.MobileApproveInputRequestPolling;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyMobileApproveInputRequestPolling extends MobileApproveInputRequestPolling implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyMobileApproveInputRequestPolling(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public Integer getPollingTimeout() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPollingTimeout", parameters);
            parameters.release();
            // A null-like result gives null. Any other value is cast directly to Integer.
            Integer jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (Integer) v8Result;
        Integer javaResult = (Integer)jsResult;
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public void setPollingTimeout(Integer pollingTimeout) {
        // The boxed Integer is pushed as is, without marshalling. Any Releasable value returned by
        // the JS setter is released afterwards.
        V8Array parameters = (new V8Array(runtime)).push(pollingTimeout);
            Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setPollingTimeout", parameters);
            parameters.release();
            Releasable jsResult = (v8Result instanceof Releasable) ? (Releasable) v8Result : null;
        
        if(jsResult != null)                jsResult.release();
            }

}
