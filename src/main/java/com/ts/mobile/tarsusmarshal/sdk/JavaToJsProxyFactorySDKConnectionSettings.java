/*
 * Builds the JS prototype for a Java SDKConnectionSettings, giving script code paired getters and
 * setters for the server address, realm, app id, token name, token and crypto mode. String values
 * pass straight through, and JS null becomes Java null on the way in. The crypto mode crosses as
 * an integer: it is sent out as the enum ordinal and read back with ConnectionCryptoMode.valueOf.
 * The prototype inherits from the registered class prototype and is finished with toPrototype.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ConnectionCryptoMode;
import com.ts.mobile.sdk.SDKConnectionSettings;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for SDKConnectionSettings.
 */
public class JavaToJsProxyFactorySDKConnectionSettings extends JavaToJsProxyFactory<SDKConnectionSettings> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, Object> proto = new HashMap<>();

        // __proto__ points to the registered prototype for this class.
        proto.put("__proto__", MarshallingUtils.getPrototypeForClass("SDKConnectionSettings", "com.ts.mobile.sdk", runtime));

        // Instance method for getServerAddress.
        proto.put("getServerAddress", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                // The getters take no arguments and return the Java string unchanged.
                return javaObject.getServerAddress();
            }
        }));

        // Instance method for setServerAddress.
        proto.put("setServerAddress", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                // Argument 0 is a plain value, not a V8 handle, so nothing is released after the
                // setter.
                final Object jsServerAddress = parameters.get(0);

                // isJsNull maps a JS null to Java null. Any other value is cast to String, so a
                // number, for example, makes the cast throw ClassCastException.
                javaObject.setServerAddress((String) (MarshallingUtils.isJsNull(jsServerAddress) ? null : jsServerAddress));

                // The setters return 0 to JS.
                return 0;
            }
        }));

        // Instance method for getRealm.
        proto.put("getRealm", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                return javaObject.getRealm();
            }
        }));

        // Instance method for setRealm.
        proto.put("setRealm", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                final Object jsRealm = parameters.get(0);

                // The realm uses the same null handling as setServerAddress.
                javaObject.setRealm((String) (MarshallingUtils.isJsNull(jsRealm) ? null : jsRealm));

                return 0;
            }
        }));

        // Instance method for getAppId.
        proto.put("getAppId", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                return javaObject.getAppId();
            }
        }));

        // Instance method for setAppId.
        proto.put("setAppId", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                final Object jsAppId = parameters.get(0);

                // A JS null passes a null app id, and any other value must be a string.
                javaObject.setAppId((String) (MarshallingUtils.isJsNull(jsAppId) ? null : jsAppId));

                return 0;
            }
        }));

        // Instance method for getTokenName.
        proto.put("getTokenName", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                return javaObject.getTokenName();
            }
        }));

        // Instance method for setTokenName.
        proto.put("setTokenName", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                final Object jsTokenName = parameters.get(0);

                // A JS null passes a null token name, and any other value must be a string.
                javaObject.setTokenName((String) (MarshallingUtils.isJsNull(jsTokenName) ? null : jsTokenName));

                return 0;
            }
        }));

        // Instance method for getToken.
        proto.put("getToken", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                return javaObject.getToken();
            }
        }));

        // Instance method for setToken.
        proto.put("setToken", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                final Object jsToken = parameters.get(0);

                // A JS null passes null to setToken, and any other value must be a string.
                javaObject.setToken((String) (MarshallingUtils.isJsNull(jsToken) ? null : jsToken));

                return 0;
            }
        }));

        // Instance method for getCryptoMode.
        proto.put("getCryptoMode", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                // The enum crosses to JS as its ordinal. The first declared ConnectionCryptoMode
                // constant reads as 0 and the second as 1, so reordering the enum changes the
                // numbers JS sees.
                return javaObject.getCryptoMode().ordinal();
            }
        }));

        // Instance method for setCryptoMode.
        proto.put("setCryptoMode", new V8Function(runtime, new JavaToJsProxyCallback<SDKConnectionSettings>() {
            @Override
            public Object invokeOnJavaObject(SDKConnectionSettings javaObject, V8Array parameters) {
                final Object jsCryptoMode = parameters.get(0);

                // The JS number arrives as an Integer and is turned back into the enum with
                // ConnectionCryptoMode.valueOf. A JS null passes null to setCryptoMode.
                javaObject.setCryptoMode((MarshallingUtils.isJsNull(jsCryptoMode) ? null : ConnectionCryptoMode.valueOf((Integer) jsCryptoMode)));

                return 0;
            }
        }));

        // toPrototype receives the map with its __proto__ entry and all twelve accessor functions.
        return toPrototype(runtime, proto);
    }
}
