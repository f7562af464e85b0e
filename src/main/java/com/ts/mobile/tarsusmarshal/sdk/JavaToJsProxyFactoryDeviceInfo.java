/*
 * Exposes a DeviceInfo Java object to JavaScript as a prototype of sixteen read-only getter
 * functions. Each callback ignores its JS arguments, reads one property from the Java object and
 * converts it into something V8 can hold. Strings and plain values pass through unchanged, the
 * status becomes its enum ordinal, calendars become epoch milliseconds as a double, and nested
 * objects are marshalled with MarshallingUtils. All getters are registered by name in a map that
 * toPrototype turns into the prototype, and all are bound to the same runtime.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.DeviceGroup;
import com.ts.mobile.sdk.DeviceInfo;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JavaToJsProxyFactoryDeviceInfo extends JavaToJsProxyFactory<DeviceInfo> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, V8Function> map = new HashMap<>();
        // Registered under the JS name getDeviceId, even though the variable says getId.
        JavaToJsProxyCallback<DeviceInfo> getIdProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getDeviceId();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getDeviceHwIdProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getDeviceHwId();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getNameProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getName();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getStatusProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // JS gets the constant's position in its enum, for example 0 for the first
                // declared constant, so reordering the enum's constants changes the numbers JS
                // sees. A null status would throw here.
                return javaObject.getStatus().ordinal();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getLastBindProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // The Calendar's milliseconds since the epoch are cast to double because JS
                // numbers are doubles; one second after the epoch yields 1000.0. The value stays
                // exact up to 2^53 milliseconds.
                return (double)javaObject.getLastBind().getTimeInMillis();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getLastAccessProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // Uses the same conversion as getLastBind, and a null Calendar would throw before
                // anything reaches JS.
                return (double)javaObject.getLastAccess().getTimeInMillis();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getLastAccessLocationProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // The location goes through its own converter, jsValueFromLocation, rather than
                // the general interface marshaller used for the attributes below.
                return MarshallingUtils.jsValueFromLocation(javaObject.getLastAccessLocation(), runtime);
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getLastAccessLocationAttributesProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return MarshallingUtils.marshalInterfaceToJsValue(javaObject.getLastAccessLocationAttributes(), runtime);
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getRegisteredProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // The registration time uses the same millisecond-to-double conversion as the
                // other timestamps.
                return (double)javaObject.getRegistered().getTimeInMillis();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getModelProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getModel();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getOsTypeProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getOsType();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getOsVersionProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getOsVersion();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getUseCountProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // Returned without conversion, unlike the Calendar-based getters.
                return javaObject.getUseCount();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getPushSupportedProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getPushSupported();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getIsCurrentProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                return javaObject.getIsCurrent();
            }
        };

        JavaToJsProxyCallback<DeviceInfo> getGroupsProxyCallback = new JavaToJsProxyCallback<DeviceInfo>() {

            @Override
            public Object invokeOnJavaObject(DeviceInfo javaObject, V8Array parameters) {
                // Builds a fresh JS array on every call, and a null list gives an empty array
                // rather than null.
                List<DeviceGroup> devices = javaObject.getGroups();
                V8Array ret = new V8Array(runtime);
                if(devices != null) {
                    for (DeviceGroup device : devices) {
                        // Each group is marshalled, pushed, and its local handle released; the
                        // array holds its own reference to the pushed value, so the element stays
                        // usable in JS.
                        V8Value jsDevice = MarshallingUtils.marshalInterfaceToJsValue(device, runtime);
                        ret.push(jsDevice);
                        if(jsDevice != null) {
                            jsDevice.release();
                        }
                    }
                }
                // The array handle is handed to JS as the return value and is not released here.
                return ret;
            }
        };
        // The keys are the names JS calls and match the Java getter names, so the JS and Java
        // surfaces line up one to one.
        map.put("getDeviceId", new V8Function(runtime, getIdProxyCallback));
        map.put("getDeviceHwId", new V8Function(runtime, getDeviceHwIdProxyCallback));
        map.put("getName", new V8Function(runtime, getNameProxyCallback));
        map.put("getStatus", new V8Function(runtime, getStatusProxyCallback));
        map.put("getLastBind", new V8Function(runtime, getLastBindProxyCallback));
        map.put("getLastAccess", new V8Function(runtime, getLastAccessProxyCallback));
        map.put("getLastAccessLocation", new V8Function(runtime, getLastAccessLocationProxyCallback));
        map.put("getLastAccessLocationAttributes", new V8Function(runtime, getLastAccessLocationAttributesProxyCallback));
        map.put("getRegistered", new V8Function(runtime, getRegisteredProxyCallback));
        map.put("getModel", new V8Function(runtime, getModelProxyCallback));
        map.put("getOsType", new V8Function(runtime, getOsTypeProxyCallback));
        map.put("getOsVersion", new V8Function(runtime, getOsVersionProxyCallback));
        map.put("getUseCount", new V8Function(runtime, getUseCountProxyCallback));
        map.put("getPushSupported", new V8Function(runtime, getPushSupportedProxyCallback));
        map.put("getIsCurrent", new V8Function(runtime, getIsCurrentProxyCallback));
        map.put("getGroups", new V8Function(runtime, getGroupsProxyCallback));

        return toPrototype(runtime, map);
    }
}
