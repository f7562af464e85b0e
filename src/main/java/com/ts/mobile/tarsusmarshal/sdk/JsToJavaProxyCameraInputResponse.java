/*
 * Lets Java read and replace the acquisition response held by a JS object. The value is a JS
 * dictionary on one side and an org.json JSONObject on the other.
 * MarshallingUtils.dictionaryToJson converts it on the way to Java, and jsonToDictionary converts
 * it on the way to JS. Every temporary V8 handle created along the way is released within the same
 * call.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.CameraInputResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

/**
 * The Java wrapper class for JS implementations of
 * CameraInputResponse.
 */
public class JsToJavaProxyCameraInputResponse extends CameraInputResponse implements JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyCameraInputResponse(V8Object jsObj) {
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public JSONObject getAcquisitionResponse() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAcquisitionResponse", parameters);
        parameters.release();
        // The JS object is converted while its handle is still open; the release comes afterwards.
        JSONObject result = MarshallingUtils.dictionaryToJson((V8Object) jsResult);
        if (jsResult != null) {
            ((Releasable) jsResult).release();
        }
        return result;
    }

    @Override
    public void setAcquisitionResponse(JSONObject acquisitionResponse) {
        // The JSONObject is rebuilt as a JS object in this proxy's runtime; releasing value0 after
        // the call leaves the copy that the JS object stored intact.
        V8Value value0 = MarshallingUtils.jsonToDictionary(acquisitionResponse, runtime);
        V8Array parameters = new V8Array(runtime).push(value0);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setAcquisitionResponse", parameters);
        parameters.release();
        if (value0 != null) {
            value0.release();
        }
        // Any object handle returned by the JS setter is freed, since the result is not used.
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
