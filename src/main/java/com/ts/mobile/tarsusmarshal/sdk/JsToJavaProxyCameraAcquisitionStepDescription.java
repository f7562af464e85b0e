/*
 * Wraps a JS camera acquisition step so that Java can read its step tag and its list of
 * acquisition challenges. The tag passes through as a string. The challenges arrive as a JS array
 * of plain objects, and each element is converted into an org.json JSONObject through
 * MarshallingUtils.dictionaryToJson. Each element handle is released after conversion, and the
 * array handle is released after the loop.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.CameraAcquisitionStepDescription;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * The Java wrapper class for JS implementations of
 * CameraAcquisitionStepDescription.
 */
public class JsToJavaProxyCameraAcquisitionStepDescription implements CameraAcquisitionStepDescription, JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyCameraAcquisitionStepDescription(V8Object jsObj) {
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public List<JSONObject> getAcquisitionChallenges() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAcquisitionChallenges", parameters);
        parameters.release();
        List<JSONObject> result;
        // A JS null gives a null list, while an empty JS array gives an empty LinkedList.
        if (MarshallingUtils.isJsNull(jsResult)) {
            result = null;
        } else {
            result = new LinkedList<JSONObject>();
        }
        if (result != null) {
            V8Array array = (V8Array)jsResult;
            int count = array.length();
            for (int i = 0; i < count; i++) {
                Object element = array.get(i);
                // dictionaryToJson reads the element while its handle is open, so the release has
                // to come after it. A three-element JS array yields three JSONObjects in the same
                // order.
                result.add(MarshallingUtils.dictionaryToJson((V8Object) element));
                if (element != null) {
                    ((Releasable) element).release();
                }
            }
            // Released only after the loop, because array.get needs the array handle for every
            // index.
            array.release();
        }
        return result;
    }

    @Override
    public String getStepTag() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getStepTag", parameters);
        parameters.release();
        return (String) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
