package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.UIFormSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.FormExtensionPoint;

import org.json.JSONObject;

/**
 * Java view of a JS form extension point; calls run synchronously on the twinned object's runtime.
 */
public class JsToJavaProxyFormExtensionPoint implements FormExtensionPoint, JsMarshallingProxy {
    private V8Object underlyingObject;
    
    private V8 runtime;
    
    public JsToJavaProxyFormExtensionPoint(final V8Object underlyingJsObject) {
        //store an exploded copy of the underlying JS object
        underlyingObject = ((V8Object)underlyingJsObject.twin());
        //store the JS runtime
        runtime = underlyingObject.getRuntime();
    }
    
    /**
     * formName is pushed as a plain string; contextData is converted to a JS dictionary that is
     * released after the call.
     */
    @Override
    public UIFormSession createFormSession(final String formName, final JSONObject contextData) {
        //straight-passthrough of parameter formName
        //dictionary parameter preparation
        V8Value J2J_createFormSession_contextData = ((V8Value)MarshallingUtils.jsonToDictionary(contextData, runtime));
        //create parameter array and populate with converted parameters
        V8Array params = new V8Array(runtime).push(formName).push(J2J_createFormSession_contextData);
        //invoke method on JS object
        Object retValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createFormSession", params);
        //release parameter array
        params.release();
        //parameter release
        if (J2J_createFormSession_contextData instanceof Releasable) {
            ((Releasable)J2J_createFormSession_contextData).release();
        }
        //return conversion to Java datatype
        //interface return type conversion
        UIFormSession Java_createFormSession_retValue = ((UIFormSession)MarshallingUtils.marshalJsValueToInterface(((V8Object)retValue), UIFormSession.class));
        //parameter release
        if (retValue instanceof Releasable) {
            ((Releasable)retValue).release();
        }
        // The returned session is marshalled before the raw handle is released, so it must hold
        // its own reference.
        return Java_createFormSession_retValue;
    }
    
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
