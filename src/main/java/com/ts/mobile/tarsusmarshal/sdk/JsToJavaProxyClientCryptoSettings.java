/*
 * Gives Java access to two integer settings held by a JS object: a local-enrollment key iteration
 * count and a key size in bytes. Both can be read, but only the iteration count has a setter here.
 * Each call forwards to the same-named JS method and converts the reply.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ClientCryptoSettings;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * The Java wrapper class for JS implementations of ClientCryptoSettings.
 */
public class JsToJavaProxyClientCryptoSettings extends ClientCryptoSettings implements JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyClientCryptoSettings(V8Object jsObj) {
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public Integer getLocalEnrollmentKeyIterationCount() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocalEnrollmentKeyIterationCount", parameters);
        parameters.release();
        // The cast expects an Integer; a JS null becomes a Java null, so an unset value stays
        // distinct from zero.
        return (Integer) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public Integer getLocalEnrollmentKeySizeInBytes() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocalEnrollmentKeySizeInBytes", parameters);
        parameters.release();
        // Same integer handling as getLocalEnrollmentKeyIterationCount.
        return (Integer) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public void setLocalEnrollmentKeyIterationCount(Integer localEnrollmentKeyIterationCount) {
        // The Integer goes across as the only argument, with no conversion on the Java side.
        V8Array parameters = new V8Array(runtime).push(localEnrollmentKeyIterationCount);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setLocalEnrollmentKeyIterationCount", parameters);
        parameters.release();
        // The JS setter's return value is ignored, but any object handle it carries is released.
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
