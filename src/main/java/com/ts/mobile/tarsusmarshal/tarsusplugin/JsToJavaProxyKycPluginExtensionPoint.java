package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.KycPluginExtensionPoint;
import com.ts.mobile.tarsusplugin.KycSession;

import org.json.JSONObject;

/**
 * Java view of a JS KYC plugin extension point; calls run synchronously on the twinned object's
 * runtime.
 */
public class JsToJavaProxyKycPluginExtensionPoint implements KycPluginExtensionPoint, JsMarshallingProxy {
    private V8Object underlyingObject;
    
    private V8 runtime;
    
    public JsToJavaProxyKycPluginExtensionPoint(final V8Object underlyingJsObject) {
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    /**
     * A JS null gives Java null rather than false, so callers must handle all three outcomes.
     */
    @Override
    public Boolean canHandleProvider(final String kycProviderId) {
        //straight-passthrough of parameter kycProviderId
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(kycProviderId);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "canHandleProvider", params);
        //release parameter array
        params.release();
        //return conversion to Java datatype
        Boolean Java_canHandleProvider_retValue = (MarshallingUtils.isJsNull(retValue) ? null : ((Boolean)retValue));
        return Java_canHandleProvider_retValue;
    }
    
    /**
     * params_1 avoids a clash with the JSON parameter named params; the name is pushed before the
     * dictionary.
     */
    @Override
    public KycSession createSession(final String name, final JSONObject params) {
        //straight-passthrough of parameter name
        //dictionary parameter preparation
        V8Value J2J_createSession_params = ((V8Value)MarshallingUtils.jsonToDictionary(params, runtime));
        //create parameter array and populate with converted parameters
        V8Array params_1 = new V8Array(runtime).push(name).push(J2J_createSession_params);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createSession", params_1);
        //release parameter array
        params_1.release();
        //parameter release
        if (J2J_createSession_params instanceof Releasable) {
            ((Releasable)J2J_createSession_params).release();
        }
        //return conversion to Java datatype
        //interface return type conversion
        KycSession Java_createSession_retValue = ((KycSession)MarshallingUtils.marshalJsValueToInterface(((V8Object)retValue), KycSession.class));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        // The session proxy is created before the returned handle is released, so it must keep its
        // own reference.
        return Java_createSession_retValue;
    }
    
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
