/*
 * Presents a JavaScript object held in a J2V8 runtime as an InputOrControlResponse, so Java code
 * can read and write it like a native instance. Each accessor builds a fresh V8Array of arguments,
 * calls the JS method of the same name on the wrapped object through MarshallingUtils, releases
 * the native handles it created, and converts the result into Java types. No values are cached on
 * the Java side. Every getter and setter goes to the JS object at call time, so changes made from
 * either language are seen by the other.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyInputOrControlResponse <ResponseType extends InputResponseType> extends InputOrControlResponse<ResponseType> implements JsMarshallingProxy {
    /**
     * A twin handle that this proxy owns, separate from the caller's handle, so the caller can
     * release its own handle without breaking this proxy.
     */
    private V8Object underlyingObject;
    /**
     * Taken from the twin so that every V8Array and marshalled value built here belongs to the
     * same runtime as the target object; J2V8 values cannot be mixed across runtimes.
     */
    private V8 runtime;

    public JsToJavaProxyInputOrControlResponse(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public ActionEscapeRequest getActionEscapeRequest() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getActionEscapeRequest", parameters);
            // The argument array is released as soon as the call returns, because nothing reads it
            // afterwards and J2V8 handles hold native memory until released.
            parameters.release();
            // The cast expects the JS method to return an object or a null-like value. The handle
            // is released only after marshalJsValueToInterface has used it.
            V8Object jsResult = (V8Object) v8Result;
        ActionEscapeRequest javaResult = (ActionEscapeRequest)MarshallingUtils.marshalJsValueToInterface(jsResult, ActionEscapeRequest.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public ControlRequest getControlRequest() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getControlRequest", parameters);
            parameters.release();
            V8Object jsResult = (V8Object) v8Result;
        ControlRequest javaResult = (ControlRequest)MarshallingUtils.marshalJsValueToInterface(jsResult, ControlRequest.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public ResponseType getResponse() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getResponse", parameters);
            parameters.release();
            V8Object jsResult = (V8Object) v8Result;
        // The result is marshalled as the base InputResponseType and then cast to the type
        // parameter. Because of erasure this cast is not checked here, so a mismatched subtype
        // fails only where the caller uses the concrete type.
        ResponseType javaResult = (ResponseType)MarshallingUtils.marshalJsValueToInterface(jsResult, InputResponseType.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public Boolean isControlRequest() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "isControlRequest", parameters);
            parameters.release();
            // isJsNull turns a null-like result into a Java null instead of casting it, so callers
            // must handle null as well as true and false.
            Boolean jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (Boolean) v8Result;
        Boolean javaResult = (Boolean)jsResult;
                        return javaResult;
    }

    @Override
    public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
        // The Java argument is first converted into a JS value in this runtime. Its handle is
        // released after the call, and the null check covers a null conversion result.
        V8Value jsActionEscapeRequest = MarshallingUtils.marshalInterfaceToJsValue(actionEscapeRequest, this.runtime);
            V8Array parameters = (new V8Array(runtime)).push(jsActionEscapeRequest);
            Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setActionEscapeRequest", parameters);
            parameters.release();
            if (jsActionEscapeRequest != null)
                jsActionEscapeRequest.release();
            // The return value of the JS setter is ignored, but a native handle returned by it
            // must still be released; primitive results are not Releasable and need no cleanup.
            Releasable jsResult = (v8Result instanceof Releasable) ? (Releasable) v8Result : null;
        
        if(jsResult != null)                jsResult.release();
            }

    @Override
    public void setControlRequest(ControlRequest controlRequest) {
        V8Value jsControlRequest = MarshallingUtils.marshalInterfaceToJsValue(controlRequest, this.runtime);
            V8Array parameters = (new V8Array(runtime)).push(jsControlRequest);
            Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setControlRequest", parameters);
            parameters.release();
            if (jsControlRequest != null)
                jsControlRequest.release();
            Releasable jsResult = (v8Result instanceof Releasable) ? (Releasable) v8Result : null;
        
        if(jsResult != null)                jsResult.release();
            }

    @Override
    public void setResponse(ResponseType response) {
        V8Value jsResponse = MarshallingUtils.marshalInterfaceToJsValue(response, this.runtime);
            V8Array parameters = (new V8Array(runtime)).push(jsResponse);
            Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setResponse", parameters);
            parameters.release();
            if (jsResponse != null)
                jsResponse.release();
            Releasable jsResult = (v8Result instanceof Releasable) ? (Releasable) v8Result : null;
        
        if(jsResult != null)                jsResult.release();
            }

}
