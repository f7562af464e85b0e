/*
 * Presents a JS object as a ManagedDevice. Each getter calls the JS method of the same name and
 * converts the result into Java. The list of available actions is rebuilt at every call from a JS
 * array of integer codes, each mapped to a DeviceManagementAction. The device info object is
 * marshalled into a DeviceInfo view.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.DeviceInfo;
import com.ts.mobile.sdk.DeviceManagementAction;
import com.ts.mobile.sdk.ManagedDevice;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

public class JsToJavaProxyManagedDevice implements ManagedDevice, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyManagedDevice(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public List<DeviceManagementAction> getAvailableActions() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAvailableActions", parameters);
            parameters.release();
        List<DeviceManagementAction> javaResult = null;
            // A null-like result gives a null list rather than an empty one. An empty JS array
            // gives an empty LinkedList, so callers can tell "no actions" apart from "no value".
            javaResult = MarshallingUtils.isJsNull (v8Result) ? null : new LinkedList<DeviceManagementAction>();
            if (javaResult != null) { // default to null array for undefined
                // Non-null results are assumed to be arrays; this handle is released after the
                // loop.
                V8Array v8Results = (V8Array) v8Result;
                for(int i = 0; i < v8Results.length(); i++ ) {
                    DeviceManagementAction javaConvertedV8Result = null;
                            Object v8Result1 = v8Results.get(i);
                                // Elements are read one at a time. A null-like element stays null
                                // in the list instead of being skipped, so the list length always
                                // equals the JS array length. For example, [0, null, 2] yields
                                // three entries with the middle one null.
                                Integer jsResult1 = (MarshallingUtils.isJsNull(v8Result1)) ? null : (Integer) v8Result1;
                            // The integer code is mapped through the enum's own valueOf(Integer)
                            // lookup, not through the name-based Enum.valueOf.
                            DeviceManagementAction javaResult1 = (jsResult1 == null) ? null : DeviceManagementAction.valueOf(jsResult1);
                            javaConvertedV8Result = (DeviceManagementAction)javaResult1;
                            javaResult.add(javaConvertedV8Result);
                }
                v8Results.release();
            }
                        return javaResult;
    }

    @Override
    public DeviceInfo getInfo() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getInfo", parameters);
            parameters.release();
            // The returned object handle is released only after marshalJsValueToInterface has
            // built the DeviceInfo from it.
            V8Object jsResult = (V8Object) v8Result;
        DeviceInfo javaResult = (DeviceInfo)MarshallingUtils.marshalJsValueToInterface(jsResult, DeviceInfo.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

}
