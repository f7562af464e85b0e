/*
 * Builds the JS prototype for a Java IdentifyDevicePushRequestPayload, with two read-only
 * accessors that return the payload's userId and title to script code. The prototype inherits from
 * the registered class prototype through __proto__.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.ts.mobile.sdk.IdentifyDevicePushRequestPayload;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for IdentifyDevicePushRequestPayload.
 */
public class JavaToJsProxyFactoryIdentifyDevicePushRequestPayload extends JavaToJsProxyFactory<IdentifyDevicePushRequestPayload> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, Object> proto = new HashMap<>();

        // __proto__ points to the registered prototype for this class.
        proto.put("__proto__", MarshallingUtils.getPrototypeForClass("IdentifyDevicePushRequestPayload", "com.ts.mobile.sdk", runtime));

        // Instance method for userId.
        proto.put("userId", new V8Function(runtime, new JavaToJsProxyCallback<IdentifyDevicePushRequestPayload>() {
            @Override
            public Object invokeOnJavaObject(IdentifyDevicePushRequestPayload javaObject, V8Array parameters) {
                // No arguments are read, and the Java value is returned without any
                // MarshallingUtils conversion.
                return javaObject.userId();
            }
        }));

        // Instance method for title.
        proto.put("title", new V8Function(runtime, new JavaToJsProxyCallback<IdentifyDevicePushRequestPayload>() {
            @Override
            public Object invokeOnJavaObject(IdentifyDevicePushRequestPayload javaObject, V8Array parameters) {
                // Like userId, title ignores its arguments and returns the Java value directly.
                return javaObject.title();
            }
        }));

        // The map, including the __proto__ link, is turned into a V8 object with
        // V8ObjectUtils.toV8Object.
        return V8ObjectUtils.toV8Object(runtime, proto);
    }
}
